/*
 * Describes one tag library by name, URI, prefix, read-only flag and kind; every field is final
 * and set only by the constructor.
 */
package oracle.adfdtinternal.view.rich.template.registry;

public class ComponentTagLibInfo
{

  /**
   * Kind of tag library; the constructor stores it unchanged and getTagLibType returns it.
   */
  public enum TagLibType{JSP,FACELETS,LOCAL};

  public ComponentTagLibInfo(String tldName,
                             String tldUri,
                             String tldPrefix,
                             boolean bReadOnly,
                             TagLibType tagLibType)
  {
    _tldName = tldName;
    _tldUri = tldUri;
    _tldPrefix = tldPrefix;
    _bReadOnly = bReadOnly;
    _tagLibType = tagLibType;
  }

  public String getName()
  {
    return _tldName;
  }

  public String getURI()
  {
    return _tldUri;
  }

  public String getPrefix()
  {
    return _tldPrefix;
  }

  public boolean isReadOnly()
  {
    return _bReadOnly;
  }

  public TagLibType getTagLibType()
  {
    return _tagLibType;
  }

  private final String _tldName;
  private final String _tldUri;
  private final String _tldPrefix;
  private final boolean _bReadOnly;
  private final TagLibType _tagLibType;
}
