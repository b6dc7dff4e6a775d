/*
 * Stand-in for the maker's runtime library interface candle.kjr.help.HelpLoader,
 * which can't be had: called members only. Something that shows help pages.
 */
package candle.kjr.help;

public interface HelpLoader
{
	/**
	 * Shows the page at the location.
	 */
	void loadTopic(String location, String detail);

	/**
	 * Shows the page at the location in a new window of that title.
	 */
	void loadTopic(String location, String detail, String title);
}
