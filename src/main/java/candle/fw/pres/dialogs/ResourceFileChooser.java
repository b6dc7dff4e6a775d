package candle.fw.pres.dialogs;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * A file chooser over a ResourceFileSystemView: it opens in the resource
 * folder, or in its "user" folder for the user's own files.
 */
public class ResourceFileChooser extends JFileChooser
{
	/**
	 * @param view the resource folder's view
	 * @param title the chooser's title
	 * @param standard true to open in the resource folder, false in its "user" folder
	 */
	public ResourceFileChooser(FileSystemView view, String title, boolean standard)
	{
		super(view);
		setDialogTitle(title);
		setFileSelectionMode(JFileChooser.FILES_ONLY);
		setAcceptAllFileFilterUsed(false);
		File home = view.getHomeDirectory();
		File user = new File(home, "user");
		// Falls back to the resource folder when it has no "user" folder, so the chooser never
		// opens in a folder that does not exist.
		setCurrentDirectory(standard || !user.isDirectory() ? home : user);
	}
}
