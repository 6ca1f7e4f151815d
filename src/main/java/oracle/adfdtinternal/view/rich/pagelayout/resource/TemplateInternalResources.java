/*
 * The strings that the pagelayout code shows in the IDE. get looks a key up through
 * ResourceBundle.getBundle, so that the bundle of the default locale, such as
 * TemplateInternalResources_en, answers it.
 */
package oracle.adfdtinternal.view.rich.pagelayout.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class TemplateInternalResources extends ListResourceBundle
{
  public static String get(String key)
  {
    return ResourceBundle.getBundle(TemplateInternalResources.class.getName()).getString(key);
  }

  protected Object[][] getContents()
  {
    return _CONTENTS;
  }

  private static final Object[][] _CONTENTS =
  {
    { "PT_STRAT_MAIN_TITLE", "Page Templates" }
  };
}
