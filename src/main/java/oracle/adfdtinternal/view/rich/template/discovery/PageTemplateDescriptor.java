/*
 * Wraps one template URL and its jar path in a ReadOnlyPageTemplateInfo and supplies the palette
 * text from it. The info is built once, in the constructor. Every label getter returns the
 * template's display name. getName builds a fallback identifier from the path when there is no
 * display name.
 */
package oracle.adfdtinternal.view.rich.template.discovery;

import java.net.URL;

import javax.swing.Icon;

import oracle.adf.share.services.URLDescriptor;
import oracle.adfdtinternal.view.rich.template.registry.IPageTemplateInfo;
import oracle.adfdtinternal.view.rich.template.registry.ReadOnlyPageTemplateInfo;

/**
 * Page Template descriptor. 
 * 
 */
public class PageTemplateDescriptor implements URLDescriptor
{
  /**
   * Constructor that takes a url argument representing a Page Template.
   * @param pageTemplateUrl
   */
  public PageTemplateDescriptor(URL pageTemplateUrl, String pageTemplatePath) throws Exception
  {     
    _url = pageTemplateUrl;

    // Any exception from building the template info reaches the caller; the page template strategy
    // then logs it and skips this template.
    _info = new ReadOnlyPageTemplateInfo(_url, pageTemplatePath);
  }
  
  /**
   * The URL of the page template.
   */
  public URL getUrl()
  {
    return _url;
  }
  
  /**
   * The name to display in the palette.  We will use the template's name as the button/palette
   * entry label.
   */
  public String getName()
  {
    // We may need to be careful for other functions using getName() instead of getDisplayName()
    String name = _info.getDisplayName();
    // Without a display name the path is flattened, so "/WEB-INF/t/my.jspx" becomes
    // "_WEB-INF_t_my_jspx". Spaces are then replaced as well, so "My Template" becomes
    // "My_Template".
    if(name == null)
    {
      name = _info.getTemplatePath();
      name = name.replace("/", "_");
      name = name.replace(".", "_");
    }
    
    name = (name!= null) ? name.replace(' ', '_') : name;
    
    return name;
  }

  /**
   * A more user friendly display name.
   */
  public String getDisplayName()
  {
    // May be null, unlike getName, because no fallback is applied here.
    return _info.getDisplayName();
  }
  
  /**
   * The button label
   */
  public String getShortLabel()
  {
    return _info.getDisplayName();
  }

  /**
   * The longer button label
   */
  public String getLongLabel()
  {
    return _info.getDisplayName();
  }

  /**
   * The button's tooltip text
   */
  public String getToolTipText() 
  {
    return _info.getDisplayName();
  }
  
  /**
   * The icon to use as the Palette button icon.
   */
  public Icon getIcon()
  {
    return TemplateIconResolver.getPTEnvironmentIcon();
  }
  
  public IPageTemplateInfo getPageTemplateInfo()
  {
    return _info;
  }
  
  private final URL _url;
  
  private final IPageTemplateInfo _info;
}
