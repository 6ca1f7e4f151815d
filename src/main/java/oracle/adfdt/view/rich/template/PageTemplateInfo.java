package oracle.adfdt.view.rich.template;

import java.net.URL;
import java.util.Collection;

/**
* A public representation of an ADF Page Template. This an unmodifiable data holder, implemented to an interface, so its implementation can evolve without affecting consumers.
 */
public abstract class PageTemplateInfo
{
  /**
   * Returns the DisplayName of the page template
   * @return null if no display name is set on the template
   */
  public abstract String getDisplayName();
  
  /**
   * Returns the Description of the page template
   * @return null if no description is provided.
   */
  public abstract String getDescription();
  
  
  /**
   * Returns the relative/context-root of the Page Template.
   * 
   * Possible examples:
   * 
   *  a) /WEB-INF/oracle/adf/view/rich/pageTemplates/domaincorp-username-template.jspx"
   *  b) /faces/WEB-INF/oracle/adf/view/rich/pageTemplates/domaincorp-username-template.jspx"
   *  c) oracle/adf/view/rich/pageTemplates/domaincorp-username-template.jspx"
   *  
   * @return  relative/context-root path of the Page Template.
   */
  public abstract String getTemplatePath();
  
  /**
   * Gets a collection of Parameters contributed by the template. 
   * 
   * These are in addition to System template-level parameters. 
   *                
   * @return A collection of custom parameters representing the input and output attrbitues for this component.
   */
  public abstract Collection getParameters();
  
  /**
   * Gets a collection of Facets contributed by the template. 
   * 
   * These are in addition to System template-level facets. 
   *                
   * @return A collection of facets representing the facet that this template may need.
   * 
   */
  public abstract Collection getFacets();
  
  /**
   * Returns the boolean flag that tells us if the page template is "local" or not.
   * 
   * True if page template is defined as part of the source.
   * False otherwise.
   * 
   * @return     Boolean flag that tells us if the page template is "local" or not.    
   */
  public abstract boolean isLocal();
  
  /**
   * Returns the a boolean indicating if the template contains a form or not.
   * 
   * @return  A boolean indicating if the template contains a form or not.
   */
  public abstract boolean containsForm();
  
  /**
   * Returns the URL at which this page template is available
   * @return null if no URL has been set
   */
  public abstract URL getUrl();
}
