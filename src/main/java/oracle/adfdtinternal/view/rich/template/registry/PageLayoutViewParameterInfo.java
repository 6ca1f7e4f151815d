/*
 * Describes one view parameter of a page template by name, type, default value and required flag.
 * All fields are final and set by the constructor, and equals compares all four, so
 * IPageTemplateInfo.isUpToDate treats a change to any of them as a change to the template.
 */
package oracle.adfdtinternal.view.rich.template.registry;

public class PageLayoutViewParameterInfo
{

    public PageLayoutViewParameterInfo(String name,
                                       String type, String defaultValue,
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
     * Determine equality
     * Note: equality is determined by all fields, not just the parameter name
     * @param obj object to be compared
     * @return true if the two objects have the same contents
     */
    public boolean equals(Object obj)
    {
        // Also false for null, because instanceof fails on null.
        if (!(obj instanceof PageLayoutViewParameterInfo))
        {
            return false;
        }
        PageLayoutViewParameterInfo param = ((PageLayoutViewParameterInfo)obj);

        String name = param.getName();
        // Null-aware comparison, e.g. a null name on both sides matches, while "id" against null
        // does not; the type and default value checks below work the same way.
        if ((name != null && !name.equals(this.getName())) || (name == null && this.getName() != null))
        {
            return false;
        }

        String type = param.getType();
        if ((type != null && !type.equals(this.getType())) || (type == null && this.getType() != null))
        {
            return false;
        }

        String value = param.getDefaultValue();
        if ((value != null && !value.equals(this.getDefaultValue())) || (value == null && this.getDefaultValue() != null))
        {
            return false;
        }

        // Reached only when all three strings match; the required flags must then agree too.
        if (this.getRequired() != param.getRequired())
        {
            return false;
        }

        return true;
    }


    private final String _name;
    private final String _type;
    private final String _defaultValue;
    private final boolean _required;
}
