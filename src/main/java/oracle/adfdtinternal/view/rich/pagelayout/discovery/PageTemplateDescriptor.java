/*
 * Describes one page template found by PageTemplateDefaultStrategy. Everything except the URL and
 * icon is delegated to a ReadOnlyPageTemplateInfo built from the template at construction. Every
 * label is the template's display name, and only getName falls back to a name derived from the
 * template path when that display name is null.
 */
package oracle.adfdtinternal.view.rich.pagelayout.discovery;

import java.net.URL;

import javax.swing.Icon;

import oracle.adf.share.services.URLDescriptor;
import oracle.adfdtinternal.view.rich.pagelayout.registry.IPageTemplateInfo;
import oracle.adfdtinternal.view.rich.pagelayout.registry.ReadOnlyPageTemplateInfo;

/**
 * This class represents the implementation of the URLDescriptor class,
 * for use with the DISCOVERY capability.
 */
public class PageTemplateDescriptor implements URLDescriptor
{
  /**
   * Any exception thrown while building the info propagates to the caller, and in the strategy
   * that drops this template.
   */
  public PageTemplateDescriptor(URL inputUrl, String templatePath) throws java.lang.Exception
  {
    _url = inputUrl;
    // read the properties from the template 
    _info = new ReadOnlyPageTemplateInfo(_url,templatePath);
  }

  /**
   * Gets the URL entry. In this implementation the URL of the page
   * template file
   * @return URL
   */
  public URL getUrl()
  {
    return _url;
  }

  /**
   * Gets the entry name. 
   * @return entry name.
   */
  public String getName()
  {
    // With a null display name and the path "/t/my page.jspx", the slash and dot replacements give
    // "_t_my page_jspx", and the space replacement then gives "_t_my_page_jspx".
    String name = _info.getDisplayName();
    if (name == null)
    {
      name = _info.getTemplatePath();
      //derive the name from the template path
      name = name.replace("/","_");
      name = name.replace(".","_");
    }
    //replace any space
    return name!=null?name.replace(' ','_'):name;
  }

  /**
   * Gets the entry display name.
   * @return entry display name
   */
  public String getDisplayName()
  {
    // The result may be null, because unlike getName these labels get no fallback.
    return _info.getDisplayName();
  }

  /**
   * Gets the entry short label. 
   * @return entry short label
   */
  public String getShortLabel()
  {
    return _info.getDisplayName();
  }

  /**
   * Gets the entry long label. 
   * @return entry long label
   */
  public String getLongLabel()
  {
    return _info.getDisplayName();
  }

  /**
   * Gets the entry tool-tip text.
   * @return entry tooltip test
   */
  public String getToolTipText()
  {
    return _info.getDisplayName();
  }

  /**
   * Gets the entry icon.
   * @return entry icon
   */
  public Icon getIcon()
  {
    return  TemplateIconResolver.getPTEnvironmentIcon();
  }

  /**
   * Exposes the read-only info so callers can read template properties beyond the labels.
   */
  public IPageTemplateInfo getPageTemplateInfo()
  {
    return _info;
  }
  
  private final URL  _url;
  private final IPageTemplateInfo _info;
}
