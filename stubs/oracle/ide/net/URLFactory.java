/*
 * Stand-in for the IDE's API: builds URLs, here by resolving a relative path against a base URL
 * through java.net.URL, which handles jar: and file: URLs alike.
 */
package oracle.ide.net;

import java.net.MalformedURLException;
import java.net.URL;

public final class URLFactory
{
  private URLFactory()
  {
  }

  /**
   * Returns the relative path resolved against base, or null when no URL can be made of them.
   */
  public static URL newURL(URL base, String relative)
  {
    try
    {
      return new URL(base, relative);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }
}
