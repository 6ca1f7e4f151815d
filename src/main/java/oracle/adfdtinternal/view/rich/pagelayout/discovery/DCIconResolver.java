/*
 * Keeps one static, process-wide resolver that callers install, and later asks it for an icon.
 */
package oracle.adfdtinternal.view.rich.pagelayout.discovery;

import javax.swing.Icon;

public abstract class DCIconResolver
{

  public DCIconResolver()
  {
  }

  public abstract Icon getIcon();

  public static void setEnvironmentIconResolver(DCIconResolver resolver)
  {
    _resolver = resolver;
  }

  static Icon getEnvironmentIcon()
  {
    // Returns null until setEnvironmentIconResolver installs a resolver; installing null clears it
    // again.
    if(_resolver != null)
      return _resolver.getIcon();
    else
      return null;
  }

  private static DCIconResolver _resolver;
}
