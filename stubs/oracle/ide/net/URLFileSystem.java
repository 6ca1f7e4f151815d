/*
 * Stand-in for the IDE's API: reads the resource behind a URL, inside a jar or on disk. Connections
 * are not cached, so a library that changes on disk is read as it is now.
 */
package oracle.ide.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class URLFileSystem
{
  private URLFileSystem()
  {
  }

  /**
   * True only when the resource behind the URL can be opened.
   */
  public static boolean canRead(URL url)
  {
    if (url == null)
    {
      return false;
    }
    try
    {
      openInputStream(url).close();
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
  }

  public static InputStream openInputStream(URL url) throws IOException
  {
    URLConnection connection = url.openConnection();
    connection.setUseCaches(false);
    return connection.getInputStream();
  }
}
