/*
 * Finds declarative components packaged in a jar and makes one DeclarativeComponentDescriptor for
 * each tag they define. getResources reads the jar's declarative component metadata file and asks
 * TemplateUtils for its tag library entries. For each entry it tries both a META-INF .tld file and
 * a META-INF .taglib.xml file, adding one descriptor per tag element that has a name child. One
 * DocumentBuilder, with secure processing on and external entities off, is reused for every parse
 * in a call. Each parsed TLD or taglib overwrites the display name field, so getDisplayName gives
 * the value from the last file read, and null before any read.
 */
package oracle.adfdtinternal.view.rich.template.discovery;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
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
import oracle.adfdtinternal.view.rich.template.registry.ComponentTagLibInfo;
import oracle.adfdtinternal.view.rich.template.util.TemplateUtils;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DeclarativeComponentDefaultStrategy implements ResourceServiceStrategy
{
  /**
   * Returns an empty list when the metadata file can't be read, lists no tag libraries, or any
   * step before the loop throws. Failures inside the per-library helpers are logged there and only
   * drop that file's tags. The metadata stream is closed in finally on every exit path.
   */
  public Collection<URLDescriptor> getResources(DescriptorContext ctx)
  {
     InputStream is = null;
     try 
     {     
       URL baseUrl = ctx.getJarURL();
       // DC_DEFINITION_FILE starts with a slash; _prep turns it into
       // "META-INF/declarativecomp-metadata.xml" before it is joined to the jar URL.
       URL dcMetadataUrl = URLFactory.newURL(baseUrl, 
                                            _prep(TemplateInternalConstants.DC_DEFINITION_FILE));
   
       if(!URLFileSystem.canRead(dcMetadataUrl))
       {         
         return Collections.emptyList();
       }
       
       DocumentBuilderFactory dbf          = DocumentBuilderFactory.newInstance();
       // Namespace awareness is required because every later lookup uses getElementsByTagNameNS or
       // a namespaced findChild.
       dbf.setNamespaceAware(true);
       dbf.setIgnoringElementContentWhitespace(true);
       
       // Turns on secure processing and turns off external general and parameter entities, so
       // parsing jar content does not resolve external entities.
       TemplateUtils.setFactoryFeature(dbf, 
                                       XMLConstants.FEATURE_SECURE_PROCESSING, 
                                       true);
       TemplateUtils.setFactoryFeature(dbf, "http://xml.org/sax/features/external-general-entities", false);
       TemplateUtils.setFactoryFeature(dbf, "http://xml.org/sax/features/external-parameter-entities", false);
       // This builder is passed to both helpers and reused, one parse after another, for each TLD
       // and taglib.
       DocumentBuilder builder             = dbf.newDocumentBuilder();
  
       is = URLFileSystem.openInputStream(dcMetadataUrl);
       
       Document document                   = builder.parse(is);
       
       // Parse the project's metadata to retrieve the TLD infos
       Collection<ComponentTagLibInfo> tldInfos = TemplateUtils.getTagLibInfosFromProjectMetadata(document, true);    
       
       // No TLDs equals no descriptors
       if(tldInfos.isEmpty())
       {
         return Collections.emptyList();
       }
       
       // Process each TLD info
       ArrayList<URLDescriptor> descriptors = new ArrayList<URLDescriptor>();      
       // The TLD pass runs first and the taglib pass second. When both files exist for one
       // library, _displayName ends up as the library name rather than the TLD's display-name.
       for(ComponentTagLibInfo tldInfo: tldInfos)
       {
         // Get TLD related descriptors 
         getTldDescriptors(tldInfo, baseUrl, builder, descriptors);
         // Get Taglib related descriptors
         getTaglibDescriptors(tldInfo, baseUrl, builder, descriptors);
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
    // Marks these descriptors as declarative component resources, distinct from the page template
    // resource type.
    return TemplateConstants.DECLARATIVECOMPONENT_RESOURCE_TYPE;
  }

  /**
   * Returns whatever the last getTldDescriptors or getTaglibDescriptors call stored; null until
   * getResources has parsed at least one readable file.
   */
  public String getDisplayName()
  {
    // Cached as we can retrieve this only when processing a TLD 
    return _displayName;
  }

  public Icon getIcon()
  {
    // Null when no TemplateIconResolver has been registered.
    return TemplateIconResolver.getDCEnvironmentIcon();
  }
  
  public boolean isBrowseable()
  {
    // Unlike the page template strategy, these resources are reported as not browseable.
    return false;
  }
  
  /**
   * Generates descriptors from a ComponentTagLibInfo and adds them in the provided descriptors list
   * 
   * @param tldInfo          the ComponentTagLibInfo descriptor
   * @param baseUrl          The URL of the jar file
   * @param builder          XML document builder
   * @param descriptors      The descriptors list
   */    
  private void getTldDescriptors(ComponentTagLibInfo tldInfo, 
                                 URL baseUrl,
                                 DocumentBuilder builder,
                                 List<URLDescriptor> descriptors)
  {
    
    InputStream         is        = null;
    
    try
    {
      // Retrieve the TLD url
      String tldUrlPath = _prepTldUrl(tldInfo.getName());
      // For a library named "mycomps" this resolves META-INF/mycomps.tld against the jar URL. An
      // unreadable TLD is skipped without logging.
      URL    tldUrl     = URLFactory.newURL(baseUrl, tldUrlPath);
      
      // If the TLD exists, generate descriptors for each tag
      if(URLFileSystem.canRead(tldUrl))
      {    
        // Open the TLD as an InputStream and parsed by the aforementioned DocumentBuilder       
        is = URLFileSystem.openInputStream(tldUrl);
        Document tldDoc   = builder.parse(is);
        
        Element tldRoot   = tldDoc.getDocumentElement();
        // The display-name and namespace are both related to the DC source folder so
        // we get it once per TLD
        _displayName      = _getNamedChildValue(tldRoot,_ELEM_DISPNAME,_TLD_NAMESPACE);
        // The TLD's display-name and uri values are read once and shared by every descriptor built
        // from this file. Either is null when its child element is missing.
        String namespace  = _getNamedChildValue(tldRoot,_ELEM_URI,_TLD_NAMESPACE);        
        
        // Generate a DeclarativeComponentDescriptor for each tag defined inside this TLD
        NodeList tags     = tldRoot.getElementsByTagNameNS(_TLD_NAMESPACE,_ELEM_TAG);
        if (tags != null)
        {
          // Tags without a name child are skipped. Each named tag adds one descriptor whose URL is
          // the TLD and whose parent URL is the jar.
          for (int i=0; i<tags.getLength(); i++) 
          {
            Element nameChild = TemplateUtils.findChild(tags.item(i),_TLD_NAMESPACE,_ELEM_NAME);
            if (nameChild != null)
            {    
              String name = TemplateUtils.getTextNodeValue(nameChild);
              
              descriptors.add(new DeclarativeComponentDescriptor(tldUrl,
                                                                 baseUrl,
                                                                 name,
                                                                 namespace,
                                                                 _displayName,
                                                                 tldUrlPath,
                                                                 tldInfo.getPrefix()));
            }
          }
        }
      }
    }
    catch(Exception e)
    {
      // Any failure here, such as a parse error, is only logged. Descriptors already added for
      // earlier tags stay in the list.
      _LOGGER.log(Level.SEVERE, e.getMessage(), e);
    }
    finally
    {
      // Close the InputStream
      if(is != null)
      {
         try
         {
           is.close();
         }
         catch(IOException e)
         {
           _LOGGER.log(Level.SEVERE, e.getMessage(), e);
         }
      }
    }
  }
  
  /**
   * Generates descriptors from a ComponentTagLibInfo and adds them in the provided descriptors list
   * 
   * @param taglibInfo       the ComponentTagLibInfo descriptor
   * @param baseUrl          The URL of the jar file
   * @param builder          XML document builder
   * @param descriptors      The descriptors list
   */  
  private void getTaglibDescriptors(ComponentTagLibInfo taglibInfo, 
                                    URL baseUrl,
                                    DocumentBuilder builder,
                                    List<URLDescriptor> descriptors)
  {
    
    InputStream         is        = null;
    
    try
    {
      // Retrieve the taglib url
      String taglibUrlPath = _prepTaglibUrl(taglibInfo.getName());
      // For library "MyComps" the path becomes META-INF/mycomps.taglib.xml, because _prepTaglibUrl
      // lower-cases the name.
      URL    taglibUrl     = URLFactory.newURL(baseUrl, taglibUrlPath);
      
      // If the taglib exists, generate descriptors for each tag
      if(URLFileSystem.canRead(taglibUrl))
      {    
        // Open the taglib as an InputStream and parsed by the aforementioned DocumentBuilder       
        is = URLFileSystem.openInputStream(taglibUrl);
        Document taglibDoc   = builder.parse(is);
        
        Element taglibRoot   = taglibDoc.getDocumentElement();
        
        // The taglib is really the display-name unlike tld where it is defined in XML        
        _displayName         = taglibInfo.getName();
        // In a taglib the namespace element, not a uri element as in a TLD, gives the namespace;
        // it is null when absent.
        String namespace     = _getNamedChildValue(taglibRoot, _ELEM_NAMESPACE, _TAGLIB_NAMESPACE);
        
        // Generate a DeclarativeComponentDescriptor for each tag defined inside this taglib
        NodeList tags     = taglibRoot.getElementsByTagNameNS(_TAGLIB_NAMESPACE,_ELEM_TAG);
        if (tags != null)
        {
          for (int i=0; i<tags.getLength(); i++) 
          {
            // Taglib tags carry their name in a tag-name child rather than name, so this lookup
            // differs from the TLD loop.
            Element nameChild = TemplateUtils.findChild(tags.item(i),_TAGLIB_NAMESPACE,_ELEM_TAG_NAME);
            if (nameChild != null)
            {    
              String name = TemplateUtils.getTextNodeValue(nameChild);
              
              descriptors.add(new DeclarativeComponentDescriptor(taglibUrl,
                                                                 baseUrl,
                                                                 name,
                                                                 namespace,
                                                                 _displayName,
                                                                 taglibUrlPath,
                                                                 taglibInfo.getPrefix()));
            }
          }
        }
      }
    }
    catch(Exception e)
    {
      _LOGGER.log(Level.SEVERE, e.getMessage(), e);
    }
    finally
    {
      // Close the InputStream
      if(is != null)
      {
         try
         {
           is.close();
         }
         catch(IOException e)
         {
           _LOGGER.log(Level.SEVERE, e.getMessage(), e);
         }
      }
    }
  }
  
  /**
   * Returns the value of a named child element.
   * 
   * @param parent        The parent element
   * @param namedChild    The name of the child
   * @param namespace     The childs namespace
   *
   * @return          The value of the named child element or null
   */
  private String _getNamedChildValue(Element parent, String namedChild,String namespace)
  {
    // Returns null rather than throwing when the child is absent; callers pass that null straight
    // into descriptors.
    Element retChild = TemplateUtils.findChild(parent, namespace, namedChild);
    
    if(retChild != null)
    {
      return TemplateUtils.getTextNodeValue(retChild);
    }
    
    return null;
  }
  
  /**
   * Strips one leading slash, so "/META-INF/x.xml" becomes "META-INF/x.xml"; null and relative
   * paths pass through unchanged.
   */
  private String _prep(String resourcePath) throws Exception
  {
    if(resourcePath != null && resourcePath.startsWith("/"))
    {
      resourcePath = resourcePath.substring(1);
    }
    return resourcePath;
  }
  
  /**
   * Returns a TLD URL path (META-INF/[library_name].tld)
   * 
   * @param libraryName           The TLD library name
   * 
   * @return                      The TLD path
   */
  private String _prepTldUrl(String libraryName) throws Exception
  {
    return "META-INF/" + libraryName + ".tld";
  }
  
  /**
   * Returns a Taglib URL path (META-INF/[lower_case_library_name].taglib.xml)
   * 
   * @param libraryName           The library name
   * 
   * @return                      The taglib path
   */
  private String _prepTaglibUrl(String libraryName)
  {
    // Only the taglib file name is lower-cased; the TLD path keeps the library name's original
    // case.
    return "META-INF/" + libraryName.toLowerCase() + ".taglib.xml";
  }
   
  /**
   * Written by both descriptor helpers and read by getDisplayName and by each descriptor built.
   * Its value carries over between getResources calls on this instance.
   */
  private String _displayName = null;
  
  private static final String _ELEM_TAG           = "tag";
  private static final String _ELEM_NAME          = "name";
  private static final String _ELEM_DISPNAME      = "display-name";
  private static final String _ELEM_URI           = "uri";
  private static final String _ELEM_NAMESPACE     = "namespace";
  private static final String _ELEM_TAG_NAME      = "tag-name";

  private static final String _TLD_NAMESPACE      = "http://java.sun.com/xml/ns/javaee";
  private static final String _TAGLIB_NAMESPACE   = "http://java.sun.com/xml/ns/javaee";

  // Logger setup
  private static final Logger _LOGGER =
    Logger.getLogger(DeclarativeComponentDefaultStrategy.class.getName());
}
