/**
 * Applies the Exported annotation to this package and its public types.
 */
@Exported
package oracle.adfdt.view.rich.template;

import oracle.javatools.annotations.Exported;
