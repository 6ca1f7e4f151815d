/*
 * Template metadata backed by a URL. init parses the XML at that URL with a namespace-aware DOM
 * parser and passes the root element to initializeFromRoot. The template always reports itself as
 * not local and exposes the URL it was built with.
 */
package oracle.adfdtinternal.view.rich.pagelayout.registry;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Registry info for page templates read from a read-only metadata URL.
 * 
 */
public class ReadOnlyPageTemplateInfo extends IPageTemplateInfo
{
  public ReadOnlyPageTemplateInfo(URL metadataUrl, String pageTemplatePath)
  {
    super(pageTemplatePath);
    _mdUrl = metadataUrl;
  }

  @Override
  public boolean isLocal()
  {
    return false;
  }

  @Override
  public URL getUrl()
  {
    return _mdUrl;
  }

  @Override
  protected void init()
  {

    InputStream stream = null;
    try
    {

      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Required because TemplateUtils matches elements by namespace URI and local name; a parser
      // without namespace awareness would give elements a null local name and nothing would match.
      factory.setNamespaceAware(true);
      factory.setIgnoringElementContentWhitespace(true);
      try
      {
        // don't resolve external entities
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch (ParserConfigurationException pce)
      {
        // parser doesn't support these features; keep its defaults
      }
      DocumentBuilder builder = factory.newDocumentBuilder();

      stream = URLFileSystem.openInputStream(_mdUrl);

      // use parser to build XML
      Document document = builder.parse(stream);
      Element root = document.getDocumentElement();

      super.initializeFromRoot(root);
    }
    catch (Exception e)
    {
      // Parse and I/O failures leave defaults in place. _initialized is set below in either case,
      // so a failed load is not retried until invalidate.
      initializeEmpty();
      _LOGGER.log(Level.WARNING, e.getMessage(), e);
    }
    finally
    {
      // The stream is null if opening failed, so only a stream that was actually opened gets
      // closed.
      if (stream != null)
      {
        try
        {
          stream.close();
        }
        catch (IOException ex)
        {
          _LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
        }
      }
    }
    _initialized = true;
  }

  private static final Logger _LOGGER = Logger.getLogger(ReadOnlyPageTemplateInfo.class.getName());


  private final URL _mdUrl;
}
