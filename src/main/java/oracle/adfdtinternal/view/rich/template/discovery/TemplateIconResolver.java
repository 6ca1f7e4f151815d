/*
 * Lets the hosting environment supply the icons for page template and declarative component
 * descriptors. A subclass is registered through setEnvironmentIconResolver into a static field.
 * The package-level accessors delegate to it and return null while none is set.
 */
package oracle.adfdtinternal.view.rich.template.discovery;

import javax.swing.Icon;

/**
 * Resolves the icon to be used by page template and the declarative component
 * descriptors. 
 * 
 */
public abstract class TemplateIconResolver 
{
  public TemplateIconResolver()
  {
    super();
  }

  public abstract Icon getDCIcon();
  
  public abstract Icon getPTIcon();
    
  public static void setEnvironmentIconResolver(TemplateIconResolver resolver)
  {
    // Replaces any earlier resolver; passing null makes both icon accessors return null.
    _resolver = resolver;
  }
  
  // Instead of giving out the resolver the DC descriptor can simply
  // ask the TemplateIconResolver class for the icon since the resolver
  // is a singleton 
  static Icon getDCEnvironmentIcon()
  {
    return _resolver != null ? _resolver.getDCIcon() : null;
  }
  
  // Instead of giving out the resolver the PT descriptor can simply
  // ask the TemplateIconResolver class for the icon since the resolver
  // is a singleton
  static Icon getPTEnvironmentIcon()
  {
    return _resolver != null ? _resolver.getPTIcon() : null;
  }
  
  private static TemplateIconResolver _resolver = null;
}
