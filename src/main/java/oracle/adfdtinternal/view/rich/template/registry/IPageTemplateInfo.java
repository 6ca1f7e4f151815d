/*
 * Caches the metadata of one page template and loads it lazily from its XML: each data getter
 * calls the subclass's init the first time it is used, and init is expected to fill the fields
 * through initializeFromRoot or initializeEmpty and then set _initialized. invalidate clears the
 * cache so that the next getter reloads it. isUpToDate reads the same values from a freshly parsed
 * component element and compares them with the cache to decide whether a reload is needed.
 * Identity in equals and hashCode rests on the template path alone.
 */
package oracle.adfdtinternal.view.rich.template.registry;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adfdt.view.rich.template.PageTemplateInfo;
import oracle.adfdtinternal.view.rich.template.util.TemplateUtils;

import org.w3c.dom.Element;

public abstract class IPageTemplateInfo extends PageTemplateInfo
{

    /**
     * Only the path is stored here; nothing is parsed until the first getter that needs cached
     * data.
     */
    public IPageTemplateInfo(String pageTemplatePath)
    {
        _pageTemplatePath = pageTemplatePath;
    }

    /**
     * Like the other data getters, this triggers init on first use, so the first call may parse a
     * file and later calls return the cached value.
     */
    public String getDisplayName()
    {
        if (!_initialized)
        {
            init();
        }

        return _displayName;
    }

    public String getDescription()
    {
        if (!_initialized)
        {
            init();
        }

        return _description;
    }

    /**
     * Needs no init because the path is supplied by the constructor or setTemplatePath, not read
     * from the XML.
     */
    public String getTemplatePath()
    {
        return _pageTemplatePath;
    }

    public Collection getParameters()
    {
        if (!_initialized)
        {
            init();
        }

        return _parameters;
    }

    public Collection getFacets()
    {
        if (!_initialized)
        {
            init();
        }

        return _facets;
    }

    public Collection<ComponentMethodInfo> getMethods()
    {
        if (!_initialized)
        {
            init();
        }

        return _methods;
    }

    public String getComponentNS()
    {
        if (!_initialized)
        {
            init();
        }

        return _componentNS;
    }

    public String getComponentClass()
    {
        if (!_initialized)
        {
            init();
        }

        return _componentClass;
    }

    public String getTagLibURI()
    {
        if (!_initialized)
        {
            init();
        }

        return _taglibURI;
    }

    /**
     * Changing the path does not reset the cache; call invalidate if the cached data should be
     * reloaded from the new location.
     */
    public void setTemplatePath(String path)
    {
        _pageTemplatePath = path;
    }

    public boolean containsForm()
    {
        if (!_initialized)
        {
            init();
        }
        return _hasForm;
    }

    /**
     * Resetting _initialized makes the next getter call run init again, and init reassigns every
     * cached field from the file.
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
     * Any path not ending in ".jspx" counts as Facelets, e.g. "page.jsf" gives true and
     * "page.jspx" gives false; a null path throws NullPointerException.
     */
    public boolean isFacelets()
    {
        return !_pageTemplatePath.endsWith(".jspx");
    }

    public abstract boolean isLocal();

    /**
     * Check to see if the cached data this object is the same as the new
     * data in a component instance parsed from a template file
     *
     * @param component the component XML definition that will be checked
     * @return true if the cached data does not need to be updated
     */
    public boolean isUpToDate(Element component)
    {

        // With nothing cached yet there is nothing stale, and the next getter will load current
        // data anyway, so this returns true without forcing a load.
        if (!_initialized)
        {
            return true;
        }

        // get the new display name and check for modifications
        String displayName = TemplateUtils.getComponentTypeFromComponent(component);
        // Null-aware comparison: both null counts as unchanged, one null and one not counts as
        // changed, otherwise String.equals decides.
        if ((displayName != null && !displayName.equals(getDisplayName())) ||
            (displayName == null && getDisplayName() != null))
        {
            return false;
        }

        // get the new description and check for modifications
        String description = TemplateUtils.getDescriptionFromComponent(component);
        if ((description != null && !description.equals(getDescription())) ||
            (description == null && getDescription() != null))
        {
            return false;
        }

        // get the new namespace and check for modifications
        String componentNS = TemplateUtils.getComponentNSFromComponent(component);
        if ((componentNS != null && !componentNS.equals(getComponentNS())) ||
            (componentNS == null && getComponentNS() != null))
        {
            return false;
        }

        // get the new tag lib URI and check for modifications
        String taglibURI = TemplateUtils.getTagLibURIFromComponent(component);
        if ((taglibURI != null && !taglibURI.equals(getTagLibURI())) ||
            (taglibURI == null && getTagLibURI() != null))
        {
            return false;
        }

        // get the new view parameters and check for modifications
        Collection parameters = TemplateUtils.getViewParamsFromComponent(component);
        // Sizes are compared first, then each new parameter must be found in the cache by
        // PageLayoutViewParameterInfo.equals; e.g. new [a,b] against cached [a,c] passes the size
        // check but fails on b.
        if (parameters.size() != getParameters().size())
        {
            return false;
        }
        else
        {
            Collection cacheParams = getParameters();
            for (Iterator itr_p = parameters.iterator(); itr_p.hasNext(); )
            {
                // The cast expects the collection from TemplateUtils to hold only
                // PageLayoutViewParameterInfo objects; anything else throws ClassCastException.
                PageLayoutViewParameterInfo param = (PageLayoutViewParameterInfo)itr_p.next();
                if (!cacheParams.contains(param))
                {
                    return false;
                }
            }
        }

        // get the new view facets and check for modifications
        Collection facets = TemplateUtils.getFacetDefsFromComponent(component);
        if (facets.size() != getFacets().size())
        {
            return false;
        }
        else
        {
            Collection cacheFacets = getFacets();
            for (Iterator itr_f = facets.iterator(); itr_f.hasNext(); )
            {
                // Same size-then-membership check as for parameters, with contains relying on the
                // equality of PageLayoutFacetDefinitionInfo.
                PageLayoutFacetDefinitionInfo facet = (PageLayoutFacetDefinitionInfo)itr_f.next();
                if (!cacheFacets.contains(facet))
                {
                    return false;
                }
            }
        }

        // get the methods and check for modifications
        Collection<ComponentMethodInfo> newMethods =
            TemplateUtils.getMethodsFromComponent(component);
        Collection<ComponentMethodInfo> currentMethods =
            getMethods();
        // A different number of methods is a change; the loop below then requires each new entry
        // to be found in the cached collection.
        if (newMethods.size() != currentMethods.size())
        {
            return false;
        }
        for (ComponentMethodInfo info : newMethods)
        {
            if (!currentMethods.contains(info))
            {
                return false;
            }
        }

        // get the new component class and check for modifications
        String newComponentClass = TemplateUtils.getComponentClassFromComponent(component);
        String componentClass = getComponentClass();
        // Same null-aware comparison as above, with the null cases spelled out separately before
        // the equals call.
        if ((componentClass == null && newComponentClass != null) ||
            (newComponentClass == null && componentClass != null) ||
            (componentClass != null && !componentClass.equals(newComponentClass)))
        {
            return false;
        }

        // check for a form
        boolean containsForm =
            TemplateUtils.findChild(component.getOwnerDocument().getDocumentElement(),
                                    "http://xmlns.oracle.com/adf/faces/rich", "form") != null;
        if (containsForm != containsForm())
        {
            return false;
        }
        // Reached only when every cached value matched what the new component yields.
        return true;
    }

    /**
     * Implementations must leave the fields filled and set _initialized to true; otherwise every
     * getter call runs init again.
     */
    protected abstract void init();

    /**
     * Final so that every subclass fills the fields the same way; the subclass supplies only the
     * parsed root element.
     */
    protected final void initializeFromRoot(Element root)
    {
        try
        {
            //Attempt to load all the data from the file if possible
            Element pageTemplateComp = TemplateUtils.getPageTemplateComponent(root);
            _displayName = TemplateUtils.getComponentTypeFromComponent(pageTemplateComp);
            _description = TemplateUtils.getDescriptionFromComponent(pageTemplateComp);
            _parameters = TemplateUtils.getViewParamsFromComponent(pageTemplateComp);
            _facets = TemplateUtils.getFacetDefsFromComponent(pageTemplateComp);
            _methods = TemplateUtils.getMethodsFromComponent(pageTemplateComp);
            _componentNS = TemplateUtils.getComponentNSFromComponent(pageTemplateComp);
            _componentClass = TemplateUtils.getComponentClassFromComponent(pageTemplateComp);
            _taglibURI = TemplateUtils.getTagLibURIFromComponent(pageTemplateComp);
            _hasForm =
                    TemplateUtils.findChild(root, "http://xmlns.oracle.com/adf/faces/rich", "form") !=
                    null;
        }
        catch (Exception e)
        {
            // Fields assigned before the failure keep their values, and initializeEmpty replaces
            // only those still null with defaults.
            initializeEmpty();
            _LOGGER.log(Level.SEVERE, e.getMessage(), e);
        }
    }

    /**
     * Only fields that are still null are replaced; _description and _componentClass stay null and
     * _hasForm keeps its value, so callers must handle those.
     */
    protected final void initializeEmpty()
    {
        //Make sure none of the fields are null, but use defaults instead
        if (_displayName == null)
        {
            _displayName = "";
        }

        if (_parameters == null)
        {
            // Collections.EMPTY_LIST is immutable and shared, so callers cannot add to these
            // defaults.
            _parameters = Collections.EMPTY_LIST;
        }

        if (_facets == null)
        {
            _facets = Collections.EMPTY_LIST;
        }

        if (_methods == null)
        {
            _methods = Collections.EMPTY_LIST;
        }

        if (_componentNS == null)
        {
            _componentNS = "";
        }

        if (_taglibURI == null)
        {
            _taglibURI = "";
        }
    }

    /**
     * Calls getDisplayName, so it may trigger init; an empty name, such as the "" set by
     * initializeEmpty, falls back to the template path.
     */
    public String toString()
    {
        String display = getDisplayName();

        if (display == null || "".equals(display))
        {
            display = _pageTemplatePath;
        }

        return display;
    }

    /**
     * Only the template path is compared, so two instances of different subclasses with the same
     * path are equal whatever their cached data.
     */
    public boolean equals(Object object)
    {
        // Simplification
        if (this == object)
        {
            return true;
        }

        // If the object is not a IPageTemplateInfo object, then we assume
        // equality has been applied on a non-IPageTemplateInfo object
        if (!(object instanceof IPageTemplateInfo))
        {
            return false;
        }

        // Preconditions:
        //  - object is not null
        //  - "this" is not null
        //  - object 'the other' is not equal to "this"
        //  - object 'the other' is some type of IPageTemplateInfo object
        IPageTemplateInfo other = (IPageTemplateInfo)object;

        // Compare PageTemplate path
        // - a null path is never equal to a non-null one
        // - a non-null path is equal to another non-null path
        //   if the two non-null paths have the same content
        if (_pageTemplatePath == null ? other.getTemplatePath() != null
                                      : !_pageTemplatePath.equals(other.getTemplatePath()))
        {
            return false;
        }

        return true;
    }

    /**
     * Mixes the path's hash into a fixed seed with multiplier 37; a null path contributes 0.
     */
    public int hashCode()
    {
        int PRIME = 37;

        int result = 17;
        result = PRIME * result + (_pageTemplatePath == null ? 0 : _pageTemplatePath.hashCode());

        return result;
    }


    /**
     * Protected so that subclasses can set it at the end of init; the getters and isUpToDate read
     * it to decide whether data is loaded.
     */
    protected boolean _initialized = false;
    private String _displayName;
    private String _description;
    /**
     * Holds PageLayoutViewParameterInfo entries, as the cast in isUpToDate expects; _facets
     * likewise holds PageLayoutFacetDefinitionInfo.
     */
    private Collection _parameters;
    private Collection _facets;
    private Collection<ComponentMethodInfo> _methods;
    private String _componentNS;
    private String _componentClass;
    private String _taglibURI;
    private boolean _hasForm;
    private String _pageTemplatePath;
    private static final Logger _LOGGER =
        Logger.getLogger(IPageTemplateInfo.class.getName());
}
