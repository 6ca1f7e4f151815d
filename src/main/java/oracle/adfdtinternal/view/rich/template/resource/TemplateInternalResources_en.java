/*
 * English-locale variant that adds nothing, inheriting everything from TemplateInternalResources.
 */
package oracle.adfdtinternal.view.rich.template.resource;

public class TemplateInternalResources_en extends TemplateInternalResources {
}
