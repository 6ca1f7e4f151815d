/*
 * Finds page templates inside a jar and yields one PageTemplateDescriptor for each readable
 * template. getResources reads the jar's page template metadata file. It treats the text of each
 * pagetemplate-jsp-ui-def element in the page template namespace as a template path. Each path is
 * resolved against the jar URL and kept only if that URL can be read. Parsing uses a
 * namespace-aware builder with secure processing on and external entities off.
 */
package oracle.adfdtinternal.view.rich.template.discovery;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.services.DescriptorContext;
import oracle.adf.share.services.ResourceServiceStrategy;
import oracle.adf.share.services.URLDescriptor;
import oracle.adfdt.view.rich.template.TemplateConstants;
import oracle.adfdtinternal.view.rich.template.TemplateInternalConstants;
import oracle.adfdtinternal.view.rich.template.resource.TemplateInternalResources;
import oracle.adfdtinternal.view.rich.template.util.TemplateUtils;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PageTemplateDefaultStrategy implements ResourceServiceStrategy
{
  /**
   * Returns an empty list when the metadata file is unreadable, has no template entries, or fails
   * to parse. Only the metadata stream is opened here, and it is closed in finally.
   */
  public Collection<URLDescriptor> getResources(DescriptorContext ctx)
  {
     InputStream is = null;
     try 
     {     
       URL baseUrl = ctx.getJarURL();
       
       URL ptMetadataUrl = URLFactory.newURL(baseUrl, _prep(TemplateInternalConstants.PT_DEFINITION_FILE));
   
       if(!URLFileSystem.canRead(ptMetadataUrl)) 
       {        
         return Collections.emptyList();
       }
       
       DocumentBuilderFactory dbf          = DocumentBuilderFactory.newInstance();
       dbf.setNamespaceAware(true);
       dbf.setIgnoringElementContentWhitespace(true);
       
       TemplateUtils.setFactoryFeature(dbf, 
                                       XMLConstants.FEATURE_SECURE_PROCESSING, 
                                       true);
       TemplateUtils.setFactoryFeature(dbf, "http://xml.org/sax/features/external-general-entities", false);
       TemplateUtils.setFactoryFeature(dbf, "http://xml.org/sax/features/external-parameter-entities", false);
       DocumentBuilder builder             = dbf.newDocumentBuilder();
  
       is = URLFileSystem.openInputStream(ptMetadataUrl);
       
       Document document = builder.parse(is);

       Element root = document.getDocumentElement();

       // Because the factory is namespace aware, only elements in PT_DEF_FILE_NS match; entries in
       // another namespace, or in none, are ignored.
       NodeList compUrls = root.getElementsByTagNameNS(TemplateInternalConstants.PT_DEF_FILE_NS, TemplateInternalConstants.PT_JSP_FRAGMENT_EXTENSION);
       if (compUrls == null || compUrls.getLength() <= 0) 
       {
         return Collections.emptyList();
       }
       
       ArrayList<URLDescriptor> descriptors = new ArrayList<URLDescriptor>();
       
       // Each entry has its own try block, so a bad path or a failing descriptor constructor is
       // logged and skipped without losing the other templates.
       for (int i=0; i<compUrls.getLength(); i++) 
       {
         try
         {
           // Each entry holds the path of a page template inside the jar
           String pageTemplatePath = TemplateUtils.getTextNodeValue(compUrls.item(i));
           // A path written as "/templates/a.jspx" is resolved as "templates/a.jspx" under the jar
           // URL, while the descriptor still receives the unstripped path.
           URL pageTemplateUrl = URLFactory.newURL(baseUrl, _prep(pageTemplatePath));
           
           if(URLFileSystem.canRead(pageTemplateUrl))
           {         
             descriptors.add(new PageTemplateDescriptor(pageTemplateUrl, pageTemplatePath));
           }
         }
         catch(Exception e)
         {
           _LOGGER.log(Level.SEVERE, e.getMessage(), e);
         }
       }
       
       return descriptors;
     } 
     catch(Exception e)
     {
       _LOGGER.log(Level.SEVERE, e.getMessage(), e);

       return Collections.emptyList();
     }
     finally
     {
       if (is != null)
       {
         try 
         {
           is.close();
         } 
         catch (IOException ex) 
         {
           _LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
         } 
       }
     }    
  }

  public String getType()
  {
    return TemplateConstants.PAGETEMPLATE_RESOURCE_TYPE;
  }

  public String getDisplayName()
  {
    // Read from the resource key PT_STRAT_MAIN_TITLE. The declarative component strategy instead
    // takes its name from parsed files.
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
    // Same rule as the declarative component strategy: one leading slash removed, and null
    // returned as null.
    if(resourcePath != null && resourcePath.startsWith("/"))
    {
      resourcePath = resourcePath.substring(1);
    }
    return resourcePath;
  }
  
  private static final Logger _LOGGER =
    Logger.getLogger(PageTemplateDefaultStrategy.class.getName());
}
