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

  /**
   * Two instances are equal when name and method signature match, with null equal only to null,
   * and when their required flags agree.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof ComponentMethodInfo))
      return false;

    ComponentMethodInfo method = (ComponentMethodInfo)obj;
    String name = method.getName();

    if ((name != null && !name.equals(getName()))
        ||
        (name == null && getName() != null))
      return false;

    String methodSignature = method.getMethodSignature();
    if ((methodSignature != null && !methodSignature.equals(getMethodSignature()))
        ||
        (methodSignature == null && getMethodSignature() != null))
      return false;

    if (isRequired() != method.isRequired())
      return false;

    return true;
  }

  private final String _name;
  private final String _methodSignature;
  private boolean _isRequired;
}
