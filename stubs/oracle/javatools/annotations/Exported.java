/*
 * Stand-in for the IDE's API: marks a package or type as part of the public, exported API.
 */
package oracle.javatools.annotations;

import java.lang.annotation.Documented;

@Documented
public @interface Exported
{
}
