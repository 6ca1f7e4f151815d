/*
 * Stand-in for the IDE's API: one resource found by a strategy, as the palette shows it.
 */
package oracle.adf.share.services;

import java.net.URL;

import javax.swing.Icon;

public interface URLDescriptor
{
  public URL getUrl();

  public String getName();

  public String getDisplayName();

  public String getShortLabel();

  public String getLongLabel();

  public String getToolTipText();

  public Icon getIcon();
}
