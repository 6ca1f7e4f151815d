/*
 * Discovers the page templates packaged in a library. It reads the page template definition file
 * under META-INF of the DescriptorContext's jar and collects the text of every
 * pagetemplate-jsp-ui-def element in the definition namespace. Each text is resolved as a path
 * inside the same jar, and every readable one is wrapped in a PageTemplateDescriptor. An
 * unreadable or unparsable definition file, or one with no matching entries, gives an empty
 * collection, while a failing entry is logged and skipped. Unlike the declarative component
 * strategy, it keeps no instance state, and its display name comes from a resource bundle.
 */
package oracle.adfdtinternal.view.rich.pagelayout.discovery;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.adf.share.services.DescriptorContext;
import oracle.adf.share.services.ResourceServiceStrategy;
import oracle.adf.share.services.URLDescriptor;
import oracle.adfdtinternal.view.rich.pagelayout.TemplateInternalConstants;
import oracle.adfdtinternal.view.rich.pagelayout.resource.TemplateInternalResources;
import oracle.adfdtinternal.view.rich.pagelayout.util.TemplateUtils;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents the implementation of the ServiceRegistry Strategy
 * for Page Templates, for use with the DISCOVERY capability.
 * This implementation corresponds to the TYPE = "oracle.adf.view.PageTemplate".
 */
public class PageTemplateDefaultStrategy implements ResourceServiceStrategy
{
  /**
   * Utility used for extracting from the project the Page Template definition files
   * @return collection of descriptors
   */
  public Collection<URLDescriptor> getResources(DescriptorContext ctx)
  {
    InputStream is = null;
    try
    {
      URL jarUrl = ctx.getJarURL();
      // "/META-INF/pagetemplate-metadata.xml" becomes "META-INF/pagetemplate-metadata.xml", which
      // is then resolved relative to jarUrl.
      String definitionPath = _prep(TemplateInternalConstants.PT_DEFINITION_FILE);
      URL url = URLFactory.newURL(jarUrl,definitionPath);

      if(!URLFileSystem.canRead(url))
      {
        // this project does NOT contain any page template
        // we skip it
        return Collections.emptyList();
      }

      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // To resolve namespaces while parsing
      dbf.setNamespaceAware(true);
      // Remove whitespaces
      dbf.setIgnoringElementContentWhitespace(true);
      // Do not resolve external entities or DTDs
      _disableFeature(dbf, "http://xml.org/sax/features/external-general-entities");
      _disableFeature(dbf, "http://xml.org/sax/features/external-parameter-entities");
      // An unsupported feature only logs at FINE, and parsing still proceeds.
      _disableFeature(dbf, "http://apache.org/xml/features/nonvalidating/load-external-dtd");

      DocumentBuilder db = dbf.newDocumentBuilder();
 
      is = URLFileSystem.openInputStream(url);

      try
      {
        Document doc = db.parse (is);
        Element root = doc.getDocumentElement();
        
        // The literal is the same string as TemplateInternalConstants.PT_JSP_FRAGMENT_EXTENSION,
        // and elements are matched at any depth below the root.
        NodeList nl = root.getElementsByTagNameNS(TemplateInternalConstants.PT_DEF_FILE_NS,
                                                  "pagetemplate-jsp-ui-def");
        if (nl != null && nl.getLength() > 0)
        {
          ArrayList<URLDescriptor> l = new ArrayList<URLDescriptor>();
          for (int i = 0; i < nl.getLength(); i++)
          {
            try
            {
              // Each entry's text is a template path whose leading slash is stripped before
              // resolving, so "/t/a.jspx" resolves to "t/a.jspx" within jarUrl.
              String path = TemplateUtils.getTextNodeValue(nl.item(i));
              
              URL url2 = URLFactory.newURL(jarUrl,_prep(path));

              if(!URLFileSystem.canRead(url2))
              {
                // this page template cannot be read
                // we skip it
                continue;
              }
  
              // The descriptor keeps the path text unchanged, slash included, and reads the
              // template's properties while it is built; a failure there is caught below and drops
              // only this entry.
              PageTemplateDescriptor descriptor = new PageTemplateDescriptor(url2,path);
              l.add(descriptor);
            }
            catch(Exception ex)
            {
              _LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
            }
          }
          // The list may be empty when every entry was unreadable or failed.
          return l;
        }

        //this project does NOT contain any page template
        // we skip it
        return Collections.emptyList();
      }
      catch (Exception ex)
      {
        // A parse failure falls through to the empty result once the finally block has closed the
        // stream.
        _LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
      }
    }
    catch(Exception ex)
    {
      _LOGGER.log(Level.SEVERE,ex.getMessage(),ex);
    }
    finally
    {
      // The stream is closed on every path, including the returns inside the try.
      if(is != null)  {
        try {
          is.close();
        }
        catch (IOException ex) {
          _LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
        }
      }
    }
    // reached only when reading the definition file failed
    return Collections.emptyList();
  }
  
  public String getType()
  {
    return "oracle.adf.view.PageTemplate";
  }

  public String getDisplayName()
  {
    // The title is looked up under the key PT_STRAT_MAIN_TITLE on every call.
    return TemplateInternalResources.get("PT_STRAT_MAIN_TITLE");
  }

  public Icon getIcon()
  {
    return TemplateIconResolver.getPTEnvironmentIcon();
  }

  public boolean isBrowseable()
  {
    return true;
  }

  private String _prep(String resourcePath) throws Exception
  {
    if (resourcePath != null && resourcePath.startsWith("/"))
    {
      resourcePath = resourcePath.substring(1);
    }
    return resourcePath;
  }

  private static void _disableFeature(DocumentBuilderFactory dbf, String feature)
  {
    try
    {
      dbf.setFeature(feature, false);
    }
    catch (ParserConfigurationException ex)
    {
      // the parser does not support this feature
      _LOGGER.log(Level.FINE, ex.getMessage(), ex);
    }
  }

  /**
   * This is the class's only field, and it is static, so instances carry no state between
   * getResources calls.
   */
  private static final Logger _LOGGER = Logger.getLogger(PageTemplateDefaultStrategy.class.getName());

}
