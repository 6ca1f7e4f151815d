/*
 * Value object for one facet of a component definition, by name and description. It is compared
 * field by field so that isUpToDate can match freshly parsed facets against cached ones with
 * Collection.contains.
 */
package oracle.adfdtinternal.view.rich.pagelayout.registry;

public class PageLayoutFacetDefinitionInfo
{
  public PageLayoutFacetDefinitionInfo(String name,
                                       String description)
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
   * Two instances are equal when name and description match, with null equal only to null.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof PageLayoutFacetDefinitionInfo))
      return false;

    PageLayoutFacetDefinitionInfo facet = (PageLayoutFacetDefinitionInfo)obj;
    String name = facet.getName();

    if ((name != null && !name.equals(getName()))
        ||
        (name == null && getName() != null))
      return false;

    String description = facet.getDescription();
    if ((description != null && !description.equals(getDescription()))
        ||
        (description == null && getDescription() != null))
      return false;

    return true;
  }

  private final String _name;
  private final String _description;
}
