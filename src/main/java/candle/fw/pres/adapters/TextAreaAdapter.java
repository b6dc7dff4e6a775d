/*
 * Presents one text property of the adapter's state as a word-wrapped, vertically scrolling Swing
 * text area and keeps the two in step. initialize builds the scroll pane and an AdapterExtender
 * wrapper that serves as the layout component, so it must run before layout.
 * registerComponentListeners then attaches two listeners: a document listener that copies every
 * edit back into the property under key -1023 and marks the workspace changed, and a state
 * listener that re-runs the refresh whenever the state's properties change.
 * updateComponentFromState pulls text, editability, font and colors from the state, while
 * updateComponentFromModel rebuilds the text from a list of properties held by a model;
 * deregisterComponentListeners and cleanup undo the setup.
 */
package candle.fw.pres.adapters;

import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedModel;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.Workspace;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class TextAreaAdapter extends PresentationAdapter implements ChartConstants
{
	/**
	 * Trace unit from which every traced method below obtains its Function entry.
	 */
	static Unit unit = null;

	/**
	 * Text color used when the state has no -3003 property; a mid gray set in the static block.
	 */
	public static Color defaultFColor = null;
	/**
	 * Background used when the state has no -3002 property, taken from the shared table background
	 * color.
	 */
	public static Color defaultBColor = null;


	/**
	 * Created by addPropertyListener and kept so removePropertyListener can detach the same
	 * instance; null while not registered.
	 */
	private StateListener			stateListener;
	/**
	 * Created with the adapter, so getComponent has a widget even before initialize; cleanup sets
	 * it to null.
	 */
	private JTextArea				textBox = new JTextArea();
	private JScrollPane				scrollPane;
	/**
	 * Wrapper returned as the layout component; it holds the scroll pane and is forwarded the
	 * listener, refresh and cleanup calls.
	 */
	private AdapterExtender			basePane;	
	/**
	 * Set when the listener is attached and cleared on removal, so repeated
	 * registerComponentListeners calls add it only once.
	 */
	private DocumentListener		documentListener;

	
	static 
	{
		unit = new Unit("TextAreaAdapter", "candle.fw.pres.adapters", "1.2"); 

		defaultFColor = new Color(0x66, 0x66, 0x66);
		defaultBColor = Colors.tableBackground();
	}

	// -----------------------------------------------------------------------------

	public TextAreaAdapter()
	{
		super();

		// Long lines wrap at word boundaries, which is why the scroll pane never needs a
		// horizontal bar.
		textBox.setLineWrap(true);
		textBox.setWrapStyleWord(true);
	}
		
	public Object initialize(MutablePBased target) throws InvalidObjException
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "initialize(MutablePBased)");

		// A null target skips the superclass setup, but the Swing widgets are still built so the
		// adapter can be shown without state.
		if (target != null)
		{
			super.initialize(target);
		}

		// Horizontal scrolling is never offered because lines wrap; the zero minimum size lets the
		// surrounding layout shrink the pane freely.
		scrollPane = new JScrollPane(textBox, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setMinimumSize(new Dimension(0, 0));
		scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
		
		basePane = new AdapterExtender(this);
		basePane.add(scrollPane);

		// The adapter itself is passed through the trace exit as the result.
		return f.exitFunction(this);
	}	

	// -----------------------------------------------------------------------------

	/**
	 * Returns <b>JTextArea</b>, a swing component 
	 *
	 * @return	textbox component
	 */

	public Object getComponent() 				{	return textBox;					}
	
	// -----------------------------------------------------------------------------

	public Object getLayoutComponent()
	{
		return basePane;
	}

	// -----------------------------------------------------------------------------
	
	public void registerComponentListeners()
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "registerComponentListeners");

		// Superclass listeners are registered first, then the wrapper's, then this adapter's own.
		super.registerComponentListeners();
	
		if (basePane != null)
		{
			basePane.registerComponentListeners();
		}		
		
		if (textBox != null)
		{
			if (documentListener == null)
			{
				documentListener = new TextAreaDocumentListener();
				textBox.getDocument().addDocumentListener(documentListener);
			}
		}

		MutablePBased target = getState();
		
		if (target != null)
		{
			// The state is cast to PBasedModel, so a state of another type fails here with a
			// ClassCastException.
			addPropertyListener((PBasedModel)target);
		}

		f.exit();
	}

	// -----------------------------------------------------------------------------
	
	public void deregisterComponentListeners()
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "deregisterComponentListeners");

		if (textBox != null)
		{
			if (documentListener != null)
			{
				textBox.getDocument().removeDocumentListener(documentListener);
				// Clearing the field lets a later registerComponentListeners attach a fresh
				// listener.
				documentListener = null;
			}
		}

		MutablePBased target = getState();
		
		if (target != null)
		{
			removePropertyListener((PBasedModel)target);
		}

		// This adapter's own listeners are removed before the superclass and wrapper ones, the
		// reverse of registerComponentListeners.
		super.deregisterComponentListeners();
	
		if (basePane != null)
		{
			basePane.deregisterComponentListeners();
		}		

		f.exit();
	}

	// -----------------------------------------------------------------------------
	
	public void updateComponentFromState()
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "updateComponentFromState()");

		super.updateComponentFromState();

		MutablePBased target = getState();

		if (target != null && basePane != null)
		{
			basePane.updateComponentFromState();
		}		

		//	Set the text contents of the component from the hosted text property
	
		String selectedText = (String)getProperty("-1023");

		if (selectedText != null)
		{
			try 
			{
				// If resolution throws, the unresolved property text is kept; if it returns null,
				// the area is emptied instead.
				selectedText = resolveExpression(selectedText);
			}
			catch (Exception e)
			{

			}

			if (selectedText == null)
			{
				selectedText = "";
			}
			
			// With the document listener attached, setText fires remove and insert events, so the
			// text is written back to -1023 and the workspace is flagged as changed.
			textBox.setText(selectedText);
		}
			
		// Editable unless the property holds Boolean false; a missing property defaults to true.
		boolean textEditable = ((Boolean)getProperty("-1036", new Boolean(true))).booleanValue();
		textBox.setEditable(textEditable);

		if (target != null)
		{
			// The font name falls back to the bundle entry font0002, the size to 12 and the style
			// to 0 (plain); for example size 14 with style 1 gives a 14-point bold font.
			String fontName = (String)target.getProperty("-5400", new String(ChartConstants.bundle.getString("font0002")));
			int fontSize = ((Integer)target.getProperty("-5401", new Integer(12))).intValue();
			int fontStyle = ((Integer)target.getProperty("-5402", new Integer(0))).intValue();
		
			Font drawingFont = new Font(fontName, fontStyle, fontSize);
		
			//	Color related properties
	
			Color foreground	= defaultFColor;
			Color background	= defaultBColor;
			
			Object o = null;
			
			o = target.getProperty("-3003");
	
			if (o != null)
			{
				// The integer is read as packed RGB with full opacity, so 0xFF0000 yields red.
				foreground = new Color(((Integer)o).intValue());
			}
	
			o = target.getProperty("-3002");
	
			if (o != null)
			{
				background = new Color(((Integer)o).intValue());
			}
			
			//	Apply the configuration properties to the component
			textBox.setFont(drawingFont);		
			textBox.setForeground(foreground);
			textBox.setBackground(background);
		}

		f.exit();						
	}

	// -----------------------------------------------------------------------------

	private void addPropertyListener(PBasedModel target)
	{		
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "addPropertyListener");
	
		stateListener = new StateListener();
		target.addPBasedListener(stateListener);

		f.exit();						
	}

	// -----------------------------------------------------------------------------
	
	private void removePropertyListener(PBasedModel target)
	{		
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "removePropertyListener");

		// Does nothing if no listener was added, so deregistering twice is harmless.
		if (stateListener != null)
		{
			target.removePBasedListener(stateListener);
			stateListener = null;
		}
		
		f.exit();						
	}

	// -----------------------------------------------------------------------------
	
	public void updateComponentFromModel(PBasedModel target)
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "updateComponentFromModel()");

		MutablePBased state = getState();
		
		if (state != null)
		{		
			if (textBox != null)
			{
				// Key -4009 holds an array of property names to show; with no array or an empty
				// one the existing text is left untouched.
				String[] properties = (String[])state.getProperty("-4009");
			
				if (properties != null && properties.length > 0)
				{
					Document document = textBox.getDocument();

					try 
					{	
						// Clears the whole document before rebuilding; a failure is only traced
						// and the appends still follow.
						document.remove(0, document.getLength());
					}
					catch (Exception e)
					{
						if (f.isTracing(classOf.Error)) 
						{
							f.print("EXCEPTION: Unable to clear existing document model contents" + e.toString());
						}
					}

					if (target != null)
					{
						// Each non-null property is resolved like the state text and appended
						// followed by a blank line, so names [a, b] with texts x and y give x,
						// blank line, y, blank line; properties the model lacks are skipped.
						for (int i = 0; i < properties.length; i++)
						{
							String propertyText = (String)target.getProperty(properties[i]);

							if (propertyText != null)
							{
								try 
								{
									propertyText = resolveExpression(propertyText);
								}
								catch (Exception e)
								{
			
								}
			
								if (propertyText == null)
								{
									propertyText = "";
								}
								
								// Every append also fires the document listener, writing the
								// partial text back to -1023.
								textBox.append(propertyText);
								textBox.append("\n\n");
							}
						}
					}
				}					
			}
		}
		
		f.exit();						
	}

	// -----------------------------------------------------------------------------

	public boolean isModelRequestSupported()
	{
		return false;
	}

	// -----------------------------------------------------------------------------

	public void cleanup()
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "cleanup()");

		// After cleanup the fields are null, so getComponent and getLayoutComponent return null.
		super.cleanup();

		if (basePane != null)
		{
			basePane.cleanup();
			basePane = null;
		}
		
		textBox 				= null;
		scrollPane				= null;
		documentListener	 	= null;
		
		stateListener 			= null;

		f.exit();
		
	}

	// -----------------------------------------------------------------------------
	//	Keeps the hosted text property in sync with the document contents and
	//	marks the workspace as changed

	class TextAreaDocumentListener implements DocumentListener
    {
	    /**
	     * As an inner class, putProperty and getWorkspace act on the enclosing adapter; the full
	     * document text, not just the inserted part, replaces the property.
	     */
	    public void insertUpdate(DocumentEvent evt)
	    {
			try 
			{
				Document doc = evt.getDocument();

				if (doc != null)
				{
					putProperty("-1023", doc.getText(0, doc.getLength()));
				}					
				
				Workspace workspace = getWorkspace();
				if (workspace != null)
				{
					workspace.setWorkspaceChanged(true);
				}
			}
			catch (Exception e)
			{
				// A failure reading the text or updating the workspace is ignored, so typing never
				// raises an error from here.
				;
			}
		}

	    /**
	     * Same as insertUpdate: deletions copy the remaining full text back and mark the workspace
	     * changed.
	     */
	    public void removeUpdate(DocumentEvent evt)
	    {
			try 
			{
				Document doc = evt.getDocument();

				if (doc != null)
				{
					putProperty("-1023", doc.getText(0, doc.getLength()));
				}					

				Workspace workspace = getWorkspace();
				if (workspace != null)
				{
					workspace.setWorkspaceChanged(true);
				}
			}
			catch (Exception e)
			{
				;
			}
		}

	    /**
	     * Attribute-only changes do not alter plain text, so nothing is copied.
	     */
	    public void changedUpdate(DocumentEvent evt)
	    {}
	}

	// -----------------------------------------------------------------------------
	//	Responds to change notifications from the state and updates the component
	//	accordingly.

	private class StateListener implements PBasedModel.Listener
	{		
		public void propertyAdded(PBasedEvent e)
		{
			Object autoReturn = null;			Function f = unit.entry(entryOf.Public, "StateListener.propertyAdded");

			// All three notification kinds funnel into update, so any property change triggers a
			// full refresh regardless of which property changed.
			update(e);

			f.exit();
		}
	
		public void propertyRemoved(PBasedEvent e)
		{
			Object autoReturn = null;			Function f = unit.entry(entryOf.Public, "StateListener.propertyRemoved");

			update(e);
			
			f.exit();
		}
	
		public void propertyChanged(PBasedEvent e)
		{
			Object autoReturn = null;			Function f = unit.entry(entryOf.Public, "StateListener.propertyChanged");

			update(e);

			f.exit();
		}

		private void update(PBasedEvent e)
		{
			Object autoReturn = null;			Function f = unit.entry(entryOf.Public, "StateListener.update");

			//	update the component from the state
			updateComponentFromState();

			//	update the component from the model
			updateComponentFromModel();

			f.exit();
		}
	}

}	// end of class
