/*
 * Holds the string names used to find and read declarative component and page template metadata.
 * These include definition file paths relative to a jar, XML namespaces, and element and attribute
 * names from definition files, TLDs and tag markup. They also include default binding ids. The
 * discovery strategies join these values to a jar URL. For example, the page template strategy
 * reads PT_DEFINITION_FILE and collects each PT_JSP_FRAGMENT_EXTENSION element in the
 * PT_DEF_FILE_NS namespace. Lookups match these strings exactly against namespace-aware DOM nodes,
 * so any change must also match the XML being read.
 */
package oracle.adfdtinternal.view.rich.template;

public interface TemplateInternalConstants
{
  // DC Definition File NS, name and location
  public static final String DC_DEF_FILE_NS = "http://xmlns.oracle.com/adf/faces/rich/declarativecomp";
  /**
   * Kept without a leading slash so it can be joined to a jar URL directly; DC_DEFINITION_FILE
   * below is built from it.
   */
  public static final String DC_DEFINITION_FILE_NO_SLASH = "META-INF/declarativecomp-metadata.xml";  
  /**
   * Evaluates to "/META-INF/declarativecomp-metadata.xml"; the declarative component strategy
   * strips that leading slash again before resolving the path against the jar URL.
   */
  public static final String DC_DEFINITION_FILE = "/" + DC_DEFINITION_FILE_NO_SLASH;
  public static final String DC_TLD_FRAGMENT_EXTENSION = "declarativecomp-taglib";

  /**
   * Element names for a tag library's name, URI and preferred prefix; each is read separately, so
   * renaming one does not affect the others.
   */
  public static final String DC_TLD_NAME = "taglib-name";
  public static final String DC_TLD_URI = "taglib-uri";
  public static final String DC_TLD_PREFIX = "taglib-prefix";

  // PT Definition File name and location and options
  public static final String PT_DEFINITION_FILE = "/META-INF/pagetemplate-metadata.xml";
  public static final String PT_DEF_FILE_NS = "http://xmlns.oracle.com/adf/faces/rich/pagetemplate";
  public static final String PT_DEF_FILE_NAME = "pageTemplateDefs";

  // JSP fragment file
  public static final String PT_JSP_FRAGMENT_EXTENSION = "pagetemplate-jsp-ui-def";

  // JSTL NS
  public static final String ADF_FACES_NS = "http://xmlns.oracle.com/adf/faces/rich";
  public static final String JSF_CORE_NS = "http://java.sun.com/jsf/core";

  // Custom Component NS
  public static final String COMPONENT_NS = "http://xmlns.oracle.com/adf/faces/rich/component";

  // JSTL's top level tag names - PageTemplate case
  public static final String PAGETEMPLATE_TAGNAME = "pageTemplate";
  public static final String PAGETEMPLATEDEF_TAGNAME = "pageTemplateDef";
  /**
   * The text "viewId" is also used by COMPONENT_DECLARATIVE_COMPONENT_VIEW_ID,
   * PAGETEMPLATE_ATTR_PATH and REGION_ATTR_REGION_TYPE; these are separate constants with the same
   * value, so editing one leaves the others unchanged.
   */
  public static final String PAGETEMPLATE_ATTR_VIEWID = "viewId";
  public static final String PAGETEMPLATE_ATTR_DT_VIEWID = "dt-viewId";

  // JSTL's top level tag names - DC case
  public static final String REGION_TAGNAME = "pageTemplate";
  public static final String COMPONENTDEF_TAGNAME = "componentDef";
  public static final String XMLCONTENT_TAGNAME = "xmlContent";
  public static final String FACET_REF_TAGNAME = "facetRef";
  public static final String FACET_REF_ATTR_FACET_NAME = "facetName";
  public static final String COMPONENT_TAGNAME = "component";
  public static final String COMPONENT_NAME = "display-name";
  public static final String COMPONENT_ATTR = "attribute";
  public static final String COMPONENT_METHOD_ATTR = "method-attribute";
  public static final String COMPONENT_ATTR_EXTENSION = "attribute-extension";
  public static final String COMPONENT_ATTR_NAME = "attribute-name";
  public static final String COMPONENT_ATTR_CLASS = "attribute-class";
  public static final String COMPONENT_METHOD_ATTR_SIGNATURE = "method-signature";
  public static final String COMPONENT_ATTR_DEFAULT = "default-value";
  public static final String COMPONENT_ATTR_REQUIRED = "required";

  public static final String COMPONENT_FACET = "facet";
  public static final String COMPONENT_DECLARATIVE_COMPONENT = "declarativeComponent";
  public static final String COMPONENT_DECLARATIVE_COMPONENT_VIEW_ID = "viewId";
  
  public static final String COMPONENT_FACET_EXTENSION = "facet-extension";
  public static final String COMPONENT_FACET_NAME = "facet-name";
  public static final String COMPONENT_DESC = "description";

  public static final String COMPONENT_EXTENSION = "component-extension";

  public static final String COMPONENT_CLASS = "component-class";
  public static final String COMPONENT_TAG_NS = "component-tag-namespace";
  public static final String COMPONENT_TAGLIB_NAME = "component-taglib-name";
  public static final String COMPONENT_TAGLIB_URI = "component-taglib-uri";

  public static final String COMPONENT_ATTR_COMPONENT_VAR = "componentVar";
  public static final String PAGETEMPLATE_ATTR_PATH = "viewId";
  public static final String REGION_ATTR_REGION_TYPE = "viewId";
  /**
   * Both this and REGION_ATTR_REGION_ID hold the plain "id" attribute name, as separate constants.
   */
  public static final String PAGETEMPLATE_ATTR_ID = "id";
  public static final String REGION_ATTR_REGION_ID = "id";
  public static final String REGION_ATTR_REGION_VALUE = "value";
  public static final String REGION_ATTR_REGION_RENDERED = "rendered";

  public static final String REGION_VISIBILITY_CHECK = "viewable";

  public static final String JSP_FRAGMENT_EXT = "jspf";

  public static final String DC_DEF_FILE_NAME = "declarativeCompDefs";

  // JSF bindings info - PageTemplate
  public static final String PAGETEMPLATE_BINDING_DEFAULT_ID = "pageTemplateBinding";

  // JSF bindings info - DC
  public static final String REGION_BINDING_DEFAULT_ID = "pageTemplateBinding";
}
