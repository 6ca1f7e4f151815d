/*
 * Stand-in for the IDE's API: the context that the resource service registry hands a strategy,
 * naming the one library jar that the strategy is to read.
 */
package oracle.adf.share.services;

import java.net.URL;

public class DescriptorContext
{
  public DescriptorContext(URL jarUrl)
  {
    _jarUrl = jarUrl;
  }

  public URL getJarURL()
  {
    return _jarUrl;
  }

  private final URL _jarUrl;
}
