/*
 * Stand-in for the maker's runtime library class candle.kjr.util.EGG1, which can't
 * be had: called members only. Scrambles a text (user id, password) into printable
 * hex digits and back; the cipher type varies the key. Own scheme, not the maker's.
 */
package candle.kjr.util;

public class EGG1
{
	private static final String KEY = "kjr.EGG1.candle";

	private EGG1()
	{
	}

	public static String scramble(String text, int cipherType)
	{
		StringBuffer out = new StringBuffer(text.length() * 4);
		for (int i = 0; i < text.length(); i++)
		{
			String hex = Integer.toHexString(0x10000 | (text.charAt(i) ^ keyAt(i, cipherType)));
			out.append(hex.substring(1));
		}
		return out.toString();
	}

	public static String unScramble(String text, int cipherType)
	{
		StringBuffer out = new StringBuffer(text.length() / 4);
		for (int i = 0; i + 4 <= text.length(); i += 4)
		{
			int c = Integer.parseInt(text.substring(i, i + 4), 16);
			out.append((char) (c ^ keyAt(i / 4, cipherType)));
		}
		return out.toString();
	}

	private static int keyAt(int i, int cipherType)
	{
		return (KEY.charAt(Math.floorMod(i + cipherType, KEY.length())) * 31 + i) & 0xffff;
	}
}
