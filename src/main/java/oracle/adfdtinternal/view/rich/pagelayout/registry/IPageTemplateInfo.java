/*
 * Lazily loads and caches metadata about one page template: display name, description, view
 * parameters, facets, method attributes, component namespace, class, taglib URI and whether a form
 * element appears. Every getter except getTemplatePath calls the subclass's init while
 * _initialized is false. init is expected to fill the fields through initializeFromRoot or
 * initializeEmpty and then set _initialized, as ReadOnlyPageTemplateInfo does. invalidate drops
 * the cache so the next getter reloads it. isUpToDate compares the cache field by field against a
 * given component element, so callers can decide whether a reload is needed.
 */
package oracle.adfdtinternal.view.rich.pagelayout.registry;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adfdt.view.rich.template.PageTemplateInfo;
import oracle.adfdtinternal.view.rich.pagelayout.util.TemplateUtils;

import org.w3c.dom.Element;

/**
 * IPageTemplateInfo contains an implementation of <code>PageTemplateInfo</code>
 * for a page template.
 *
 * 
 * @see oracle.adfdt.view.rich.template.PageTemplateInfo
 */
public abstract class IPageTemplateInfo extends PageTemplateInfo
{
  
  /**
   * Only the path is stored here; no metadata is read until a getter triggers init.
   */
  public IPageTemplateInfo(String pageTemplatePath)
  {
    _pageTemplatePath = pageTemplatePath;
  }

  /**
   * Returns the display name of the template
   *
   * @return The template's display name
   */
  @Override
  public String getDisplayName()
  {
    // The first access runs init; later accesses return the cached fields until invalidate resets
    // the flag.
    if (!_initialized)
      init();
    return _displayName;
  }

  /**
   * Returns a brief description of the template
   *
   * @return The description of the template
   */
  @Override
  public String getDescription()
  {
    if (!_initialized)
      init();
    return _description;
  }

  /**
   * Returns the location of the template
   *
   * @return The template's path.
   */
  @Override
  public String getTemplatePath()
  {
    // Returns the stored path directly without triggering init, so it works before any metadata is
    // loaded.
    return _pageTemplatePath;
  }

  /**
   * Returns a Collection of PageLayoutViewParameterInfo objects.
   *
   * @return a Collection of PageLayoutViewParameterInfo objects
   */
  @Override
  public Collection getParameters()
  {
    if (!_initialized)
      init();
    return _parameters;
  }

  /**
   * Returns a Collection of PageLayoutFacetDefinitionInfo objects.
   *
   * @return a Collection of PageLayoutFacetDefinitionInfo objects
   */
  @Override
  public Collection getFacets()
  {
    if (!_initialized)
      init();
    return _facets;
  }

  /**
   * Returns a Collection of method attribute objects.
   *
   * @return a Collection of method attribute objects
   */
  public Collection<ComponentMethodInfo> getMethods()
  {
    if (!_initialized)
      init();
    return _methods;
  }

  /**
   * Returns the namespace for the component when imported
   * into a canvas. 
   */
  public String getComponentNS()
  {
    if (!_initialized)
      init();
    return _componentNS;
  }

  /**
   * Returns the qualified class name for the component.
   */
  public String getComponentClass()
  {
    if (!_initialized)
      init();
    return _componentClass;
  }

  /**
   * Returns the taglib uri for the component.
   */
  public String getTagLibURI()
  {
    if (!_initialized)
      init();
    return _taglibURI;
  }

  /**
   * Changing the path does not clear or reload the cached metadata.
   */
  public void setTemplatePath(String path)
  {
    _pageTemplatePath = path;
  }

  @Override
  public boolean containsForm()
  {
    if (!_initialized)
    {
      init();
    }
    return _hasForm;
  }

  /**
   * Returns whether the template is defined locally.
   */
  @Override
  public abstract boolean isLocal();

  /**
   * Clears every cached field, so the next getter reloads them all.
   */
  public void invalidate()
  {
    _displayName = null;
    _description = null;
    _parameters = null;
    _componentClass = null;
    _facets = null;
    _methods = null;
    _componentNS = null;
    _taglibURI = null;
    _hasForm = false;
    _initialized = false;
  }

  /**
   * Returns true if the cached data matches the given component
   * element, or if nothing has been loaded yet; false otherwise.
   *
   * @param component the component element to compare against
   *
   * @return true if the cached data is up to date,
   * false otherwise.
   */
  public boolean isUpToDate(final Element component)
  {
    if (!_initialized)
      return true; // not loaded yet; no need to update

    String newDisplayName = TemplateUtils.getComponentTypeFromComponent(component);

    // Null-aware comparison: a null new value matches only a null cached value. For example, a new
    // "Header" against a cached null returns false.
    if ((newDisplayName != null && !newDisplayName.equals(getDisplayName()))
        ||
        (newDisplayName == null && getDisplayName() != null))
      return false;

    String newDescription = TemplateUtils.getDescriptionFromElement(component);

    if ((newDescription != null && !newDescription.equals(getDescription()))
        ||
        (newDescription == null && getDescription() != null))
      return false;

    String newCompNS = TemplateUtils.getComponentNSFromComponent(component);
    if ((newCompNS != null && !newCompNS.equals(getComponentNS()))
        ||
        (newCompNS == null && getComponentNS() != null))
      return false;

    String newTaglibURI = TemplateUtils.getTagLibURIFromComponent(component);
    if ((newTaglibURI != null && !newTaglibURI.equals(getTagLibURI()))
        ||
        (newTaglibURI == null && getTagLibURI() != null))
      return false;

    // Parameters are compared by size and then by membership through
    // PageLayoutViewParameterInfo.equals, so order is ignored: [a,b] against cached [b,a] passes.
    // Duplicates are not counted, so [a,a] against cached [a,b] also passes.
    Collection newParams = TemplateUtils.getViewParamsFromComponent(component);
    if (newParams.size() != getParameters().size())
      return false;

    Collection oldParams = getParameters();
    Iterator itr_p = newParams.iterator();
    while (itr_p.hasNext())
    {
      PageLayoutViewParameterInfo param = (PageLayoutViewParameterInfo)itr_p.
        next();
      if (!oldParams.contains(param))
        return false;
    }


    // Same size-then-contains check, with membership decided by PageLayoutFacetDefinitionInfo's
    // equals.
    Collection newFacets = TemplateUtils.getFacetDefsFromComponent(component);
    if (newFacets.size() != getFacets().size())
      return false;

    Collection oldFacets = getFacets();
    Iterator itr_f = newFacets.iterator();
    while (itr_f.hasNext())
    {
      PageLayoutFacetDefinitionInfo facet =
        (PageLayoutFacetDefinitionInfo)itr_f.next();
      if (!oldFacets.contains(facet))
        return false;
    }

    // Same size-then-contains check for method attributes, using ComponentMethodInfo's equality.
    Collection<ComponentMethodInfo> newMethods = TemplateUtils.getMethodsFromComponent(component);
    Collection<ComponentMethodInfo> cachedMethods = getMethods();
    if (newMethods.size() != cachedMethods.size())
      return false;

    for (ComponentMethodInfo newAttr: newMethods)
    {
      if (!cachedMethods.contains(newAttr))
        return false;
    }

    // The same null-aware equality as the string fields above, written as three explicit cases.
    String newCompClass = TemplateUtils.getComponentClassFromComponent(component);
    String oldCompClass = getComponentClass();
    if ((oldCompClass == null && newCompClass != null)
      ||  (newCompClass == null && oldCompClass != null)
      ||  (oldCompClass != null && !oldCompClass.equals(newCompClass)))
    {
      return false;
    }

    // The form search starts at the owning document's root element, not at the component, because
    // initializeFromRoot searches from the document root as well. findChild searches at any depth.
    boolean newHasFormValue = (TemplateUtils.findChild(
        component.getOwnerDocument().getDocumentElement(), ADFFACES_URI, "form") != null);

    if (newHasFormValue != containsForm())
      return false;

    return true;
  }



  /**
   * Implementations load their source, call initializeFromRoot or initializeEmpty, and then set
   * _initialized to true.
   */
  protected abstract void init();

  /**
   * Reads every cached field from the first component element under root. If there is no component
   * element, the helpers return nulls and empty lists without throwing, so the string fields stay
   * null rather than empty.
   */
  protected final void initializeFromRoot(Element root)
  {
    try
    {
      Element pageTemplateComp = TemplateUtils.getPageTemplateComponent(root);

      // retrieve display name and description
      _displayName = TemplateUtils.getComponentTypeFromComponent(pageTemplateComp);
      _description = TemplateUtils.getDescriptionFromElement(pageTemplateComp);

      _parameters = TemplateUtils.getViewParamsFromComponent(pageTemplateComp);
      _facets = TemplateUtils.getFacetDefsFromComponent(pageTemplateComp);
      _methods = TemplateUtils.getMethodsFromComponent(pageTemplateComp);
      _componentNS = TemplateUtils.getComponentNSFromComponent(pageTemplateComp);
      _componentClass = TemplateUtils.getComponentClassFromComponent(pageTemplateComp);
      _taglibURI = TemplateUtils.getTagLibURIFromComponent(pageTemplateComp);

      _hasForm = TemplateUtils.findChild(
        root, ADFFACES_URI, "form") != null;

    }
    catch (Exception e)
    {
      // Fields assigned before the exception keep their new values; only fields that are still
      // null get empty defaults. The failure is logged but not passed to the caller.
      initializeEmpty();
      _LOGGER.log(Level.SEVERE, e.getMessage(), e);
    }

  }

  /**
   * Fills only the fields that are still null, so loaded values survive. _componentClass and
   * _hasForm are not defaulted and stay null and false.
   */
  protected final void initializeEmpty()
  {
    if (_displayName == null)
      _displayName = "";
    if (_description == null)
      _description = "";

    // Collections.EMPTY_LIST is shared and immutable, so callers of these getters must not add to
    // the result.
    if (_parameters == null)
      _parameters = Collections.EMPTY_LIST;
    if (_facets == null)
      _facets = Collections.EMPTY_LIST;

    if (_methods == null)
      _methods = Collections.EMPTY_LIST;

    if (_componentNS == null)
      _componentNS = "";
    if (_taglibURI == null)
      _taglibURI = "";
  }



  /**
   * Set by subclasses at the end of init; the getters test it to decide whether to load.
   */
  protected boolean _initialized = false;

  private String _displayName;
  private String _description;
  private Collection _parameters;
  private Collection _facets;
  
  private Collection<ComponentMethodInfo> _methods;
  
  private String _componentNS;
  private String _componentClass;
  private String _taglibURI;
  private boolean _hasForm;
  private String _pageTemplatePath;

  /**
   * Namespace that the form element must have for containsForm and isUpToDate to find it.
   */
  private static final String ADFFACES_URI =
    "http://xmlns.oracle.com/adf/faces/rich";

  private static final Logger
    _LOGGER = Logger.getLogger(IPageTemplateInfo.class.getName());
}
