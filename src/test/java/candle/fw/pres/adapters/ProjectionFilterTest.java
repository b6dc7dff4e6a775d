package candle.fw.pres.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import ilog.views.maps.projection.IlvProjection;

import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageFilter;
import java.util.Hashtable;

import org.junit.Test;

public class ProjectionFilterTest
{
    /** Keeps the image a filter delivers. */
    static class Sink implements ImageConsumer
    {
        int width, height, status = -1;
        int[] pixels;

        public void setDimensions(int width, int height)
        {
            this.width = width;
            this.height = height;
            // The buffer is allocated here, so setPixels before setDimensions would fail.
            pixels = new int[width * height];
        }

        public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pix, int off, int scansize)
        {
            for (int j = 0; j < h; j++)
                System.arraycopy(pix, off + j * scansize, pixels, (y + j) * width + x, w);
        }

        public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pix, int off, int scansize) {}
        public void setProperties(Hashtable props) {}
        public void setColorModel(ColorModel model) {}
        public void setHints(int hints) {}
        public void imageComplete(int status) { this.status = status; }
    }

    @Test
    public void reprojectsTheSourceRange()
    {
        // a source of 8 by 4 pixels covering longitude -1..1 and latitude -0.5..0.5 radians;
        // each pixel holds its column plus 10 times its row
        int[] source = new int[8 * 4];
        for (int i = 0; i < source.length; i++)
            source[i] = (i % 8) + 10 * (i / 8);

        Sink sink = new Sink();
        ProjectionFilter filter = new ProjectionFilter(new IlvProjection());
        // Latitude bounds come first, then longitude: -0.5..0.5 and -1..1, as in the source
        // described above.
        filter.setSourceRange(-0.5, 0.5, -1, 1);
        ImageFilter instance = filter.getFilterInstance(sink);
        instance.setDimensions(8, 4);
        instance.setPixels(0, 0, 8, 4, ColorModel.getRGBdefault(), source, 0, 8);
        instance.imageComplete(ImageConsumer.STATICIMAGEDONE);

        assertEquals(ImageConsumer.STATICIMAGEDONE, sink.status);
        // the plain projection keeps the proportions of the range: twice as wide as high
        assertEquals(8, sink.width);
        assertEquals(4, sink.height);
        // each output pixel takes the source pixel at its longitude and latitude: west to
        // east along the columns, north to south down the rows
        int[] lastRow = new int[8];
        System.arraycopy(sink.pixels, 3 * 8, lastRow, 0, 8);
        // Source row 2 fills the last row, and the first two output pixels both take column 0, so
        // 27 never appears.
        assertArrayEquals(new int[] {20, 20, 21, 22, 23, 24, 25, 26}, lastRow);
        // Row 2, column 4 reads source row 1, column 3: 3 + 10 * 1 = 13.
        assertEquals(13, sink.pixels[2 * 8 + 4]);
        // the scale is known: the projected width of the range over the output width
        double a = new IlvProjection().getEllipsoid().getA();
        // A range 2 radians wide spans 2a on the ellipsoid's A axis; over 8 pixels that gives a/4
        // per pixel, within a/100.
        assertEquals(2 * a / 8, filter.getUnitsPerPixel(), a / 100);
    }
}
