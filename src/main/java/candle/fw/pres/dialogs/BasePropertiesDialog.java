/*
 * Builds a properties dialog whose client area is a splitter holding presentation adapters by
 * position. The navigator sits at position 0 and the edit adapter at position 1, where
 * getEditAdapter looks for it. Other adapters, such as the "please wait" panel, replace whatever
 * sits at a given position. Static factories build helper panels that show a title with wrapped
 * text and an icon, or an embedded browser. The browser is held in one static field shared by
 * every instance, so setHelperText and cleanup act on the most recently created one.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.ModelEvent;
import candle.fw.model.ModelSelectListener;
import candle.fw.model.PBasedModel;
import candle.fw.pres.Adapter;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.adapters.BrowserAdapter;
import candle.fw.pres.adapters.PanelAdapter;
import candle.fw.pres.adapters.SplitterAdapter;
import candle.fw.pres.adapters.ToolBarAdapter;
import candle.fw.pres.adapters.TreeAdapter;
import candle.fw.pres.adapters.TreeCellRendererAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPAppContext;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

public abstract class BasePropertiesDialog
	extends DialogAdapter
	implements ModelSelectListener
{
	/**
	 * Trace unit shared by all instances; each method opens a Function entry on it and must call
	 * exit on every return path.
	 */
	static Unit unit = null;
	private SplitterAdapter mainSplitterAdapter;
	private PresentationAdapter navigatorAdapter;
	private static Bundle bundle;
	/**
	 * Both help fonts use the bundle's "font0001" family and are created once in the static block:
	 * 12 point for the border title, 16 point for the body text.
	 */
	private static Font helpTitleFont;
	private static Font helpTextFont;

	static
	{
		unit = new Unit("BasePropertiesDialog", "candle.fw.pres.dialogs", "1.2");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		bundle = KfwBundle.getBundle();
		helpTitleFont = new Font(bundle.getString("font0001"), Font.PLAIN, 12);
		helpTextFont = new Font(bundle.getString("font0001"), Font.PLAIN, 16);
	}

	public BasePropertiesDialog(
		Container container,
		boolean clearFlag,
		int buttons,
		boolean canFloat)
	{
		// The navigator defaults to a new tree adapter. The trace entry can only start after this
		// call, because this(...) must be the first statement.
		this(container, clearFlag, buttons, canFloat, TreeAdapter.make());
		Function fn =
			unit.entry(
				entryOf.Public,
				"BasePropertiesDialog(Container,boolean,int,boolean"); //$NON-NLS-1$
		fn.exit();
	}

	public BasePropertiesDialog(
		Container container,
		boolean clearFlag,
		int buttons,
		boolean canFloat,
		PresentationAdapter navigator)
	{
		super(container, clearFlag, buttons, canFloat);
		Function fn =
			unit.entry(
				entryOf.Public,
				"BasePropertiesDialog(Container,boolean,int,boolean,PresentationAdapter"); //$NON-NLS-1$

		// Centers a fixed 860x680 dialog on the screen. On a 1280x1024 screen, left = (1280-860)/2
		// = 210 and top = (1024-680)/2 = 172. A screen smaller than the dialog gives negative
		// coordinates.
		Component dialog = (Component)getLayoutComponent();
		if (dialog != null)
		{
			int w = 860;
			int h = 680;
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Dimension d = toolkit.getScreenSize();

			dialog.setSize(new Dimension(w, h));

			int sw = d.width;
			int sh = d.height;
			int left = (sw - w) / 2;
			int top = (sh - h) / 2;
			dialog.setLocation(new Point(left, top));
		}

		// The splitter fills the dialog's center, with its divider at 220 pixels. It ignores
		// toolbar toggle events so the split layout stays fixed.
		mainSplitterAdapter = SplitterAdapter.make();
		mainSplitterAdapter.setLayoutConstraints(new String("Center")); //$NON-NLS-1$
		mainSplitterAdapter.setOrientation(0);
		mainSplitterAdapter.setDividerLocation(220);
		mainSplitterAdapter.setIgnoreToolBarToggle(true); // Do not accept Toolbar Toggle events
		addAdapter(mainSplitterAdapter);

		// With a null navigator, position 0 stays empty. getNavigatorAdapter and
		// getInitialFocusComponent then return null.
		if (navigator != null)
		{
			setNavigatorAdapter(navigator);
		}
		fn.exit();
	}

	/**
	 * Marks the adapter as a navigator, installs its listeners and subscribes this dialog to its
	 * selections. It then places the adapter at splitter position 0.
	 */
	public void setNavigatorAdapter(PresentationAdapter navAdapter)
	{
		Function fn =
			unit.entry(entryOf.Public, "setNavigatorAdapter"); //$NON-NLS-1$

		navigatorAdapter = navAdapter;
		navigatorAdapter.setNavigator(true);
		navigatorAdapter.registerComponentListeners();
		navigatorAdapter.addModelSelectListener(this);
		navAdapter.putProperty("-4006", false);

		
		mainSplitterAdapter.addAdapter(navAdapter, 0);

		fn.exit();
	}

	/**
	 * This method will return the Navigator Adapter for the Properties Dialog
	 * @return PresentationAdapter - The PresentationAdapter for the Navigator
	 * of this Properties Dialog
	 */
	public PresentationAdapter getNavigatorAdapter()
	{
		Function fn = unit.entry(entryOf.Public, "getNavigatorAdapter"); //$NON-NLS-1$
		
		if(fn.isTracing(classOf.Detail))
		{
			if(navigatorAdapter == null)
			{
				
				fn.print("navigatorAdapter is null");  //$NON-NLS-1$
			}
			else
			{
				fn.print("navigatorAdaptor is Adapter " + navigatorAdapter.adapterID);  //$NON-NLS-1$
			}
		}
				
		return(PresentationAdapter)fn.exitFunction(navigatorAdapter);
	}

	/**
	 * Requires a navigator to have been set. Its component must be a JTree whose cell renderer is
	 * a TreeCellRendererAdapter, or the casts below throw. Shared-node augmentation is turned off
	 * before the tree is refreshed from the new model.
	 */
	public void setNavigatorModel(PBasedModel model)
	{
		Function fn =
			unit.entry(entryOf.Public, "setNavigatorModel"); //$NON-NLS-1$

		if(fn.isTracing(classOf.Detail))
		{
		fn.print("BasePropertiesDialog navigatorAdapter is Adapter " + navigatorAdapter.adapterID);
		}
		
		navigatorAdapter.setModel(model);
		((TreeCellRendererAdapter) (((JTree) navigatorAdapter.getComponent()).getCellRenderer())).enableSharedNodeAugmentation(false);
		navigatorAdapter.updateComponentFromModel();

		fn.exit();
	}

	/**
	 * Safe to call before any navigator exists; it returns null in that case.
	 */
	public PBasedModel getNavigatorModel()
	{
		if (navigatorAdapter != null)
		{
			return navigatorAdapter.getModel();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Selection and open events from the navigator are ignored here; subclasses that react to them
	 * override these no-op methods.
	 */
	public void modelSelected(ModelEvent e)
	{
	}

	public void modelOpened(ModelEvent e)
	{
	}

	/**
	 * All layout is handled by the splitter, since every visible adapter lives inside it.
	 */
	public void layout(boolean bounds)
	{
		Function fn =
			unit.entry(entryOf.Public, "layout(boolean)"); //$NON-NLS-1$

		mainSplitterAdapter.layout(bounds);
		

		fn.exit();
	}

	/**
	 * The edit adapter always goes to position 1, the slot that getEditAdapter reads back. A null
	 * argument is ignored.
	 */
	public void setEditAdapter(EditAdapter ea)
	{
		Function fn =
			unit.entry(
				entryOf.Public,
				"setEditAdapter(EditAdapter)"); //$NON-NLS-1$

		if (ea != null)
		{
			mainSplitterAdapter.addAdapter(ea, 1);
		}
		fn.exit();
	}

	public void setPresentationAdapter(PresentationAdapter preAdapter, int position)
	{
		Function fn =
			unit.entry(
				entryOf.Public,
				"setPresentationAdapter(PresentationAdapter)"); //$NON-NLS-1$

		if (preAdapter != null)
		{
			mainSplitterAdapter.addAdapter(preAdapter, position);
		}
		fn.exit();
	}
	
	/**
	 * A null argument is ignored, so callers may pass the result of getPresentationAdapter for an
	 * empty position.
	 */
	public void removePresentationAdapter(PresentationAdapter preAdapter)
	{
		Function fn =
			unit.entry(
				entryOf.Public,
				"removePresentationAdapter(PresentationAdapter)"); //$NON-NLS-1$

		
	
		if (preAdapter != null)
		{
			mainSplitterAdapter.removeAdapter(preAdapter);
		}

		fn.exit();
	}
	/**
	 * This method will remove an EditAdapter from this PropertiesDialog
	 *
	 */
	public void removeEditAdapter()
	{
		Function fn =
			unit.entry(
				entryOf.Public,
				"removeEditAdapter()"); //$NON-NLS-1$

		if(fn.isTracing(classOf.Detail))
		{
			fn.print("Removing EditAdapter for BasePropertiesDialog Adapter " + adapterID); //$NON-NLS-1$
		}		
		
		// Locates the edit adapter by its splitter position; the app context argument plays no
		// part in the lookup.
		Adapter editAdapter = getEditAdapter(getAppContext());
		if(editAdapter != null)
		{

		
			if(fn.isTracing(classOf.Detail))
			{
				fn.print("EditAdapter for BasePropertiesDialog is Adapter " + editAdapter.adapterID); //$NON-NLS-1$
				fn.print("Removing EditAdapter for mainSplitterAdapter Adapter " + mainSplitterAdapter.adapterID);//$NON-NLS-1$
			}
			// The adapter is detached from the splitter first. If another adapter owns it as
			// client, that owner is also told to drop it, so no owner keeps a reference to a
			// removed adapter.
			mainSplitterAdapter.removeAdapter(editAdapter);
		
			Adapter clientAdapter = editAdapter.getClientAdapter();
			if(clientAdapter == this)
			{
				if(fn.isTracing(classOf.Detail))
				{
					fn.print("EditAdapter clientAdapter same as BasePropertiesDialog Adapter " + clientAdapter.adapterID);	//$NON-NLS-1$
				}
				
			}	
			else
			{			
				if(fn.isTracing(classOf.Detail))
				{
					fn.print("ClientAdapter for BasePropertiesDialog is Adapter " + clientAdapter.adapterID); //$NON-NLS-1$
					fn.print("Removing EditAdapter for ClientAdapter Adapter " + clientAdapter.adapterID); //$NON-NLS-1$
				}
			
				
				clientAdapter.removeEditAdapter();
			}
		
		}

		fn.exit();
	}
	/**
	 * This method will return the EditAdapter this properties Dialog contains.
 	 *
	 * @param context CNPAppContext
	 * @return Adapter
	 */
	public Adapter getEditAdapter(CNPAppContext context)
	{
		Function fn =
			unit.entry(entryOf.Public, "getEditAdapter()"); //$NON-NLS-1$

		EditAdapter editAdapter = null;
		
		PresentationAdapter adapter = 	getPresentationAdapter(1);
		if(adapter instanceof EditAdapter)
		{
			editAdapter = ((EditAdapter)adapter);
		}
					
	
		return (Adapter)fn.exitFunction(editAdapter);
	}
	/**
	 * This method will get a Presentation Adapter that has been added to this Properties Dialog's
	 * Splitter Adapter
 	 *
	 * @param position int - position of PresentationAdapter to request
	 * @return PresentationAdapter
	 */
	public PresentationAdapter getPresentationAdapter(int position)
	{
		Function fn =
			unit.entry(entryOf.Public, "getPresentationAdapter()"); //$NON-NLS-1$

		// Whatever the splitter holds at the position is cast to PresentationAdapter; null means
		// the position is empty.
		PresentationAdapter presentationAdapter = 	(PresentationAdapter)mainSplitterAdapter.getAdapter(position);
		
				
		if(fn.isTracing(classOf.Detail))
		{
			if(presentationAdapter == null)
			{
				
				fn.print("Adapter returned by getPresentationAdapter is null"); //$NON-NLS-1$
			}
			else
			{
				fn.print("Adapter " +  presentationAdapter.adapterID + " returned by getPresentationAdapter"); //$NON-NLS-1$//$NON-NLS-2$
			}
		}

		return (PresentationAdapter)fn.exitFunction(presentationAdapter);
	}

	/**
	 * Return the component to which available initial focus should be given
	 * when this dialog is first displayed.
	 *
	 * This default implementation sets the initial focus to the navigator for
	 * the Properties Dialog.
	 *
	 * @return The component to which available focus should be given when
	 * this dialog is first displayed.
	 */
	protected Component getInitialFocusComponent() {
		// Focus starts on the navigator's component, or on nothing when no navigator was set.
		Component focusComp = null;
	    if (navigatorAdapter != null)
			focusComp = (Component) navigatorAdapter.getComponent();
	    return focusComp;
		}

	public void cleanup()
	{
		Function fn =
			unit.entry(entryOf.Public, "cleanup()"); //$NON-NLS-1$

		// The browser is static, so cleaning it here also disposes the browser of any helper panel
		// built for another dialog.
		if (browser != null)
		{
			browser.cleanup();
			browser = null;
		}

		super.cleanup();

		if (navigatorAdapter != null)
		{
			// The selection listener is removed before the splitter ends, so the navigator holds
			// no reference to this dialog afterward.
			navigatorAdapter.removeModelSelectListener(this);
		}

		if (mainSplitterAdapter != null)
		{
			// The splitter is ended and nulled. Any layout or adapter method called after cleanup
			// would then fail, so the dialog must not be reused.
			mainSplitterAdapter.end();
			mainSplitterAdapter = null;
		}

		navigatorAdapter = null;

		if (pleaseWaitPanel != null)
		{
			pleaseWaitPanel.cleanup();
			pleaseWaitPanel = null;
		}

		fn.exit();
	}
	protected void setPleaseWaitPanel(String message, int position)
	{
		Function fn =
			unit.entry(
				entryOf.Public,
				"setPleaseWaitPanel(String,int)"); //$NON-NLS-1$

		// Builds a new panel each call with the message centered between two horizontal glues.
		pleaseWaitPanel = new PanelAdapter();
		pleaseWaitPanel.setSplittable(false);
		JPanel panel = new JPanel();

		JLabel label = new JLabel(message);

		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(Box.createHorizontalGlue());
		panel.add(label);
		panel.add(Box.createHorizontalGlue());
		pleaseWaitPanel.addComponent(panel);
		// The fresh panel is never already in the splitter, so whatever sits at the position,
		// including an earlier please-wait panel, is removed. An empty position yields null, which
		// the remove call ignores.
		if(getPresentationAdapter(position) != pleaseWaitPanel)
			removePresentationAdapter(getPresentationAdapter(position));
		setPresentationAdapter(pleaseWaitPanel, position);
		// Forces a relayout so the swap shows at once.
		layout(true);
		fn.exit();
	}
	private PanelAdapter pleaseWaitPanel = null;
	/**
	 * Set only by _createHelperPanel when a URL is given; the last such call wins for every
	 * instance.
	 */
	private static BrowserAdapter browser;
	public static PanelAdapter createHelperPanel(String title, String text, Image icon) {
		return _createHelperPanel(title, null, text, icon);
	};
	public static PanelAdapter createHelperPanel(String title, String url) {
		return _createHelperPanel(title, url, null, null);
	};
	/**
	 * Once any browser exists, the text is treated as a location and the panel argument is
	 * ignored. Otherwise only a panel whose first child is a text component is updated. An
	 * icon-only panel's first child is a label, so it is left unchanged.
	 */
	public static void setHelperText(PanelAdapter panel, String text) {
		if (browser != null)
			browser.gotoLocation(text);
		else if (panel != null) {
			Container compContainer = (Container) panel.getComponent();
			if (compContainer != null && compContainer.getComponentCount() > 0) {
				Component comp = compContainer.getComponent(0);
				if (comp instanceof JTextComponent)
					((JTextComponent) comp).setText(text);
			}
		}
	};
	/**
	 * Text or icon panels use a single GridBag row filled left to right and anchored west. URL
	 * panels start with a one-cell grid, which the browser branch replaces with a BorderLayout.
	 */
	private static PanelAdapter _createHelperPanel(String title, String url, String text, Image icon) {
		PanelAdapter panelAdapter = new PanelAdapter();
		panelAdapter.setSplittable(false);
		javax.swing.JPanel panel;
		java.awt.GridBagConstraints gbc = null;
		// Only the text-and-icon path creates constraints. On the URL path gbc stays null, and the
		// text and icon are null there too, so the adds below never run with it.
		if (url == null) {
			panel = new JPanel(new GridBagLayout());
			gbc = new GridBagConstraints();
			gbc.gridy = 0;
			gbc.gridx = GridBagConstraints.RELATIVE;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.weighty = 0.0;
			gbc.weightx = 0.0;
	    }
		else {
			panel = new JPanel(new GridLayout(1, 1));
		}

		panel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				(title != null) ? title : "",  //$NON-NLS-1$
				TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, helpTitleFont,
				Colors.borderTextForeground()));

		if (text != null){
			JTextArea textComp = new JTextArea();
			textComp.setLineWrap(true);
			textComp.setWrapStyleWord(true);
			textComp.setFont(helpTextFont);
			textComp.setMargin(new Insets(5,5,5,5));
			textComp.setText((text != null) ? text : ""); //$NON-NLS-1$
			textComp.setEditable(false);
			// The control background with editing off makes the text area read as a label rather
			// than an input field.
			textComp.setBackground(SystemColor.control);
			panel.add(textComp, gbc);
	    }
		if (icon != null) {
			Icon iconWidget = new ImageIcon(icon);
			Component component = new JLabel(iconWidget);
			panel.add(component, gbc);
			gbc.weightx = 1.0;
	    }

		if (url != null) {
			browser = new BrowserAdapter(url);
			// Initialization failures are swallowed, so the panel is still built and returned even
			// when the browser could not start.
			try {
				browser.initialize(null);
		    }
			catch (Exception exc) {
				// Ignore
		    }
			browser.updateComponentFromState();
			ToolBarAdapter bar = browser.buildMiniToolBar();
			// The mini toolbar goes above the browser view, replacing the grid layout set earlier.
			panel.setLayout(new BorderLayout());
			panel.add((Component) bar.getComponent(), BorderLayout.NORTH);
			panel.add((Component) browser.getComponent(), BorderLayout.CENTER);
	   }
		panelAdapter.addComponent(panel);
		return panelAdapter;
	}
}
