/*
 * Stand-in for the ILOG JViews class ilog.views.util.print.IlvPrintableObject, which can't be
 * had: something a print job prints, page by page.
 */
package ilog.views.util.print;

import java.awt.print.Printable;

public abstract class IlvPrintableObject implements Printable
{
}
