package oracle.adfdt.view.rich.template;

/**
* Constants shared between the Page Template Source Folder discovery plugins and model descriptor handling plugin and other framework clients.
 */
public interface TemplateConstants
{
  /**
   * Page Template resources identifier.
   */
  public static final String PAGETEMPLATE_RESOURCE_TYPE = "oracle.adf.view.PageTemplate";

  /**
   * Declarative Component resources identifier.
   */
  public static final String DECLARATIVECOMPONENT_RESOURCE_TYPE = "oracle.adf.view.DeclarativeComponent";
}
