/*
 * English locale variant that declares no entries of its own.
 */
package oracle.adfdtinternal.view.rich.pagelayout.resource;

public class TemplateInternalResources_en extends TemplateInternalResources
{

}
