/*
 * Describes one tag found in a declarative component tld file, as created by
 * DeclarativeComponentDefaultStrategy. Every label that URLDescriptor asks for, from the name to
 * the tool tip, is the tag name, while the namespace, taglib name and tld path let callers locate
 * the tag's library. The icon is not stored but is looked up from TemplateIconResolver on each
 * call.
 */
package oracle.adfdtinternal.view.rich.pagelayout.discovery;

import java.net.URL;

import javax.swing.Icon;

import oracle.adf.share.services.URLDescriptor;

/**
 * This class represents the implementation of the URLDescriptor class,
 * for use with the DISCOVERY capability.
 */
public class DeclarativeComponentDescriptor implements URLDescriptor
{
  /**
   *  Constructor
   * @param tldUrl URL path to fragment file
   * @param parentUrl URL path to parent file
   * @param tagName the name of the tag, it used as a name, category or label
   * @param namespace URI for jsp elements
   * @param taglibName the name of the taglib
   * @param tldPath the path of the tag lib within the library
   * @throws java.lang.Exception
   */
  public DeclarativeComponentDescriptor(URL tldUrl, URL parentUrl,String tagName, String namespace, 
                                        String taglibName, String tldPath) throws java.lang.Exception
  {
    // Values are stored as given and none is checked, so a tld without a uri element yields a null
    // namespace.
    _url = tldUrl;
    _parentUrl = parentUrl;
    _tagName = tagName;
    _namespace = namespace;
    _taglibName = taglibName;
    // A relative path such as META-INF/foo.tld, whereas _url is that path resolved against
    // _parentUrl.
    _tldPath = tldPath;
  }

  /**
   * Gets the URL entry. In this implementation the URL of the tag lib
   * fragment file
   * @return URL
   */
  public URL getUrl()
  {
    return _url;
  }

  /**
   * Gets the parent URL entry, in this implementation the URL of the
   * library containing the tag lib
   * @return URL
   */
  public URL getParentUrl()
  {
    return _parentUrl;
  }

  /**
   * Gets the entry name, in this implementation is the tag name.
   * @return String.
   */
  public String getName()
  {
    return _tagName;
  }

  /**
   * Gets the entry display name. In this implementation: the tag name.
   * @return String
   */
  public String getDisplayName()
  {
    // The display name is the tag name as well, not the tld display name that arrives as
    // taglibName.
    return _tagName;
  }

  /**
   * Gets the entry short label. In this implementation: the tag name
   * @return String
   */
  public String getShortLabel()
  {
    return _tagName;
  }

  /**
   * Gets the entry long label. In this implementation: the tag name
   * @return String
   */
  public String getLongLabel()
  {
    return _tagName;
  }

  /**
   * Gets the entry tool-tip text. In this implementation: the tag name
   * @return String
   */
  public String getToolTipText()
  {
    return _tagName;
  }

  /**
   * Gets the entry icon. In this implementation: the declarative component
   * icon of the registered resolver, or null
   * @return Icon
   */
  public Icon getIcon()
  {
    // Returns null until an IDE resolver has been registered through
    // TemplateIconResolver.setEnvironmentIconResolver.
    return TemplateIconResolver.getDCEnvironmentIcon();
  }

  /**
   * Gets the namespace of the tag.
   * @return URI for jsp component
   */
  public String getNamespace()
  {
    return _namespace;
  }

  /**
   * Gets the name of the tag lib.
   * @return name of the tag lib
   */
  public String getTaglibName()
  {
    // The strategy fills this with the tld's display-name element.
    return _taglibName;
  }

  /**
   * Gets the path of the tag lib.
   * @return the path of the tag lib within the library
   */
  public String getTaglibPath()
  {
    return _tldPath;
  }

  /**
   * All fields are final and set once in the constructor.
   */
  private final URL  _url          ;
  private final URL  _parentUrl    ;
  private final String _tagName        ;
  private final String _namespace      ;
  private final String _taglibName     ;
  private final String _tldPath        ;
}
