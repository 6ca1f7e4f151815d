/*
 * Discovers the declarative components packaged in a library. It reads the component definition
 * file under META-INF of the jar given by the DescriptorContext, asks TemplateUtils for the tag
 * library entries that file lists, then opens each matching META-INF/<name>.tld file and creates
 * one DeclarativeComponentDescriptor per <tag> element found there. A missing definition file, an
 * empty entry list or a parse failure of the definition file yields an empty collection, while a
 * failing tld file is logged and skipped so the others still count. The _displayName field is
 * overwritten by each tld parsed, so getDisplayName reports the last one read, or null before any.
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
import oracle.adfdtinternal.view.rich.pagelayout.registry.ComponentTagLibInfo;
import oracle.adfdtinternal.view.rich.pagelayout.util.TemplateUtils;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents the implementation of the ServiceRegistry Strategy
 * for Declarative Components, for use with the DISCOVERY capability.
 * This implementation corresponds to the TYPE = "oracle.adf.view.DeclarativeComponent".
 */
public class DeclarativeComponentDefaultStrategy implements ResourceServiceStrategy
{
   /**
     * Utility used for extracting from the project the Declarative Component definition files.
     * @return collection of descriptors
     */
  public Collection<URLDescriptor> getResources(DescriptorContext ctx)
  {
    InputStream is = null;
    try
    {
      URL jarUrl = ctx.getJarURL();
      // _prep turns "/META-INF/declarativecomp-metadata.xml" into
      // "META-INF/declarativecomp-metadata.xml", so the path is taken relative to jarUrl.
      String definitionPath = _prep(TemplateInternalConstants.DC_DEFINITION_FILE);
      URL url = URLFactory.newURL(jarUrl,definitionPath);

      // The check runs before any parser is built, so a library without the file costs no parsing.
      if(!URLFileSystem.canRead(url))
      {
        // this project does NOT contain any declarative component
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
      // A parser that does not support one of these features still parses, because _disableFeature
      // only logs the failure at FINE.
      _disableFeature(dbf, "http://apache.org/xml/features/nonvalidating/load-external-dtd");

      // This one builder is reused for the definition file and for every tld file below, one parse
      // at a time.
      DocumentBuilder db = dbf.newDocumentBuilder();
 
      is = URLFileSystem.openInputStream(url);

      try
      {
        // reading the Declarative Component definition files
        Document doc = db.parse (is);
        
        // reading the tag lib definitions
        Collection<ComponentTagLibInfo> definitions = TemplateUtils.getTagLibInfosFromProjectMetadata(doc, true);
        if(definitions.isEmpty())
        {
          //this project does NOT contain any declarative component
          // we skip it
          return Collections.emptyList();
        }
       
        ArrayList<URLDescriptor> l = new ArrayList<URLDescriptor>();
        //let's read each tag lib fragment file
        for(ComponentTagLibInfo info : definitions)
        {
          InputStream is2 = null;
          try
          {
            String path = _prepTldUrl(info.getName());
            
            URL url2 = URLFactory.newURL(jarUrl,path);

            if(!URLFileSystem.canRead(url2))
            {
              // this tag lib fragment file cannot be read
              // we skip it
              continue;
            }

            //opening the fragment file
            is2 = URLFileSystem.openInputStream(url2);
            
            // reading the tag lib fragment file
            Document doc2 = db.parse (is2);
            // The display name and uri are read as direct children of the root in the Java EE tld
            // namespace; when either is absent it comes back null and the descriptors carry that
            // null.
            Element ele = doc2.getDocumentElement();
            
            //reading the <display-name>
            _displayName=_getNamedChildValue(ele,_ELEM_DISPNAME);
            //reading the <uri>

            String uri = _getNamedChildValue(ele,_ELEM_URI);
                        
            // we are reading all the children elements <tag>
            NodeList nl = ele.getElementsByTagNameNS(_TLD_NAMESPACE, _ELEM_TAG);
            // getElementsByTagNameNS matches <tag> elements at any depth below the root, and a tag
            // without a <name> child is skipped.
            if (nl != null)
            {
              for (int i = 0; i < nl.getLength(); i++)
              {
                //we access to the child element <name> for each <tag> element
                Element anEl = TemplateUtils.findChild(nl.item(i),_TLD_NAMESPACE,_ELEM_NAME);
                if (anEl !=null)
                {
                  // Each descriptor records the tld URL, the jar URL, the tag name, the taglib
                  // uri, the tld display name and the relative tld path.
                  String elName=TemplateUtils.getTextNodeValue(anEl);
                  //we have all we need: we can create a DeclarativeComponentDescriptor
                  DeclarativeComponentDescriptor descriptor = new DeclarativeComponentDescriptor(url2,jarUrl,elName,uri,_displayName,path);
                  //we add it to "l"
                  l.add(descriptor);
                }
              }
            }
          }catch(Exception ex)
          {
            // Logging inside the loop means one bad tld never discards the descriptors already
            // collected from the others.
            _LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
          }
          finally
          {
            // The fragment stream is closed whether the tld was read or failed, and it stays null
            // when canRead skipped the file.
            if(is2!=null)
            {
              //closing the fragment file
              try
              {
                is2.close();
              }
              catch (IOException ex)
              {
                _LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
              }
            }
          }
        }

        // This list is returned even if every tld was skipped, so the caller can get an empty but
        // modifiable list.
        return l;
      }
      catch (Exception ex)
      {
        // After a parse failure of the definition file, control falls through to the empty result
        // once the finally block has closed the stream.
        _LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
      }
    }
    catch(Exception ex)
    {
      _LOGGER.log(Level.SEVERE,ex.getMessage(),ex);
    }
    finally
    {
      // The definition stream is closed here on every path, including the early returns inside the
      // try.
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
  
  /**
   * The type key that this strategy answers to, and the one the class comment names.
   */
  public String getType()
  {
    return "oracle.adf.view.DeclarativeComponent";
  }

  /**
   * Returns null until getResources has parsed a tld file, and then the display-name of the last
   * one read.
   */
  public String getDisplayName()
  {
    return _displayName;
  }

  public Icon getIcon()
  {
    return TemplateIconResolver.getDCEnvironmentIcon();
  }

  /**
   * Declarative components are reported as not browseable, while the page template strategy
   * returns true.
   */
  public boolean isBrowseable()
  {
    return false;
  }

  /**
   * Only the child that TemplateUtils.findChild finds in the Java EE tld namespace is consulted,
   * and the method returns null when there is none.
   */
  private String _getNamedChildValue(Element parent, String namedChild)
  {
      Element retChild = TemplateUtils.findChild(parent,_TLD_NAMESPACE,namedChild);
      if(retChild != null)
      {
        return TemplateUtils.getTextNodeValue(retChild);
      }
      return null;
  }

  /**
   * Strips one leading slash, so "/a/b" becomes "a/b"; a null or already relative path passes
   * through unchanged.
   */
  private String _prep(String resourcePath) throws Exception
  {
    if (resourcePath != null && resourcePath.startsWith("/"))
    {
      resourcePath = resourcePath.substring(1);
    }
    return resourcePath;
  }
  
  /**
   * The name is concatenated without escaping, so "foo" gives "META-INF/foo.tld" and a null name
   * gives "META-INF/null.tld".
   */
  private String _prepTldUrl(String resourcePath) throws Exception
  {
    return "META-INF/" + resourcePath + ".tld";
  }

  /**
   * An unsupported feature is tolerated: the exception is logged at FINE and the factory stays
   * usable.
   */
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
   * Written by getResources and read by getDisplayName, so its value depends on which call ran
   * last.
   */
  private String _displayName = null;
  
  private static final String _ELEM_TAG     = "tag";
  private static final String _ELEM_NAME     = "name";
  private static final String _ELEM_DISPNAME     = "display-name";
  private static final String _ELEM_URI     = "uri";
  
  /**
   * All tld elements are matched in this namespace, so a tld written in another namespace yields
   * no descriptors.
   */
  private static final String _TLD_NAMESPACE = "http://java.sun.com/xml/ns/javaee";
  private static final Logger _LOGGER         = Logger.getLogger(DeclarativeComponentDefaultStrategy.class.getName());

}
