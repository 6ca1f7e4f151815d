/*
 * Stand-in for the IDE's API: a strategy that the resource service registry creates and asks for
 * the resources of one library.
 */
package oracle.adf.share.services;

import java.util.Collection;

import javax.swing.Icon;

public interface ResourceServiceStrategy
{
  public Collection<URLDescriptor> getResources(DescriptorContext ctx);

  public String getType();

  public String getDisplayName();

  public Icon getIcon();

  public boolean isBrowseable();
}
