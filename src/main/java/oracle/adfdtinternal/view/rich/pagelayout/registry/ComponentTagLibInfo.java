/*
 * Record of one declarativecomp-taglib entry from project metadata: its name, URI, prefix and a
 * read-only flag. TemplateUtils.getTagLibInfosFromProjectMetadata builds these and only creates
 * one when both name and URI are present.
 */
package oracle.adfdtinternal.view.rich.pagelayout.registry;

/**
 *  ComponentTagLibInfo is a descriptor of each taglib <i>declarativecomp-taglib</i> within the
 *  project metadata. This can be thought of as a struct describing the properties 
 *  of a taglib.
 **/
public class ComponentTagLibInfo
{
  public ComponentTagLibInfo(String tldName,
                             String tldUri,
                             String tldPrefix,
                             boolean bReadOnly)
  {
    _tldName = tldName;
    _tldUri = tldUri;
    _tldPrefix = tldPrefix;
    // The prefix may be null, because the builder does not require a taglib-prefix child.
    _bReadOnly = bReadOnly;
  }


  public String  getName()      { return _tldName; }
  public String  getURI()       { return _tldUri; }
  public String  getPrefix()    { return _tldPrefix; }
  public boolean isReadOnly()   {return _bReadOnly;}

  private final String _tldName;
  private final String _tldUri;
  private final String _tldPrefix;
  private final boolean _bReadOnly;
}
