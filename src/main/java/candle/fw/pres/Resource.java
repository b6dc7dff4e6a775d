/*
 * Holds a ResID for a resource; the no-argument constructor leaves it null until setResID is
 * called.
 */
package candle.fw.pres;

public
class Resource
{
  public Resource()
  {
  }

  public Resource(ResID resid)
  {
    setResID(resid);
  }

  private ResID resid;

  public ResID getResID()
  {
    return resid;
  }

  public void setResID(ResID resid)
  {
    this.resid = resid;
  }
}
