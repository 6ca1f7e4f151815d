/*
 * Holds one method entry read from a template component: its name, signature string and required
 * flag, all set by the constructor and only read back through getters.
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


    private final String _name;
    private final String _methodSignature;
    private boolean _isRequired;
}
