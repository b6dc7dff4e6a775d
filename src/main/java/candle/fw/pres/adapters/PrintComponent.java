package candle.fw.pres.adapters;

import ice.storm.StormPrinter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/* --------------------------------------------------------------------- */
/*                                                                       */
/* Private class to display the object and borders for printing         */
/*                                                                       */
/* --------------------------------------------------------------------- */

  class PrintComponent
      extends Component
{
   private StormPrinter printer;
   private int pageWidth;
   private int pageHeight;

   PrintComponent ( StormPrinter p, int w, int h )
   {
      printer = p;
      pageWidth = w;
      pageHeight = h;
   }

  public void paint ( Graphics g )
   {
      Dimension size = this.getSize();

      // Center it on the page

      int xoff = 0;
      int yoff = 0;

      // An offset is used only when the component is larger than the page. For a width of 700 and
      // a page width of 612, xoff is (700 - 612) / 2 = 44. A smaller component gets no offset.
      if ( pageWidth  < size.width  )  xoff = ( size.width  - pageWidth  ) / 2;
      if ( pageHeight < size.height )  yoff = ( size.height - pageHeight ) / 2;

      // draw a filled white rectangle for the actual page

      g.setColor ( Color.white );
      g.fillRect ( xoff, yoff, pageWidth, pageHeight );

      // draw the object to be printed on the page

      Graphics pg = g.create ( xoff, yoff, pageWidth, pageHeight );

      // pg is moved to the page corner and clipped to the page, so the printer draws in page
      // coordinates.
      printer.printPage ( pg );

      pg.dispose ( );

      // place a border (incl shadow) around the object

      g.setColor ( Color.black );
      g.drawRect ( xoff, yoff, pageWidth, pageHeight );
      // These two bars form a 10-pixel shadow on the right and bottom, starting 10 pixels in from
      // the corner.
      g.fillRect ( xoff + pageWidth, yoff + 10, 10, pageHeight );
      g.fillRect ( xoff + 10, yoff + pageHeight, pageWidth - 10, 10 );
   }
  }
