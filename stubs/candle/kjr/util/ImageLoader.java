/*
 * Stand-in for the maker's runtime library class candle.kjr.util.ImageLoader, which
 * can't be had: called members only. The resource loader a Bundle uses to turn the
 * image paths of its entries ("images/kg0636.gif", looked up on the class path)
 * into images. A missing image is a blank transparent placeholder, never an error: of one
 * pixel for an icon, of a plain window's size (400 by 250) for a picture shown on its own.
 */
package candle.kjr.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Hashtable;

import javax.imageio.ImageIO;

public class ImageLoader
{
	private static final Image blank = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
	private static final Image picture = new BufferedImage(400, 250, BufferedImage.TYPE_INT_ARGB);
	private static final Hashtable images = new Hashtable();

	public ImageLoader()
	{
	}

	/**
	 * The image at the class path location, or the blank placeholder (of a picture, or of an
	 * icon) if there is none.
	 */
	public Image loadImage(String path, boolean isPicture)
	{
		if (path == null)
			return isPicture ? picture : blank;
		Image image = (Image) images.get(path);
		if (image == null)
		{
			URL url = ImageLoader.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
			try
			{
				image = (url != null) ? ImageIO.read(url) : null;
			}
			catch (Exception e)
			{
				image = null;
			}
			if (image == null)
				image = isPicture ? picture : blank;
			images.put(path, image);
		}
		return image;
	}
}
