/*
 * Holds the name, method signature and required flag that TemplateUtils.getMethodsFromComponent
 * reads from one method-attribute element of a component definition; IPageTemplateInfo caches a
 * collection of these and compares them in isUpToDate.
 */
package oracle.adfdtinternal.view.rich.pagelayout.registry;

/**
 * ComponentMethodInfo is a descriptor of each method-attribute within the metadata
 * for a given component. This can be thought of as a struct describing the properties
 * of a component method.
 **/
public class ComponentMethodInfo
{

  /**
   * Values are stored as given, so name or signature is null when the element lacks that child.
   */
  public ComponentMethodInfo(String name,
                             String methodSignature,
                             boolean isRequired)
  {
    _name = name;
    _methodSignature = methodSignature;
    _isRequired = isRequired;
  }

  public String getName()
  {
    return _name;
  }

  public String getMethodSignature()
  {
    return _methodSignature;
  }



  public boolean isRequired()
  {
    return _isRequired;
  }

  private final String _name;
  private final String _methodSignature;
  private boolean _isRequired;
}
