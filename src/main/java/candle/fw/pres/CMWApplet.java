package candle.fw.pres;

import candle.fw.model.User;
import candle.fw.util.CNPAppContextMgr;

import javax.swing.JApplet;

/**
 * The CNP Applet: the browser client's holder of the workspace window. Its
 * CNPAppContext binds the Workplace, which has the applet authorize each
 * User that logs on (the desktop client has no applet).
 *
 * @see Workplace#authorize(Object,java.awt.Component)
 */
public class CMWApplet extends JApplet
{
	/**
	 The id of the CNPAppContext of this applet.
	 */
	public int getAppletID()
	{
		// Assumes this applet has a CNPAppContext; if findAppContext returns null, this throws
		// NullPointerException.
		return(CNPAppContextMgr.findAppContext(this).getAppletID());
	}//getAppletID()

	/**
	 Applet-specific authorization of the User. This applet adds no
	 restriction to those of the server.
	 */
	public void authorize(User user)
	{
	}//authorize(User)
}//class CMWApplet
