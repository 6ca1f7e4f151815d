/*
 * Static helpers that read declarative component metadata from DOM trees. They locate the
 * component element and pull display name, description, attributes, facets, method attributes,
 * namespace, class and taglib URI from its descendants in the component namespace; they also read
 * taglib declarations from project metadata. Most lookups go through getChildNodeTextValue, which
 * uses findChild's depth-first search and returns the first text child, trimmed. Missing elements
 * give null strings or empty collections, and the component readers accept a null element.
 */
package oracle.adfdtinternal.view.rich.pagelayout.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import oracle.adfdtinternal.view.rich.pagelayout.registry.ComponentMethodInfo;
import oracle.adfdtinternal.view.rich.pagelayout.registry.ComponentTagLibInfo;
import oracle.adfdtinternal.view.rich.pagelayout.registry.PageLayoutFacetDefinitionInfo;
import oracle.adfdtinternal.view.rich.pagelayout.registry.PageLayoutViewParameterInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TemplateUtils
{


  /**
   * Searches the whole subtree, so the result is the first display-name in document order under
   * the component, even when it is nested deeper.
   */
  public static String getComponentTypeFromComponent(Element pageTemplateComp)
  {
    return getChildNodeTextValue(pageTemplateComp,
        DECL_COMPONENT_URI, "display-name");
  }

  public static String getComponentNSFromComponent(Element pageTemplateComp)
  {
    if (pageTemplateComp == null)
      return null;

    // getElementsByTagNameNS matches descendants at any depth. Only the first component-extension
    // is used, and the value is the first component-tag-namespace found inside it.
    NodeList compExts = pageTemplateComp.getElementsByTagNameNS(DECL_COMPONENT_URI,
                                                  "component-extension");

    if (compExts != null && compExts.getLength() > 0)
    {
      return getChildNodeTextValue((Element)compExts.item(0),
                                  DECL_COMPONENT_URI, "component-tag-namespace");

    }

    return null;
  }

  public static String getTagLibURIFromComponent(Element pageTemplateComp)
  {
    if (pageTemplateComp == null)
      return null;

    NodeList compExts = pageTemplateComp.getElementsByTagNameNS(DECL_COMPONENT_URI,
                                                  "component-extension");

    if (compExts != null && compExts.getLength() > 0)
    {
      return getChildNodeTextValue((Element)compExts.item(0),
                                  DECL_COMPONENT_URI, "component-taglib-uri");

    }

    return null;
  }


  /**
   * Each attribute element in the component namespace, at any depth, becomes one
   * PageLayoutViewParameterInfo, in document order.
   */
  public static Collection getViewParamsFromComponent(Element pageTemplateComp)
  {
    if (pageTemplateComp == null)
      return Collections.EMPTY_LIST;

    ArrayList ret = new ArrayList();

    NodeList attrs = pageTemplateComp.getElementsByTagNameNS(DECL_COMPONENT_URI,
                                                       "attribute");

    if (attrs != null && attrs.getLength() > 0)
    {
      for (int i = 0; i < attrs.getLength(); ++i)
      {
        Element attr = (Element)attrs.item(i);

        String name = getChildNodeTextValue(attr, DECL_COMPONENT_URI, "attribute-name");
        String type = getChildNodeTextValue(attr, DECL_COMPONENT_URI,"attribute-class");
        String defaultValue = getChildNodeTextValue(attr, DECL_COMPONENT_URI,"default-value");
        String requiredText = getChildNodeTextValue(attr, DECL_COMPONENT_URI,"required");
        boolean required = false;
        // Boolean.valueOf gives true only for "true" in any letter case; other text such as "yes"
        // gives false, as does a missing required element.
        if (requiredText != null)
          required = Boolean.valueOf(requiredText);

        PageLayoutViewParameterInfo param =
          new PageLayoutViewParameterInfo(name, type, defaultValue, required);

        ret.add(param);
      }
      return ret;
    }
    else
    {
      // With no matches the result is the shared immutable empty list; otherwise it is a fresh
      // ArrayList.
      return Collections.EMPTY_LIST;
    }
  }

  /**
   * Unlike the other readers, this looks only at direct children, so a description nested inside a
   * facet or attribute is not taken as the element's own.
   */
  public static String getDescriptionFromElement(Element element)
  {
    return getDirectChildNodeTextValue(element, DECL_COMPONENT_URI,
        "description");
  }

  /**
   * Each facet element at any depth becomes one facet definition. Its name and description are
   * searched within that facet's subtree.
   */
  public static Collection getFacetDefsFromComponent(Element pageTemplateComp)
  {
    if (pageTemplateComp == null)
      return Collections.EMPTY_LIST;

    ArrayList ret = new ArrayList();

    NodeList facets = pageTemplateComp.getElementsByTagNameNS(DECL_COMPONENT_URI,
                                                       "facet");

    if (facets != null && facets.getLength() > 0)
    {
      for (int i = 0; i < facets.getLength(); ++i)
      {
        Element facet = (Element)facets.item(i);

        String name = getChildNodeTextValue(facet, DECL_COMPONENT_URI, "facet-name");
        String desc = getChildNodeTextValue(facet, DECL_COMPONENT_URI,"description");
        PageLayoutFacetDefinitionInfo param =
          new PageLayoutFacetDefinitionInfo(name, desc);

        ret.add(param);
      }
      return ret;
    }
    else
    {
      return Collections.EMPTY_LIST;
    }
  }

  /**
   * Same pattern as getViewParamsFromComponent, applied to method-attribute elements, with the
   * same rule for the required text.
   */
  public static Collection<ComponentMethodInfo> getMethodsFromComponent(Element component)
  {
    if (component == null)
      return Collections.emptyList();

    ArrayList<ComponentMethodInfo> ret = new ArrayList<ComponentMethodInfo>();

    NodeList methods = component.getElementsByTagNameNS(DECL_COMPONENT_URI,
                                                       "method-attribute");

    if (methods != null && methods.getLength() > 0)
    {
      for (int i = 0; i < methods.getLength(); ++i)
      {
        Element method = (Element)methods.item(i);

        String name = getChildNodeTextValue(method, DECL_COMPONENT_URI, "attribute-name");
        String methodSignature = getChildNodeTextValue(method, DECL_COMPONENT_URI,"method-signature");
        String requiredText = getChildNodeTextValue(method, DECL_COMPONENT_URI,"required");
        boolean required = false;
        if (requiredText != null)
          required = Boolean.valueOf(requiredText);

        ComponentMethodInfo attr =
          new ComponentMethodInfo(name, methodSignature, required);
        ret.add(attr);
      }
      return ret;
    }
    else
    {
      return Collections.emptyList();
    }
  }

  public static String getComponentClassFromComponent(Element pageTemplateComp)
  {
    return getChildNodeTextValue(pageTemplateComp,
        DECL_COMPONENT_URI, "component-class");
  }

  /**
   * Returns the first component element in document order below root. root itself is never
   * matched.
   */
  public static Element  getPageTemplateComponent(Node root)
  {
      return findChild(root, DECL_COMPONENT_URI, "component");
  }

  /**
   * Matches on the exact tag name, including any prefix, using declarativecomp-taglib. The
   * children of each match are then looked up by the DECL_URI namespace and local name. The
   * document must not be null.
   */
  public static Collection<ComponentTagLibInfo> getTagLibInfosFromProjectMetadata(Document document,
              boolean bReadOnly
              )
  {
    Element root = document.getDocumentElement();
    NodeList taglibDefs = root.getElementsByTagName("declarativecomp-taglib");
    if (taglibDefs != null && taglibDefs.getLength() > 0)
    {
      ArrayList<ComponentTagLibInfo> ret = new ArrayList<ComponentTagLibInfo>();
      for (int i = 0; i < taglibDefs.getLength(); ++i)
      {
        Element tldDef = (Element)taglibDefs.item(i);
        String tldName = TemplateUtils.getChildNodeTextValue(tldDef, DECL_URI, "taglib-name");
        String tldURI = TemplateUtils.getChildNodeTextValue(tldDef, DECL_URI, "taglib-uri");
        String tldPrefix = TemplateUtils.getChildNodeTextValue(tldDef, DECL_URI, "taglib-prefix");

        // Entries without a name or URI are skipped, and a missing prefix is kept as null. Every
        // entry gets the same bReadOnly value passed in.
        if (tldName != null && tldURI != null)
          ret.add(new ComponentTagLibInfo(tldName, tldURI, tldPrefix, bReadOnly));
      }
      return ret;
    }
    else
      return Collections.emptyList();

  }


  ////////////// Utility methods to navigate XML structure ///////////////////


  public static Element findChild(Node root,
                                   String ns, String localName)
   {

     // A null root returns null, which lets a missing component pass through the getters without
     // error.
     if (root == null)
       return null;

     // Depth-first pre-order search: each element child is tested, then its own subtree is
     // searched before the next sibling. For <a><b><x/></b><x/></a> searched from a, the x inside
     // b is returned.
     for (Node node = root.getFirstChild();
          node != null;
          node = node.getNextSibling())
     {
       if (Element.ELEMENT_NODE == node.getNodeType())
       {
         Element elem = (Element)node;
         // ns.equals is called on the argument, so ns must not be null. Elements without a
         // namespace have a null namespace URI and never match.
         if (ns.equals(elem.getNamespaceURI()) &&
             localName.equals(elem.getLocalName()))
         {
           return elem;
         }

         Element ret = findChild(elem, ns, localName);
         if (ret != null)
           return ret;
       }
     }

     return null;
   }

  public static Element findDirectChild(Node root,
                                   String ns, String localName)
   {

     if (root == null)
       return null;

     // The same test as findChild without recursion, so only root's immediate children are
     // examined.
     for (Node node = root.getFirstChild();
          node != null;
          node = node.getNextSibling())
     {
       if (Element.ELEMENT_NODE == node.getNodeType())
       {
         Element elem = (Element)node;
         if (ns.equals(elem.getNamespaceURI()) &&
             localName.equals(elem.getLocalName()))
         {
           return elem;
         }

       }
     }

     return null;
   }


   ////////////////// Node value retrieval methods ///////////////////

   public static String getDirectChildNodeTextValue(Element parent, String namespace, String childName)
   {
     Node node = findDirectChild(parent, namespace, childName);
     if (node == null)
       return null;

     return getTextNodeValue(node);

   }

  /**
   * Returns null when no matching element exists. Otherwise it returns the text from
   * getTextNodeValue, which is also null for an element with no text child.
   */
  public static String getChildNodeTextValue(Element parent, String namespace, String childName)
   {
     Node node = findChild(parent, namespace, childName);
     if (node == null)
       return null;

     return getTextNodeValue(node);

   }

   /**
    * Returns the first direct text child, trimmed; later text nodes are ignored. <n>  Header </n>
    * gives "Header", <n><!--c-->Header</n> skips the comment and also gives "Header", and <n/>
    * gives null. node must not be null.
    */
   public static String getTextNodeValue(Node node)
   {
     if (node.hasChildNodes())
     {

       for (Node child = node.getFirstChild();
            child != null;
            child = child.getNextSibling())
       {
         if (child.getNodeType() == Node.TEXT_NODE)
         {
           String ret = child.getNodeValue();
           if (ret != null)
             ret = ret.trim();
           return ret;
         }
       }
     }

     return null;
   }


  /**
   * Namespace of the taglib child elements in project metadata, as opposed to DECL_COMPONENT_URI,
   * which is used inside component definitions.
   */
  private static final String DECL_URI =
    "http://xmlns.oracle.com/adf/faces/rich/declarativecomp";
  private static final String DECL_COMPONENT_URI =
    "http://xmlns.oracle.com/adf/faces/rich/component";


}
