/*
 * Holds the values found for one declarative component tag and exposes them through URLDescriptor.
 * All fields are set once in the constructor and never change. Every name-like getter returns the
 * tag name, so the palette name, labels and tooltip are identical. The taglib name passed in is
 * the strategy's display name at construction time, so descriptors built from the same file share
 * it.
 */
package oracle.adfdtinternal.view.rich.template.discovery;

import java.net.URL;

import javax.swing.Icon;

import oracle.adf.share.services.URLDescriptor;

/**
 * Declarative Component descriptor. 
 * 
 */
public class DeclarativeComponentDescriptor implements URLDescriptor
{
  /**
   * Constructor that takes a url argument representing a Declarative Component.
   * 
   * @param tldUrl             The TLD URL
   * @param parentUrl          the URL of the jar where the TLD resides.
   * @param name               The component's name
   * @param namespace          The namespace the component lives in
   * @param tldDisplayName     The taglib display name
   * @param tldPath            The TLD path
   * @param taglibPrefix       The preferred prefix
   */
  public DeclarativeComponentDescriptor(URL tldUrl, 
                                        URL parentUrl,
                                        String name,
                                        String namespace,
                                        String tldDisplayName,
                                        String tldPath,
                                        String taglibPrefix) throws Exception
  {     
    _url        = tldUrl;
    _parentUrl  = parentUrl;    
    _tagName    = name;
    _namespace  = namespace;
    _taglibName = tldDisplayName;
    _tldPath    = tldPath;
    _taglibPrefix = taglibPrefix;
  }
  
  /**
   * The URL of the TLD or taglib defining the component.
   */
  public URL getUrl()
  {
    // Points to the TLD or taglib file that declares the tag; use getParentUrl to reach other
    // resources in the jar.
    return _url;
  }
  
  /**
   * The primary URL is within the jar so we need to access the parent URL in order to 
   * look for other resources located in parent.
   */
  public URL getParentUrl() 
  {
    return _parentUrl;
  }
  
  /**
   * The name to display in the palette.  We will use the component's name as the button/palette
   * entry label.
   */
  public String getName()
  {
    return _tagName;
  }

  /**
   * The name to display in the palette.  We will use the component's name as the button/palette
   * entry label.
   */
  public String getDisplayName()
  {
    return _tagName;
  }
  
  /**
   * The button label
   */
  public String getShortLabel()
  {
    return _tagName;
  }

  /**
   * The longer button label
   */
  public String getLongLabel()
  {
    return _tagName;
  }

  /**
   * The button's tooltip text
   */
  public String getToolTipText() 
  {
    return _tagName;
  }
  
  /**
   * The icon to use as the Palette button icon.
   */
  public Icon getIcon()
  {
    // Looked up from the static resolver on each call, so it is null until a resolver is
    // registered.
    return TemplateIconResolver.getDCEnvironmentIcon();
  }
  
  public String getNamespace()
  {
    return _namespace;
  }

  /**
   * Returns the tldDisplayName constructor argument. For TLD-based descriptors that is the TLD's
   * display-name; for taglib-based ones it is the library name.
   */
  public String getTaglibName()
  {
    return _taglibName;
  }
  
  public String getTaglibPath()
  {
    // A path relative to the jar, such as META-INF/mycomps.tld, as built by the strategy, rather
    // than a full URL.
    return _tldPath;
  }
  
  public String getTaglibPrefix()
  {
    return _taglibPrefix;
  }

  private final URL     _url;
  private final URL     _parentUrl;
  private final String  _tagName;
  private final String  _namespace;
  private final String  _taglibName;
  private final String  _tldPath;
  private final String  _taglibPrefix;
}
