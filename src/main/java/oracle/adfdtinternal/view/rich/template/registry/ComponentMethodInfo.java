/*
 * Holds one method entry read from a template component: its name, signature string and required
 * flag, all set by the constructor and only read back through getters. equals compares all three,
 * so IPageTemplateInfo.isUpToDate finds an unchanged method among the cached ones.
 */
package oracle.adfdtinternal.view.rich.template.registry;

public class ComponentMethodInfo
{

    public ComponentMethodInfo(String name, String methodSignature, boolean isRequired)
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
     * Determine equality
     * Note: equality is determined by all fields, not just the method name
     * @param obj object to be compared
     * @return true if the two objects have the same contents
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ComponentMethodInfo))
        {
            return false;
        }
        ComponentMethodInfo method = ((ComponentMethodInfo)obj);

        String name = method.getName();
        if ((name != null && !name.equals(this.getName())) || (name == null && this.getName() != null))
        {
            return false;
        }

        String signature = method.getMethodSignature();
        if ((signature != null && !signature.equals(this.getMethodSignature())) ||
            (signature == null && this.getMethodSignature() != null))
        {
            return false;
        }

        if (this.isRequired() != method.isRequired())
        {
            return false;
        }

        return true;
    }


    private final String _name;
    private final String _methodSignature;
    private boolean _isRequired;
}
