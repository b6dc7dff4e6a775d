package candle.fw.pres.adapters;

import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResString;
import candle.fw.resources.KfwBundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import ice.storm.StormBase;
import ice.storm.Viewport;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Adapter for the HTML browser: shows the page at a location, or the text
 * properties of its model named by the state ("-4009"), with a mini toolbar
 * holding the home and print actions and the location field.
 */
public class BrowserAdapter extends PresentationAdapter
{
	/**
	 * The trace unit of this class; each public method below opens an entry on it and closes it
	 * before returning.
	 */
	static Unit unit = null;

	static
	{
		unit = new Unit("BrowserAdapter", "candle.fw.pres.adapters", "1.2");
	}

	/** The property holding the title of the page shown; set when a page is loaded. */
	public static final String TITLE_CHANGED = "BROWSER_TITLE";

	/** The name of the viewport the pages are shown in. */
	public static final String VIEWPORT = "BrowserAdapter";

	/**
	 * Pages are rendered into the viewport named VIEWPORT, and print() asks for that same name, so
	 * both must keep using the constant.
	 */
	protected StormBase browser = new StormBase();
	protected JPanel basePane = new JPanel(new BorderLayout());
	protected JEditorPane page = null;
	protected String home = null;
	/**
	 * Stays null until the first gotoLocation; updateComponentFromState shows home only while it
	 * is null.
	 */
	protected String location = null;
	protected ToolBarContainer toolBarContainer = null;

	public BrowserAdapter()
	{
		super();
	}

	/**
	 * Constructor.
	 * @param url the home location
	 */
	public BrowserAdapter(String url)
	{
		// this() must come first, so home is set only after the base adapter is built.
		this();
		home = url;
	}

	/**
	 * A view of a workspace (built from its definition) shows its own mini
	 * toolbar; the dialogs (no definition) place the toolbar themselves.
	 */
	public Object initialize(MutablePBased definition) throws InvalidObjException
	{
		Function func = unit.entry(entryOf.Public, "initialize(MutablePBased)");
		// With no definition the base is not initialized and no mini toolbar is built, so
		// toolBarContainer stays null and the location field updates are skipped.
		if (definition != null)
		{
			super.initialize(definition);
			// its home is the location of its definition ("-1023", as a notepad's text)
			home = (String) getProperty("-1023", home);
			basePane.add((Component) buildMiniToolBar().getComponent(), BorderLayout.NORTH);
		}
		return func.exitFunction(this);
	}

	public void setHome(String url)
	{
		home = url;
	}

	public Object getComponent()
	{
		return basePane;
	}

	/**
	 * Shows the page at the location (a URL or a file name).
	 * @param newLocation the location
	 */
	public void gotoLocation(String newLocation)
	{
		Function func = unit.entry(entryOf.Public, "gotoLocation(String)");
		// The location is kept even when rendering fails, so updateComponentFromState will not try
		// home again.
		location = newLocation;
		if (toolBarContainer != null)
		{
			toolBarContainer.location.setText(newLocation);
		}
		try
		{
			Viewport viewport = browser.renderContent(newLocation, VIEWPORT);
			// The viewport component is added only once. Later locations render into the same
			// viewport, and after cleanup it is added again.
			if (page == null)
			{
				Component c = viewport.getComponent();
				basePane.add(c, BorderLayout.CENTER);
				// This cast relies on the viewport component being a JScrollPane whose view is a
				// JEditorPane; anything else throws ClassCastException.
				page = (JEditorPane) ((JScrollPane) c).getViewport().getView();
				PropertyChangeListener titleListener = new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent e) {
						Object title = ((JEditorPane) e.getSource()).getDocument().getProperty(Document.TitleProperty);
						// a link followed: its page is the location
						URL url = ((JEditorPane) e.getSource()).getPage();
						// A followed link updates the location and the field only when a mini
						// toolbar exists.
						if (url != null && toolBarContainer != null)
						{
							location = url.toString();
							toolBarContainer.location.setText(location);
						}
						// With no document title, the location is published instead.
						putProperty(TITLE_CHANGED, (title != null) ? title.toString() : location);
					}
				};
				// a page loaded, or the empty page of no location
				page.addPropertyChangeListener("page", titleListener);
				page.addPropertyChangeListener("document", titleListener);
				// The pane changed after it may already have been shown.
				repaintComponent();
			}
		}
		catch (IOException e)
		{
			// A failed render is only traced; the page shown before stays.
			if (func.isTracing(classOf.Error))
			{
				func.print("EXCEPTION: cannot show " + newLocation + ": " + e.toString());
			}
		}
		func.exit();
	}

	/**
	 * Shows the home location unless a page is shown already.
	 */
	public void updateComponentFromState()
	{
		if (location == null && home != null)
		{
			gotoLocation(home);
		}
	}

	/**
	 * Shows the text of the model properties the state names ("-4009").
	 * @param model the model
	 */
	public void updateComponentFromModel(PBasedModel model)
	{
		Function func = unit.entry(entryOf.Public, "updateComponentFromModel(PBasedModel)");
		PBased state = (PBased) getProperty("-1029");
		// There is nothing to show without a state or without names.
		String[] names = (state == null) ? null : (String[]) state.getProperty("-4009");
		if (model != null && names != null)
		{
			StringBuffer text = new StringBuffer();
			for (int i = 0; i < names.length; i++)
			{
				Object value = model.getProperty(names[i]);
				// Null values are skipped and the rest are joined with no separator, so "<b>" and
				// "x" give "<b>x".
				if (value != null)
				{
					text.append(value.toString());
				}
			}
			try
			{
				// Each call writes a new temp file; none is deleted before the JVM exits.
				File file = File.createTempFile("browser", ".html");
				file.deleteOnExit();
				FileWriter writer = new FileWriter(file);
				writer.write(text.toString());
				writer.close();
				// This goes through gotoLocation, so the location becomes the temp file's path.
				gotoLocation(file.getPath());
			}
			catch (IOException e)
			{
				if (func.isTracing(classOf.Error))
				{
					func.print("EXCEPTION: " + e.toString());
				}
			}
		}
		func.exit();
	}

	/**
	 * Builds the mini toolbar: home, print and the location field.
	 */
	public ToolBarAdapter buildMiniToolBar()
	{
		Function func = unit.entry(entryOf.Public, "buildMiniToolBar()");
		ToolBarAdapter toolBar = new ToolBarAdapter(getAppContext());
		// A second call replaces the container, and only the latest location field is updated from
		// then on.
		toolBarContainer = new ToolBarContainer();
		toolBar.addComponent(toolBarContainer);
		return (ToolBarAdapter) func.exitFunction(toolBar);
	}

	/** Prints the page shown. */
	public void print(boolean preview)
	{
		BrowserPrint.browserPrint(browser, VIEWPORT);
	}

	public void cleanup()
	{
		Function func = unit.entry(entryOf.Public, "cleanup()");
		// Removing the viewport component and clearing page lets the next gotoLocation add a new
		// one.
		basePane.removeAll();
		page = null;
		super.cleanup();
		func.exit();
	}

	/**
	 * The contents of the mini toolbar; a location typed in is shown on Enter.
	 */
	class ToolBarContainer extends JPanel
	{
		/**
		 * The field starts at the location current when the toolbar is built; a null location
		 * gives an empty field.
		 */
		JTextField location = new JTextField(BrowserAdapter.this.location);

		ToolBarContainer()
		{
			super(new BorderLayout());
			JButton homeButton = new JButton(ResString.getString("HOME"));
			homeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (home != null)
					{
						gotoLocation(home);
					}
				}
			});
			JButton printButton = new JButton(KfwBundle.getBundle().getString("KFWq0002"));
			printButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					BrowserAdapter.this.print(false);
				}
			});
			location.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Enter in the field shows whatever was typed.
					gotoLocation(location.getText());
				}
			});
			location.addMouseListener(new BrowserAdapterClosure(this));

			JPanel buttons = new JPanel();
			buttons.add(homeButton);
			buttons.add(printButton);
			add(buttons, BorderLayout.WEST);
			add(location, BorderLayout.CENTER);
		}
	}
}
