package candle.fw.pres.dialogs;

import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileSystemView;

/**
 * A file system view kept inside one resource folder (e.g. the sounds
 * shipped with the client): the folder is its only root and home, and it
 * shows only the files and folders whose names match its patterns
 * ("*.wav", "user", ...). No folders can be made in it.
 */
public class ResourceFileSystemView extends FileSystemView
{
	private final String[] patterns;
	private final File root;

	/**
	 * @param patterns names shown: a name, or "*" followed by a name's end
	 * @param path the resource folder
	 */
	public ResourceFileSystemView(String[] patterns, String path)
	{
		this.patterns = patterns;
		this.root = new File(path).getAbsoluteFile();
	}

	public File createNewFolder(File containingDir) throws IOException
	{
		throw new IOException("no new folders in " + root);
	}

	public File[] getRoots()
	{
		return new File[] { root };
	}

	public File getHomeDirectory()
	{
		return root;
	}

	public File getDefaultDirectory()
	{
		return root;
	}

	public boolean isRoot(File f)
	{
		// Compares absolute files, so a relative path that names the resource folder also counts
		// as the root.
		return root.equals(f.getAbsoluteFile());
	}

	/** the parent of a file, but never above the resource folder */
	public File getParentDirectory(File dir)
	{
		// Returning null at the root keeps the chooser from climbing above the resource folder.
		return dir == null || isRoot(dir) ? null : dir.getAbsoluteFile().getParentFile();
	}

	public boolean isHiddenFile(File f)
	{
		return !matches(f.getName());
	}

	public File[] getFiles(File dir, boolean useFileHiding)
	{
		// Asks the superclass for every file, without its hiding, so the name patterns alone
		// decide what is shown, whatever useFileHiding is.
		File[] all = super.getFiles(dir, false);
		java.util.ArrayList shown = new java.util.ArrayList();
		for (int i = 0; i < all.length; i++)
			if (matches(all[i].getName()))
				shown.add(all[i]);
		return (File[])shown.toArray(new File[shown.size()]);
	}

	private boolean matches(String name)
	{
		for (int i = 0; i < patterns.length; i++)
			{
			String p = patterns[i];
			// "*.wav" matches any name ending in ".wav", case ignored, and a lone "*" matches
			// every name; any other pattern must equal the whole name, case ignored.
			if (p.startsWith("*") ? name.toLowerCase().endsWith(p.substring(1).toLowerCase()) : name.equalsIgnoreCase(p))
				return true;
			}
		return false;
	}
}
