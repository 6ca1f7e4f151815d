/*
 * Stand-in for the IDE's palette and its resource service registry: it creates each named strategy
 * with its no-argument constructor, hands it a DescriptorContext for one library jar and prints
 * what the strategy found.
 *
 * Usage: java -cp target/classes host.ResourcePalette <library.jar> <strategy class>...
 */
package host;

import java.io.File;
import java.net.URL;
import java.util.Collection;

import oracle.adf.share.services.DescriptorContext;
import oracle.adf.share.services.ResourceServiceStrategy;
import oracle.adf.share.services.URLDescriptor;

public class ResourcePalette
{
  public static void main(String[] args) throws Exception
  {
    if (args.length < 2)
    {
      System.err.println("usage: host.ResourcePalette <library.jar> <strategy class>...");
      System.exit(2);
    }

    URL jarUrl = new URL("jar:" + new File(args[0]).toURI() + "!/");
    for (int i = 1; i < args.length; i++)
    {
      ResourceServiceStrategy strategy =
        (ResourceServiceStrategy)Class.forName(args[i]).getDeclaredConstructor().newInstance();
      Collection<URLDescriptor> descriptors = strategy.getResources(new DescriptorContext(jarUrl));

      // The display name is asked for after getResources: the component strategy learns it there.
      System.out.println(strategy.getType() + " | " + strategy.getDisplayName() + " | browseable=" +
                         strategy.isBrowseable());
      for (URLDescriptor descriptor : descriptors)
      {
        System.out.println("  " + descriptor.getName() + " | " + descriptor.getDisplayName() + " | " +
                           descriptor.getUrl());
      }
    }
  }
}
