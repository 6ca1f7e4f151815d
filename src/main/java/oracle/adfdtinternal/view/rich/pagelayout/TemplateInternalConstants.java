/*
 * Collects the string constants shared by the page layout code: XML tag and attribute names used
 * in page templates and component metadata, namespace URIs, context parameter names and the paths
 * of metadata files inside a library. As an interface made only of static final fields, it holds
 * no state, and other classes refer to the values by name, as the discovery strategies do with
 * DC_DEFINITION_FILE and PT_DEFINITION_FILE. Several constants hold the same string under
 * different names, so changing one value does not change its twin.
 */
package oracle.adfdtinternal.view.rich.pagelayout;

/**
 *  Internal constants for the pagelayout package
 */
public interface TemplateInternalConstants  
{
  // Various namespace definitions
  // A namespace is introduced in the template
  // The condition is that the namespace prefix is used only as a prefix
  // for identifying JSF components
  // All other meta data, such as destination, attribute.. etc
  // is not namespace-identified.
  public static final String COMPONENT_NS = 
                                          "http://xmlns.oracle.com/adf/faces/rich/component";

  // Tag name for page template
  public static final String PAGETEMPLATE_TAGNAME = "pageTemplate";
  /**
   * Differs from PAGETEMPLATE_TAGNAME only by the Def suffix, so a prefix match such as
   * startsWith("pageTemplate") would accept both names.
   */
  public static final String PAGETEMPLATEDEF_TAGNAME = "pageTemplateDef";
  public static final String PAGETEMPLATE_ATTR_VIEWID = "viewId";
  /**
   * This is the viewId attribute name with a dt- prefix; the two are distinct strings, so a lookup
   * by one never finds the other.
   */
  public static final String PAGETEMPLATE_ATTR_DT_VIEWID = "dt-viewId";

  // Tag name for region
  public static final String REGION_TAGNAME = "pageTemplate";

  // Static components that are used to group page template content 
  public static final String COMPONENTDEF_TAGNAME       = "componentDef";
  /**
   * Like COMPONENTDEF_TAGNAME, this names a grouping element for template content rather than a
   * JSF component.
   */
  public static final String XMLCONTENT_TAGNAME       = "xmlContent";

  // Component tags and component metadata element names
  public static final String FACET_REF_TAGNAME = "facetRef";
  /**
   * The attribute of a facetRef element that holds the facet name.
   */
  public static final String FACET_REF_ATTR_FACET_NAME = "facetName";
  public static final String COMPONENT_TAGNAME = "component";
  /**
   * The entries from here to COMPONENT_TAGLIB_URI are metadata element names in lower-case
   * hyphenated form, unlike the camel-case tag and attribute names above.
   */
  public static final String COMPONENT_NAME       = "display-name";
  public static final String COMPONENT_ATTR       = "attribute";
  public static final String COMPONENT_METHOD_ATTR       = "method-attribute";
  public static final String COMPONENT_ATTR_EXTENSION  = "attribute-extension";
  public static final String COMPONENT_ATTR_NAME  = "attribute-name";
  public static final String COMPONENT_ATTR_CLASS  = "attribute-class";
  public static final String COMPONENT_METHOD_ATTR_SIGNATURE  = "method-signature";
  public static final String COMPONENT_ATTR_DEFAULT  = "default-value";
  public static final String COMPONENT_ATTR_REQUIRED  = "required";
  public static final String COMPONENT_FACET       = "facet";
  public static final String COMPONENT_FACET_EXTENSION  = "facet-extension";
  public static final String COMPONENT_FACET_NAME  = "facet-name";
  public static final String COMPONENT_DESC       = "description";
  public static final String COMPONENT_EXTENSION  = "component-extension";
  public static final String COMPONENT_CLASS       = "component-class";
  public static final String COMPONENT_TAG_NS  = "component-tag-namespace";
  public static final String COMPONENT_TAGLIB_NAME  = "component-taglib-name";
  public static final String COMPONENT_TAGLIB_URI  = "component-taglib-uri";
  /**
   * Unlike its neighbours, this value is camel case, which matches the tag attribute names rather
   * than the hyphenated metadata elements.
   */
  public static final String COMPONENT_ATTR_COMPONENT_VAR  = "componentVar";

  // Page template attributes
  // Used when binding a component with a specific page template
  public static final String PAGETEMPLATE_ATTR_PATH = "viewId";
  /**
   * Has the same value as PAGETEMPLATE_ATTR_PATH and PAGETEMPLATE_ATTR_VIEWID, so region and
   * template lookups read the same attribute.
   */
  public static final String REGION_ATTR_REGION_TYPE = "viewId";
  // id attribute
  public static final String PAGETEMPLATE_ATTR_ID = "id";
  /**
   * Shares its value with PAGETEMPLATE_ATTR_ID.
   */
  public static final String REGION_ATTR_REGION_ID = "id";
  // value attribute
  public static final String REGION_ATTR_REGION_VALUE = "value";
  // rendered attribute
  public static final String REGION_ATTR_REGION_RENDERED = "rendered";

  // viewable validator for a region
  public static final String REGION_VISIBILITY_CHECK = "viewable";
  // Default ID that will be used to bind to an page template
  public static final String REGION_BINDING_DEFAULT_ID = "pageTemplateBinding";
  // Default ID that will be used to bind to an page template
  public static final String PAGETEMPLATE_BINDING_DEFAULT_ID = "pageTemplateBinding";

  // The resource descriptor extension for JSP Fragment
  public static final String JSP_FRAGMENT_EXT       = "jspf";
  /**
   * The root element name of the declarative component definition file; PT_DEF_FILE_NAME is the
   * page template counterpart.
   */
  public static final String DC_DEF_FILE_NAME =  "declarativeCompDefs";
  /**
   * The fully qualified class name is kept as a string, so referring to it gives this interface no
   * compile-time dependency on that class.
   */
  public static final String DC_BASE_COMPONENT_CLASS =  "oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent";
  /**
   * The page template counterpart of this fragment element name is PT_JSP_FRAGMENT_EXTENSION.
   */
  public static final String DC_JSP_FRAGMENT_EXTENSION = "declarativecomp-jsp-ui-def";
  
  public static final String PT_LIBRARY_NAME_EXTENSION = "region-library";
  /**
   * These two values are servlet context parameter names, while REGION_DEPLOY_OUTPUT_PATH below is
   * a plain relative name.
   */
  public static final String REGION_LIBRARY_CONTEXT_PARAM = "oracle.adf.view.faces.webapp.Region.libraryName";
  public static final String REGION_DEPLOY_PATH_CONTEXT_PARAM = "oracle.adf.view.faces.webapp.Region.deploymentPath";
  public static final String REGION_DEPLOY_OUTPUT_PATH = "regionDefinitions";

  /**
   * A namespace for template metadata that is kept separate from the component and definition file
   * namespaces in this interface.
   */
  public static final String PT_METADATA_NS = "http://xmlns.oracle.com/adfdt/faces/rich/template/metadata";
  public static final String IS_ADFFACES_DC_MD = "isAdfFacesDeclarativeComponent";
  public static final String ADFFACES_DC_URL_MD = "declarativeComponentURL";

  public static final String ADF_FACES_NS ="http://xmlns.oracle.com/adf/faces/rich";
  public static final String JSF_CORE_NS = "http://java.sun.com/jsf/core";

  //the ADF-DT namespace for the new declarative component definion file
  public static final String DC_DEF_FILE_NS = "http://xmlns.oracle.com/adf/faces/rich/declarativecomp";
  //the  declarative component path within a library/jar/zip
  public static final String DC_DEFINITION_FILE_NO_SLASH = "META-INF/declarativecomp-metadata.xml";
  /**
   * The same path as DC_DEFINITION_FILE_NO_SLASH with a leading slash; the discovery strategy
   * strips that slash before resolving the path against a jar URL, which gives the NO_SLASH form.
   */
  public static final String DC_DEFINITION_FILE = "/META-INF/declarativecomp-metadata.xml";
  //the Declarative Component tag TLD XML fragment extension
  public static final String DC_TLD_FRAGMENT_EXTENSION = "declarativecomp-taglib";
  /**
   * Element names in the declarative component metadata that carry the tag library name, URI and
   * prefix.
   */
  public static final String DC_TLD_NAME = "taglib-name";
  public static final String DC_TLD_URI  = "taglib-uri";
  public static final String DC_TLD_PREFIX  = "taglib-prefix";

  //the Page template definition file
  public static final String PT_DEFINITION_FILE =  "/META-INF/pagetemplate-metadata.xml";
  /**
   * PageTemplateDefaultStrategy searches for pagetemplate-jsp-ui-def elements in this namespace.
   */
  public static final String PT_DEF_FILE_NS =  "http://xmlns.oracle.com/adf/faces/rich/pagetemplate";
  public static final String PT_DEF_FILE_NAME =  "pageTemplateDefs";

  //the Page template fragment extension
  public static final String PT_JSP_FRAGMENT_EXTENSION = "pagetemplate-jsp-ui-def";

  //the Page template definition file
  public static final String REGION_DEFINITION_FILE =  "/META-INF/pagetemplate-metadata.xml";
  /**
   * These equal PT_DEFINITION_FILE, PT_DEF_FILE_NS and PT_DEF_FILE_NAME, so regions resolve to the
   * same file, namespace and root element as page templates.
   */
  public static final String REGION_DEF_FILE_NS =  "http://xmlns.oracle.com/adf/faces/rich/pagetemplate";
  public static final String REGION_DEF_FILE_NAME =  "pageTemplateDefs";
}
