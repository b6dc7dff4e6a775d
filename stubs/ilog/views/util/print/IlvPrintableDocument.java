/*
 * Stand-in for the ILOG JViews class ilog.views.util.print.IlvPrintableDocument, which can't
 * be had: pages with a header, printable by a java.awt.print.PrinterJob.
 */
package ilog.views.util.print;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

public class IlvPrintableDocument implements Pageable, Printable
{
	private final String name;
	private final PageFormat pageFormat;
	private IlvHeader header = new IlvHeader(null, null, null);
	private IlvPage[] pages = new IlvPage[0];

	public IlvPrintableDocument(String name, PageFormat pageFormat)
	{
		this.name = name;
		this.pageFormat = pageFormat;
	}

	public void setHeader(IlvHeader header)
	{
		this.header = header;
	}

	public IlvHeader getHeader()
	{
		return header;
	}

	public void setPages(IlvPage[] pages)
	{
		this.pages = pages;
	}

	public int getNumberOfPages()
	{
		return pages.length;
	}

	public PageFormat getPageFormat(int pageIndex)
	{
		return pageFormat;
	}

	public Printable getPrintable(int pageIndex)
	{
		return this;
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
	{
		if (pageIndex >= pages.length)
			return NO_SUCH_PAGE;
		header.print(g, pf.getImageableX(), pf.getImageableY(), pf.getImageableWidth());
		pages[pageIndex].print(g, pf);
		return PAGE_EXISTS;
	}
}
