/*
 * Loads page template metadata from a URL that is never written to. Its init parses the XML at
 * that URL namespace-aware, with secure processing on and external entities off, then hands the
 * root element to initializeFromRoot. On any failure it falls back to initializeEmpty, logs a
 * warning and closes the stream. _initialized is set in every case.
 */
package oracle.adfdtinternal.view.rich.template.registry;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdtinternal.view.rich.template.util.TemplateUtils;
import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ReadOnlyPageTemplateInfo extends IPageTemplateInfo
{

    public ReadOnlyPageTemplateInfo(URL metadataUrl, String pageTemplatePath)
    {
        super(pageTemplatePath);
        _mdUrl = metadataUrl;
    }

    /**
     * Always false: this metadata comes from a URL, not from a local template.
     */
    public boolean isLocal()
    {
        return false;
    }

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

            factory.setNamespaceAware(true);
            factory.setIgnoringElementContentWhitespace (true);
            // The feature settings go through TemplateUtils.setFactoryFeature rather than directly
            // to the factory; together they turn on secure processing and stop external general
            // and parameter entities from being resolved.
            TemplateUtils.setFactoryFeature(factory, XMLConstants.FEATURE_SECURE_PROCESSING, true);
            TemplateUtils.setFactoryFeature(factory, "http://xml.org/sax/features/external-general-entities", false);
            TemplateUtils.setFactoryFeature(factory, "http://xml.org/sax/features/external-parameter-entities", false);
            
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The stream is opened through the IDE's URLFileSystem; the finally block closes it
            // whether or not parsing succeeds.
            stream = URLFileSystem.openInputStream(_mdUrl);
            Document document = builder.parse(stream);
            final Element root = document.getDocumentElement();
            initializeFromRoot(root);
        }
        catch (Exception e)
        {
            // Parse or read errors leave default values and a WARNING log entry, so getters still
            // return non-null names, namespaces and lists.
            initializeEmpty();
            _LOGGER.log(Level.WARNING, e.getMessage(), e);
        }
        finally
        {
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException ex)
                {
                   // A failure to close is only logged and does not affect the loaded data.
                   _LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
                }
            }
        }
        // Set even after a failure, so a broken file is not parsed again until invalidate is
        // called.
        _initialized = true;
    }


    private static final Logger _LOGGER =
        Logger.getLogger(ReadOnlyPageTemplateInfo.class.getName());

    private final URL _mdUrl;

}
