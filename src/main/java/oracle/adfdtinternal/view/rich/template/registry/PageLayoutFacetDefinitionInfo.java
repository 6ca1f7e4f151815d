/*
 * Describes one facet of a page template by name and description. Both fields are final and set by
 * the constructor, and equals compares both, so IPageTemplateInfo.isUpToDate treats a change to
 * either as a change to the template.
 */
package oracle.adfdtinternal.view.rich.template.registry;

public class PageLayoutFacetDefinitionInfo
{

    public PageLayoutFacetDefinitionInfo(String name, String description)
    {
        _name = name;
        _description = description;
    }

    public String getName()
    {
        return _name;
    }

    public String getDescription()
    {
        return _description;
    }

    /**
     * Determine equality
     * Note: equality is determined by all fields, not just the facet name
     * @param obj object to be compared
     * @return true if the two objects have the same contents
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PageLayoutFacetDefinitionInfo))
        {
            return false;
        }
        PageLayoutFacetDefinitionInfo facet = ((PageLayoutFacetDefinitionInfo)obj);

        String name = facet.getName();
        if ((name != null && !name.equals(this.getName())) || (name == null && this.getName() != null))
        {
            return false;
        }

        String description = facet.getDescription();
        if ((description != null && !description.equals(this.getDescription())) ||
            (description == null && this.getDescription() != null))
        {
            return false;
        }

        return true;
    }


    private final String _name;
    private final String _description;
}
