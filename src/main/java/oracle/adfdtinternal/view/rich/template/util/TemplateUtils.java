package oracle.adfdtinternal.view.rich.template.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.adfdtinternal.view.rich.template.registry.ComponentMethodInfo;
import oracle.adfdtinternal.view.rich.template.registry.ComponentTagLibInfo;
import oracle.adfdtinternal.view.rich.template.registry.PageLayoutFacetDefinitionInfo;
import oracle.adfdtinternal.view.rich.template.registry.PageLayoutViewParameterInfo;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TemplateUtils {

    private static final Logger _LOGGER = Logger.getLogger(TemplateUtils.class.getName());

    /**
     * Gets ComponentTagLibInfo items from the project metadata.
     * @param document The project metadata document
     * @param bReadOnly Flag indicating whether or not the returned tag libraries
     * should be marked read-only.
     * @return Collection of ComponentTagLibInfo items possibly empty
     */
    public static Collection<ComponentTagLibInfo> getTagLibInfosFromProjectMetadata(Document document,
                                                                                    boolean bReadOnly) {
        Element root = document.getDocumentElement();
        NodeList taglibDefs = root.getElementsByTagName("declarativecomp-taglib");
        if (taglibDefs != null && taglibDefs.getLength() > 0) {
            ArrayList<ComponentTagLibInfo> ret = new ArrayList<ComponentTagLibInfo>();

            for (int i = 0; i < taglibDefs.getLength(); i++) {
                Element tldDef = (Element)taglibDefs.item(i);

                // Get the values
                String tldName =
                    getChildNodeTextValue(tldDef, "http://xmlns.oracle.com/adf/faces/rich/declarativecomp",
                                          "taglib-name");
                String tldURI =
                    getChildNodeTextValue(tldDef, "http://xmlns.oracle.com/adf/faces/rich/declarativecomp",
                                          "taglib-uri");
                String tldPrefix =
                    getChildNodeTextValue(tldDef, "http://xmlns.oracle.com/adf/faces/rich/declarativecomp",
                                          "taglib-prefix");

                // We need the name and URI
                if (tldName != null &&
                    tldURI != null) {
                    ret.add(
                            new ComponentTagLibInfo(
                            tldName, tldURI, tldPrefix, bReadOnly, ComponentTagLibInfo.TagLibType.LOCAL));
                }
            }
            
            return ret;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Find the direct child element of <code>root</code> with the desired name
     * @param root parent node
     * @param ns namespace for the desired element
     * @param localName local name of the desired element
     * @return the matching element
     */
    public static Element findDirectChild(Node root, String ns, String localName) {
        if (root == null) {
            return null;
        }

        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (Node.ELEMENT_NODE == node.getNodeType()) {
                Element elem = (Element)node;

                if (ns.equals(elem.getNamespaceURI()) && localName.equals(elem.getLocalName())) {
                    return elem;
                }
            }
        }

        return null;
    }

    /**
     * Find the first child element under the root element with the desired name
     * @param root root element
     * @param ns namespace for the desired element
     * @param localName local name of the desired element
     * @return the matching element
     */
    public static Element findChild(Node root, String ns, String localName) {
        if (root == null) {
            return null;
        }

        if (Node.ELEMENT_NODE == root.getNodeType() && ns.equals(root.getNamespaceURI()) &&
            localName.equals(root.getLocalName())) {
            return (Element)root;
        }

        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (Node.ELEMENT_NODE == node.getNodeType()) {
                Element elem = (Element)node;

                if (ns.equals(elem.getNamespaceURI()) && localName.equals(elem.getLocalName())) {
                    return elem;
                }

                Element ret = findChild(elem, ns, localName);
                if (ret != null) {
                    return ret;
                }
            }
        }

        return null;
    }

    /**
     * Finds a matching element at any depth under the parent and returns its text as a string
     * @param parent Parent element
     * @param namespace Namespace for the child element
     * @param childName Name of the child element
     * @return String value or null
     */
    public static String getChildNodeTextValue(Element parent, String namespace, String childName) {
        Node node = TemplateUtils.findChild(parent, namespace, childName);
        if (node == null) {
            return null;
        }
        
        return getTextNodeValue(node);
    }

    /**
     * Gets the first text node value of the node
     * @param node The parent node
     * @return String value or null
     */
    public static String getTextNodeValue(Node node) {
        if (node.hasChildNodes()) {
            // Walk the children
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() == Node.TEXT_NODE) {
                    String ret = child.getNodeValue();
                    if (ret != null) {
                        ret = ret.trim();
                    }
                    return ret;
                }
            }
        }
        return null;
    }

    /**
     * Gets the page template component display name
     */
    public static String getComponentTypeFromComponent(Element pageTemplateComp) {
        return getChildNodeTextValue(pageTemplateComp, "http://xmlns.oracle.com/adf/faces/rich/component",
                                     "display-name");
    }

    /**
     * Gets the description for the page template or pagetemplate component from a specified element
     */
    public static String getDescriptionFromElement(Element element) {
        return getChildNodeTextValue(element, "http://xmlns.oracle.com/adf/faces/rich/component", 
                                     "description");
    }

    /**
     * Gets the page template component description
     */
    public static String getDescriptionFromComponent(Element pageTemplateComp) {
        Element description =
            TemplateUtils.findDirectChild(pageTemplateComp, "http://xmlns.oracle.com/adf/faces/rich/component",
                                          "description");
        if (description == null) {
            return null;
        }

        return getTextNodeValue(description);
    }

    public static String getComponentNSFromComponent(Element pageTemplateComp) {
        if (pageTemplateComp == null) {
            return null;
        }
        
        NodeList compExts =
            pageTemplateComp.getElementsByTagNameNS("http://xmlns.oracle.com/adf/faces/rich/component",
                                                    "component-extension");
        if (compExts != null && compExts.getLength() > 0) {
            return getChildNodeTextValue((Element)compExts.item(0),
                                         "http://xmlns.oracle.com/adf/faces/rich/component",
                                         "component-tag-namespace");
        }
        
        return null;
    }

    public static String getTagLibURIFromComponent(Element pageTemplateComp) {
        if (pageTemplateComp == null) {
            return null;
        }

        NodeList compExts =
            pageTemplateComp.getElementsByTagNameNS("http://xmlns.oracle.com/adf/faces/rich/component",
                                                    "component-extension");
        if (compExts != null && compExts.getLength() > 0) {
            return getChildNodeTextValue((Element)compExts.item(0),
                                         "http://xmlns.oracle.com/adf/faces/rich/component",
                                         "component-taglib-uri");
        }

        return null;
    }

    /**
     * Gets a Collection of the view parameter objects
     */
    public static Collection getViewParamsFromComponent(Element pageTemplateComp) {
        if (pageTemplateComp == null) {
            return Collections.EMPTY_LIST;
        }
        
        ArrayList ret = new ArrayList();
        NodeList attrs =
            pageTemplateComp.getElementsByTagNameNS("http://xmlns.oracle.com/adf/faces/rich/component", 
                                                    "attribute");
        if (attrs == null || attrs.getLength() <= 0) {
            return Collections.EMPTY_LIST;
        }
        for (int i = 0; i < attrs.getLength(); i++) {
            Element attr = (Element)attrs.item(i);
            String name =
                getChildNodeTextValue(attr, "http://xmlns.oracle.com/adf/faces/rich/component",
                                      "attribute-name");
            String type =
                getChildNodeTextValue(attr, "http://xmlns.oracle.com/adf/faces/rich/component",
                                      "attribute-class");
            String defaultValue =
                getChildNodeTextValue(attr, "http://xmlns.oracle.com/adf/faces/rich/component",
                                      "default-value");
            String requiredText =
                getChildNodeTextValue(attr, "http://xmlns.oracle.com/adf/faces/rich/component",
                                      "required");
            boolean required = false;
            if (requiredText != null) {
                required = Boolean.valueOf(requiredText).booleanValue();
            }

            ret.add(new PageLayoutViewParameterInfo(name, type, defaultValue, required));
        }
        
        return ret;
    }

    /**
     * Gets a Collection of the facet definition objects.
     */
    public static Collection getFacetDefsFromComponent(Element pageTemplateComp) {
        if (pageTemplateComp == null) {
            return Collections.EMPTY_LIST;
        }
        
        ArrayList ret = new ArrayList();
        NodeList facets =
            pageTemplateComp.getElementsByTagNameNS("http://xmlns.oracle.com/adf/faces/rich/component", 
                                                    "facet");
        if (facets == null || facets.getLength() <= 0) {
            return Collections.EMPTY_LIST;
        }
        for (int i = 0; i < facets.getLength(); i++) {
            Element facet = (Element)facets.item(i);
            String name =
                getChildNodeTextValue(facet, "http://xmlns.oracle.com/adf/faces/rich/component",
                                      "facet-name");
            String desc =
                getChildNodeTextValue(facet, "http://xmlns.oracle.com/adf/faces/rich/component",
                                      "description");

            ret.add(new PageLayoutFacetDefinitionInfo(name, desc));
        }
        
        return ret;
    }

    /**
     * Collects the view ids of the page declarative components.
     * @param root - the document root node
     * @param declarativeComponents - the list to fill
     */
    public static void populateDeclarativeComponents(Element root, List<String> declarativeComponents) {
        if (root == null) {
            return;
        }

        if (Node.ELEMENT_NODE == root.getNodeType() && "declarativeComponent".equals(root.getLocalName())) {
            NamedNodeMap map = root.getAttributes();
            if (null != map) {
                Node attrNode = map.getNamedItem("viewId");
                if (attrNode != null) {
                    String viewId = ((Attr)attrNode).getValue();
                    declarativeComponents.add(viewId);
                }
            }
        }

        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (Node.ELEMENT_NODE == node.getNodeType()) {
                Element elem = (Element)node;

                populateDeclarativeComponents(elem, declarativeComponents);
            }
        }

    }

    /**
     * Gets a Collection of the method objects
     * @param component the component element
     */
    public static Collection<ComponentMethodInfo> getMethodsFromComponent(Element component) {
        if (component == null) {
            return Collections.emptyList();
        }
        
        ArrayList<ComponentMethodInfo> ret = new ArrayList<ComponentMethodInfo>();
        NodeList methods = component.getElementsByTagNameNS("http://xmlns.oracle.com/adf/faces/rich/component", "method-attribute");
        if (methods == null || methods.getLength() <= 0) {
            return Collections.emptyList();
        }
        for (int i = 0; i < methods.getLength(); i++) {
            Element method = (Element)methods.item(i);
            String name = getChildNodeTextValue(method, "http://xmlns.oracle.com/adf/faces/rich/component", "attribute-name");
            String methodSignature = getChildNodeTextValue(method, "http://xmlns.oracle.com/adf/faces/rich/component", "method-signature");
            String requiredText = getChildNodeTextValue(method, "http://xmlns.oracle.com/adf/faces/rich/component", "required");
            boolean required = false;
            if (requiredText != null) {
                required = Boolean.valueOf(requiredText).booleanValue();
            }

            ret.add(new ComponentMethodInfo(name, methodSignature, required));
        }
        
        return ret;

    }

    public static String getComponentClassFromComponent(Element pageTemplateComp) {
        return getChildNodeTextValue(pageTemplateComp, "http://xmlns.oracle.com/adf/faces/rich/component",
                                     "component-class");

    }

    /**
     * Gets the page template component node
     */
    public static Element getPageTemplateComponent(Node root) {
        return findChild(root, "http://xmlns.oracle.com/adf/faces/rich/component",
                                      "component");
    }
    
    /**
     * Set the specified Feature 
     * @param factory - the DocumentBuilderFactory.
     * @param feature - the Feature name (http://apache.org/xml/features/nonvalidating/load-external-dtd for instance).
     * @param value - the value for the feature.
     */
    public static void setFactoryFeature(DocumentBuilderFactory factory,String feature,boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException e) {
            _LOGGER.log(Level.FINEST, e.getMessage(), e);
        }
    }

}
