/*
 * Tests template discovery against a sample library on the test classpath. The page template
 * strategy and the declarative component strategy each read the library through a
 * DescriptorContext, and the component strategy reads both a TLD and a Facelets taglib file.
 * ReadOnlyPageTemplateInfo reads a template when a getter first asks, caches it, compares it with
 * freshly parsed components, reports whether the template is Facelets, and bases equality on its
 * path. Each helper call parses a new namespace-aware DOM, so tests edit private copies. The icon
 * test replaces one global resolver and sets it back to null in finally.
 */
package oracle.adfdtinternal.view.rich.template.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.services.DescriptorContext;
import oracle.adf.share.services.ResourceServiceStrategy;
import oracle.adf.share.services.URLDescriptor;
import oracle.adfdtinternal.view.rich.template.registry.ComponentMethodInfo;
import oracle.adfdtinternal.view.rich.template.registry.ComponentTagLibInfo;
import oracle.adfdtinternal.view.rich.template.registry.IPageTemplateInfo;
import oracle.adfdtinternal.view.rich.template.registry.PageLayoutFacetDefinitionInfo;
import oracle.adfdtinternal.view.rich.template.registry.PageLayoutViewParameterInfo;
import oracle.adfdtinternal.view.rich.template.registry.ReadOnlyPageTemplateInfo;
import oracle.adfdtinternal.view.rich.template.util.TemplateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TemplateDiscoveryTest
{
  /**
   * Each test gets a new empty directory that JUnit deletes afterwards, so rewriting a copied
   * template never touches the library.
   */
  @Rule
  public TemporaryFolder _tmp = new TemporaryFolder();

  @Test
  public void findsTheReadablePageTemplates()
  {
    PageTemplateDefaultStrategy strategy = new PageTemplateDefaultStrategy();
    // Indexes 0 and 1 follow the order of getResources: main.jspx first, then the plain page.
    List<URLDescriptor> found = _find(strategy, _LIBRARY);

    // templates/missing.jspx is listed but not in the library
    assertEquals(2, found.size());
    URLDescriptor main = found.get(0);
    // The name has an underscore where the display name has a space; the short label, long label
    // and tooltip all repeat the display name.
    assertEquals("Main_Layout", main.getName());
    assertEquals("Main Layout", main.getDisplayName());
    assertEquals("Main Layout", main.getShortLabel());
    assertEquals("Main Layout", main.getLongLabel());
    assertEquals("Main Layout", main.getToolTipText());
    assertTrue(main.getUrl().toString().endsWith("/templates/main.jspx"));
    // without a display name the name comes from the path
    assertNull(found.get(1).getDisplayName());
    // With no display name, the name is the path with its slashes, space and dot turned into
    // underscores: "/templates/plain page.jsf" gives "_templates_plain_page_jsf".
    assertEquals("_templates_plain_page_jsf", found.get(1).getName());

    assertEquals("oracle.adf.view.PageTemplate", strategy.getType());
    // The display name equals the PT_STRAT_MAIN_TITLE entry of this package's
    // TemplateInternalResources.
    assertEquals("Page Templates", strategy.getDisplayName());
    assertTrue(strategy.isBrowseable());
  }

  @Test
  public void findsTheDeclarativeComponentsOfTldAndTaglib()
  {
    DeclarativeComponentDefaultStrategy strategy = new DeclarativeComponentDefaultStrategy();
    // The expected list puts the two TLD components first and the Facelets one last.
    List<URLDescriptor> found = _find(strategy, _LIBRARY);

    // broken.tld fails to parse and one tag of Comps.tld has no name; the others still count
    assertEquals(Arrays.asList("header", "footer", "sidebar"), _names(found));
    DeclarativeComponentDescriptor header = (DeclarativeComponentDescriptor)found.get(0);
    assertEquals("header", header.getDisplayName());
    assertEquals("http://example.com/comps", header.getNamespace());
    assertEquals("Comps Library", header.getTaglibName());
    // The prefix "dc" is checked for the TLD component here and for the Facelets one below.
    assertEquals("dc", header.getTaglibPrefix());
    assertTrue(header.getUrl().toString().endsWith("/META-INF/Comps.tld"));
    // sidebar is declared in comps.taglib.xml and not in a TLD. It has its own namespace and the
    // taglib name "Comps" but the same prefix.
    DeclarativeComponentDescriptor sidebar = (DeclarativeComponentDescriptor)found.get(2);
    assertEquals("http://example.com/comps/facelets", sidebar.getNamespace());
    assertEquals("Comps", sidebar.getTaglibName());
    assertEquals("dc", sidebar.getTaglibPrefix());
    assertTrue(sidebar.getUrl().toString().endsWith("/META-INF/comps.taglib.xml"));

    assertEquals("oracle.adf.view.DeclarativeComponent", strategy.getType());
    // The strategy's display name matches sidebar's taglib name, not header's "Comps Library", and
    // it can only be checked once getResources has run.
    assertEquals("Comps", strategy.getDisplayName());
    assertFalse(strategy.isBrowseable());
  }

  @Test
  public void readsThePageTemplateMetadata()
  {
    List<URLDescriptor> found = _find(new PageTemplateDefaultStrategy(), _LIBRARY);
    // The cast reaches the metadata behind the descriptor, and this first getter makes it read
    // main.jspx.
    IPageTemplateInfo info = ((PageTemplateDescriptor)found.get(0)).getPageTemplateInfo();

    assertEquals("Main Layout", info.getDisplayName());
    // the component's own description, not the one of its facet
    assertEquals("A layout with a header", info.getDescription());
    // Copying the parameters into a list allows indexing in the order getParameters iterates.
    List<PageLayoutViewParameterInfo> parameters = new ArrayList<PageLayoutViewParameterInfo>(info.getParameters());
    assertEquals(2, parameters.size());
    assertEquals("title", parameters.get(0).getName());
    assertEquals("java.lang.String", parameters.get(0).getType());
    assertEquals("Home", parameters.get(0).getDefaultValue());
    // required is true for "TRUE" and false for "yes"
    assertTrue(parameters.get(0).getRequired());
    assertFalse(parameters.get(1).getRequired());
    // Only the first facet and the first method are checked; the facet element needs a cast to
    // this class.
    PageLayoutFacetDefinitionInfo facet = (PageLayoutFacetDefinitionInfo)info.getFacets().iterator().next();
    assertEquals("content", facet.getName());
    assertEquals("The page body", facet.getDescription());
    ComponentMethodInfo method = info.getMethods().iterator().next();
    assertEquals("onSave", method.getName());
    assertEquals("void save()", method.getMethodSignature());
    assertTrue(method.isRequired());
    assertEquals("example", info.getComponentNS());
    assertEquals("example.MainLayout", info.getComponentClass());
    assertEquals("http://example.com/layout", info.getTagLibURI());
    // A .jspx template reports isFacelets false, and the .jsf plain page below reports true.
    assertTrue(info.containsForm());
    assertFalse(info.isFacelets());
    // toString gives the display name when there is one and otherwise the path: the plain page,
    // with no display name, prints "/templates/plain page.jsf".
    assertEquals("Main Layout", info.toString());

    IPageTemplateInfo plain = ((PageTemplateDescriptor)found.get(1)).getPageTemplateInfo();
    assertFalse(plain.containsForm());
    assertTrue(plain.isFacelets());
    assertEquals("/templates/plain page.jsf", plain.toString());
    // equal by path alone
    assertEquals(info, new ReadOnlyPageTemplateInfo(plain.getUrl(), "/templates/main.jspx"));
    assertEquals(info.hashCode(), new ReadOnlyPageTemplateInfo(plain.getUrl(), "/templates/main.jspx").hashCode());
    assertNotEquals(info, plain);
  }

  @Test
  public void unreadableTemplateGivesEmptyDefaults() throws Exception
  {
    ReadOnlyPageTemplateInfo info =
      new ReadOnlyPageTemplateInfo(new URL(_LIBRARY, "templates/missing.jspx"), "/templates/missing.jspx");

    // The file is missing, so each getter falls back to an empty string, an empty collection or
    // false instead of throwing.
    assertEquals("", info.getDisplayName());
    assertTrue(info.getParameters().isEmpty());
    assertTrue(info.getFacets().isEmpty());
    assertTrue(info.getMethods().isEmpty());
    assertEquals("", info.getComponentNS());
    assertEquals("", info.getTagLibURI());
    assertFalse(info.containsForm());
    // toString falls back to the path because the display name is empty.
    assertEquals("/templates/missing.jspx", info.toString());
  }

  @Test
  public void isUpToDateUntilTheTemplateChangesAndInvalidateReloads() throws Exception
  {
    // The copy can be rewritten below while the library stays as other tests expect it.
    File file = _tmp.newFile("main.jspx");
    Files.copy(new File(_LIBRARY.toURI()).toPath().resolve("templates/main.jspx"), file.toPath(),
               StandardCopyOption.REPLACE_EXISTING);
    ReadOnlyPageTemplateInfo info = new ReadOnlyPageTemplateInfo(file.toURI().toURL(), "main.jspx");
    // renamed exists only in memory; the file keeps "Main Layout" until it is rewritten further
    // down.
    Element renamed = _component(file.toURI().toURL());
    renamed.getElementsByTagNameNS(_COMPONENT_NS, "display-name").item(0).setTextContent("Renamed");

    // nothing is cached before the first getter
    assertTrue(info.isUpToDate(renamed));
    assertEquals("Main Layout", info.getDisplayName());
    // After the first getter the cache holds "Main Layout", so the unchanged file matches and the
    // in-memory rename does not.
    assertTrue(info.isUpToDate(_component(file.toURI().toURL())));
    assertFalse(info.isUpToDate(renamed));

    String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    Files.write(file.toPath(), text.replace("Main Layout", "Renamed").getBytes(StandardCharsets.UTF_8));
    // Writing the file changes nothing until invalidate; after it the next getter reads "Renamed",
    // and the edited component then matches.
    assertEquals("Main Layout", info.getDisplayName());
    info.invalidate();
    assertEquals("Renamed", info.getDisplayName());
    assertTrue(info.isUpToDate(renamed));
  }

  @Test
  public void anyChangedPartOfTheComponentMakesItStale() throws Exception
  {
    URL url = new URL(_LIBRARY, "templates/main.jspx");
    ReadOnlyPageTemplateInfo info = new ReadOnlyPageTemplateInfo(url, "/templates/main.jspx");
    // Fills the cache that every isUpToDate call in the loop compares against.
    info.getDisplayName();

    for (String name : new String[] { "display-name", "description", "component-tag-namespace",
                                      "component-taglib-uri", "attribute-name", "facet-name",
                                      "method-signature", "component-class" })
    {
      // A fresh parse per pass means only the element set to "changed" in this pass differs from
      // the cache.
      Element component = _component(url);
      NodeList nodes = component.getElementsByTagNameNS(_COMPONENT_NS, name);
      // the last description is the component's own, the first one the facet's
      nodes.item("description".equals(name) ? nodes.getLength() - 1 : 0).setTextContent("changed");
      // Using the element name as the message makes a failure name the field that isUpToDate
      // missed.
      assertFalse(name, info.isUpToDate(component));
    }

    Element component = _component(url);
    // The form is looked up from the document root. Taking it out changes only containsForm, and
    // that alone must make the component stale.
    Element form = TemplateUtils.findChild(component.getOwnerDocument(), "http://xmlns.oracle.com/adf/faces/rich", "form");
    form.getParentNode().removeChild(form);
    assertFalse(info.isUpToDate(component));
  }

  @Test
  public void missingOrEmptyMetadataGivesNoResources() throws Exception
  {
    // A folder with no metadata, then the same folder with two zero-byte metadata files: both
    // strategies must give an empty result each time without throwing.
    File library = _tmp.newFolder("library");
    URL url = library.toURI().toURL();
    assertTrue(_find(new PageTemplateDefaultStrategy(), url).isEmpty());
    assertTrue(_find(new DeclarativeComponentDefaultStrategy(), url).isEmpty());

    new File(library, "META-INF").mkdir();
    new File(library, "META-INF/pagetemplate-metadata.xml").createNewFile();
    new File(library, "META-INF/declarativecomp-metadata.xml").createNewFile();
    assertTrue(_find(new PageTemplateDefaultStrategy(), url).isEmpty());
    assertTrue(_find(new DeclarativeComponentDefaultStrategy(), url).isEmpty());
  }

  @Test
  public void taglibEntriesNeedANameAndAUri() throws Exception
  {
    Document metadata = _parse(new URL(_LIBRARY, "META-INF/declarativecomp-metadata.xml"));
    List<String> names = new ArrayList<String>();
    // broken appears here even though the component strategy finds nothing in it, so its parse
    // failure does not affect this metadata step.
    for (ComponentTagLibInfo info : TemplateUtils.getTagLibInfosFromProjectMetadata(metadata, true))
    {
      names.add(info.getName());
    }
    assertEquals(Arrays.asList("broken", "Comps"), names);
  }

  @Test
  public void iconsComeFromTheEnvironmentResolver()
  {
    // Separate icon objects let assertSame tell the template icon from the component icon.
    final Icon ptIcon = new ImageIcon();
    final Icon dcIcon = new ImageIcon();
    PageTemplateDefaultStrategy ptStrategy = new PageTemplateDefaultStrategy();
    DeclarativeComponentDefaultStrategy dcStrategy = new DeclarativeComponentDefaultStrategy();
    URLDescriptor template = _find(ptStrategy, _LIBRARY).get(0);
    URLDescriptor component = _find(dcStrategy, _LIBRARY).get(0);

    // One resolver serves both sides: getPTIcon for templates and getDCIcon for components. Both
    // descriptors already exist and still return the new icons, so each getIcon asks the resolver
    // at call time.
    TemplateIconResolver.setEnvironmentIconResolver(new TemplateIconResolver()
    {
      public Icon getDCIcon()
      {
        return dcIcon;
      }

      public Icon getPTIcon()
      {
        return ptIcon;
      }
    });
    try
    {
      assertSame(ptIcon, ptStrategy.getIcon());
      assertSame(ptIcon, template.getIcon());
      assertSame(dcIcon, dcStrategy.getIcon());
      assertSame(dcIcon, component.getIcon());
    }
    finally
    {
      TemplateIconResolver.setEnvironmentIconResolver(null);
    }
    // Once the resolver is null, getIcon gives null again, which shows that no icon was kept from
    // the calls inside try.
    assertNull(ptStrategy.getIcon());
    assertNull(component.getIcon());
  }

  @Test
  public void collectsTheDeclarativeComponentsOfAPageAtAnyDepth() throws Exception
  {
    Document page = _parse(new URL(_LIBRARY, "templates/plain page.jsf"));
    List<String> viewIds = new ArrayList<String>();

    // The list is filled in place, not returned. The expected result is the view ids in document
    // order, including components nested below the root.
    TemplateUtils.populateDeclarativeComponents(page.getDocumentElement(), viewIds);

    assertEquals(Arrays.asList("/comps/banner.jsff", "/comps/menu.jsff"), viewIds);
  }

  private static List<URLDescriptor> _find(ResourceServiceStrategy strategy, URL library)
  {
    // The ArrayList keeps the iteration order of the strategy's result for the index lookups in
    // the tests.
    return new ArrayList<URLDescriptor>(strategy.getResources(new DescriptorContext(library)));
  }

  private static List<String> _names(Collection<URLDescriptor> descriptors)
  {
    List<String> names = new ArrayList<String>();
    for (URLDescriptor descriptor : descriptors)
    {
      names.add(descriptor.getName());
    }
    return names;
  }

  private static Element _component(URL template) throws Exception
  {
    // Each call parses the template again, so tests can change the returned element without
    // affecting one another.
    return TemplateUtils.getPageTemplateComponent(_parse(template).getDocumentElement());
  }

  private static Document _parse(URL url) throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed for getElementsByTagNameNS and for findChild by namespace URI
    // to match prefixed elements.
    factory.setNamespaceAware(true);
    // The stream is closed in finally, whether parse returns or throws.
    InputStream in = url.openStream();
    try
    {
      return factory.newDocumentBuilder().parse(in);
    }
    finally
    {
      in.close();
    }
  }

  /**
   * The trailing slash makes relative URLs such as "templates/main.jspx" resolve inside the
   * library folder.
   */
  private static final URL _LIBRARY = TemplateDiscoveryTest.class.getResource("/library/");
  /**
   * The component's metadata elements, such as display-name, description and facet-name, are found
   * in this namespace.
   */
  private static final String _COMPONENT_NS = "http://xmlns.oracle.com/adf/faces/rich/component";
}
