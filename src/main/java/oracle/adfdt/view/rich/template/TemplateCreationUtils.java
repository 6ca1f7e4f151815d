package oracle.adfdt.view.rich.template;

/**
* Utilities class to create page template models. 
 */
public class TemplateCreationUtils
{
}
