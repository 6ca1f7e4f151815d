/*
 * Value object for one declared attribute of a component definition. It is compared field by field
 * so that isUpToDate can match freshly parsed parameters against cached ones with
 * Collection.contains.
 */
package oracle.adfdtinternal.view.rich.pagelayout.registry;

public class PageLayoutViewParameterInfo
{
  public PageLayoutViewParameterInfo(String name,
                               String type,
                               String defaultValue,
                               boolean required)
  {
    _name = name;
    _type = type;
    _defaultValue = defaultValue;
    _required = required;
  }


  public String getName()
  {
    return _name;
  }

  public String getType()
  {
    return _type;
  }

  public String getDefaultValue()
  {
    return _defaultValue;
  }


  public boolean getRequired()
  {
    return _required;
  }

  /**
   * Two instances are equal when name, type and default value match, with null equal only to null,
   * and when their required flags agree.
   */
  @Override
  public boolean equals(Object obj)
  {
    // instanceof is false for null, so equals(null) returns false.
    if (!(obj instanceof PageLayoutViewParameterInfo))
      return false;

    PageLayoutViewParameterInfo param = (PageLayoutViewParameterInfo)obj;
    String name = param.getName();

    if ((name != null && !name.equals(getName()))
        ||
        (name == null && getName() != null))
      return false;

    String type = param.getType();
    if ((type != null && !type.equals(getType()))
        ||
        (type == null && getType() != null))
      return false;

    String defaultValue = param.getDefaultValue();

    if ((defaultValue != null && !defaultValue.equals(getDefaultValue()))
        ||
        (defaultValue == null && getDefaultValue() != null))
      return false;

    boolean required = param.getRequired();
    if (getRequired() != required)
      return false;

    return true;
  }

  private final String _name;
  private final String _type;
  private final String _defaultValue;
  private final boolean _required;
}
