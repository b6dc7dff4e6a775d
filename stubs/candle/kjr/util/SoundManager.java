/*
 * Stand-in for the maker's runtime library class candle.kjr.util.SoundManager, which
 * can't be had: called members only. Plays sound files (wav, au, aiff) through
 * javax.sound; a file that is not there, or a machine without sound, plays nothing.
 */
package candle.kjr.util;

import java.io.File;
import java.net.URL;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

public class SoundManager
{
	private static SoundManager manager;
	private static boolean looked;

	private SoundManager()
	{
	}

	/**
	 * The sound manager, or null if this machine has no sound output.
	 */
	public static synchronized SoundManager getManager()
	{
		if (!looked)
		{
			looked = true;
			try
			{
				if (AudioSystem.getMixerInfo().length > 0)
					manager = new SoundManager();
			}
			catch (Throwable t)
			{
				manager = null;
			}
		}
		return manager;
	}

	/**
	 * Plays the sound file (a file name or a class path location).
	 * @param async true to return at once, false to wait till it has played
	 */
	public static void playSound(final String name, boolean async)
	{
		if (getManager() == null || name == null)
			return;
		Runnable player = new Runnable()
		{
			public void run()
			{
				play(name);
			}
		};
		if (async)
			new Thread(player, "SoundManager").start();
		else
			player.run();
	}

	private static void play(String name)
	{
		try
		{
			File file = new File(name);
			URL url = file.isFile() ? file.toURI().toURL() : SoundManager.class.getClassLoader().getResource(name);
			if (url == null)
				return;
			final Clip clip = AudioSystem.getClip();
			final Object done = new Object();
			clip.addLineListener(e -> {
				if (e.getType() == LineEvent.Type.STOP)
					synchronized (done)
					{
						done.notifyAll();
					}
			});
			clip.open(AudioSystem.getAudioInputStream(url));
			synchronized (done)
			{
				clip.start();
				done.wait(Math.max(1000, clip.getMicrosecondLength() / 1000 + 1000));
			}
			clip.close();
		}
		catch (Exception e)
		{
			// no sound: nothing to play
		}
	}
}
