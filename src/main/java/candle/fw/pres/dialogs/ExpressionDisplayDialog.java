/*
 * Shows a modal dialog with an expression as wrapped text and, when a GraphAdapter can be built,
 * as a tree graph, with a detail checkbox and an OK button below. The constructor runs prepState,
 * which creates the adapter definition and an empty tree, then layoutClientPane, which builds the
 * components, packs them and calls renderComponent for the first display. The checkbox,
 * renderComponent and refresh all end in displayFormula. It asks the BasicEditTableAdapter for the
 * text and the tree, appends a summary read from the model's expression properties, and redraws.
 * The three static helpers build the sort, group and first/last parts of that summary and need no
 * dialog instance.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.Attribute;
import candle.fw.model.ExpressionHelper;
import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectFactory;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.pres.ResString;
import candle.fw.pres.WindowAdapter;
import candle.fw.pres.adapters.BasicEditTableAdapter;
import candle.fw.pres.adapters.GraphAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.util.ExpressionDefinition;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

public class ExpressionDisplayDialog extends JDialog implements ActionListener
{
   /**
    * Shared resource bundle used for the text font name and for every summary label in
    * displayFormula and the static helpers.
    */
   private   static final Bundle  	   bundle = KfwBundle.getBundle();
	/**
	 * Preferred content size when the graph panel is present; SMALL_WINDOW_SIZE is used without
	 * it, so only the height differs.
	 */
	private	static final	Dimension	LARGE_WINDOW_SIZE = new Dimension(650, 450);
	private	static final	Dimension	SMALL_WINDOW_SIZE = new Dimension(650, 225);
	/**
	 * Number of visible rows the text area asks for.
	 */
	private	static final	int			FORMULA_ROWS = 5;
	
	private	static final	Font			TextFont = new Font(bundle.getString("font0002"),Font.PLAIN,12);
	/**
	 * Names that getFirstLastFunctionText searches for, each followed by an opening parenthesis,
	 * in the decomposed formula text.
	 */
	private	static final	String			FIRST_FUNCTION	="FIRST";	
	private	static final	String			LAST_FUNCTION	="LAST";

   /**
    * Trace unit created once in the static block; each method opens a Function from it and closes
    * it with exit or exitFunction.
    */
   static Unit unit = null;
	static
	{
		unit = new Unit( "ExpressionDisplayDialog", "candle.fw.pres.dialogs", "1.2" );
	}

   //-------------------------------------------------------------------- fields

	private		BasicEditTableAdapter 	ta;
	
	/**
	 * The checkbox state is the type flag passed to displayFormula; msg shows the rendered formula
	 * text.
	 */
	private		JCheckBox   			detail;
	private		JTextArea				msg;
	
	/**
	 * adapterDef is handed to ObjectFactory.make to build gAdapter, which stays null if that
	 * fails, leaving a text-only dialog; theTree is the model the adapter draws.
	 */
	private		MutablePBased			adapterDef;
	private		GraphAdapter			gAdapter;
	private		PBasedTree				theTree;
	private		JButton  				okButt;

   //------------------------------------------------------------ construction

	public ExpressionDisplayDialog( Container parent, BasicEditTableAdapter ta, String itemName )
	{
		// The dialog is modal and owned by the frame found for parent.
		super( WindowAdapter.getFrame(parent), true );
      Function trace = null;

      trace = unit.entry(entryOf.Public,
		  		             "ExpressionDisplayDialog(Container,BasicEditTableAAdapter,String)" );
		
		// ta is the only source of the expression text and tree, so it must stay set until
		// cleanup.
		this.ta = ta;
		
		String	title = ResString.getString("EXPFORMULADISPLAY");
		// With itemName "Temp" the title becomes the resource text followed by " - Temp"; a null
		// name leaves the resource text alone.
		if( itemName != null )
			title += " - " + itemName;
		setTitle(title);
		
		setResizable(true);
		
		theTree  = null;
		
		// prepState must run first because layoutClientPane reads adapterDef and theTree.
		prepState();
		layoutClientPane();
		
		// Determine initial position
		java.awt.Dimension screenSize = getToolkit().getScreenSize();
		// Runs after pack in layoutClientPane, so getSize is the packed size; a 650 by 450 window
		// on a 1280 by 1024 screen lands at (315, 287).
		setLocation(	(screenSize.width-getSize().width)/2,
							(screenSize.height-getSize().height)/2);

      trace.exit();
	}

   //-------------------------------------------------------------- initialize

	private	void	prepState()
	{
		// Fills adapterDef with the adapter class names and, under "-1029", a nested set of
		// numeric-key settings, then makes a new empty tree for the graph.
		adapterDef	= new PropertySet();
		PropertySet	state1	= new PropertySet();
		state1.putProperty("-4251", new Integer(8));
		state1.putProperty("-4262", new Integer(2));
		state1.putProperty("-4256", new Integer(0));
		state1.putProperty("-4002", new Integer(1));
		state1.putProperty("-4252", new Boolean(true));
		state1.putProperty("-4253", new Boolean(true));
		state1.putProperty("-4254", new Boolean(false));
		state1.putProperty("-4257", new Boolean(false));
		state1.putProperty("-4255", new Boolean(true));
		state1.putProperty("-4203", new Boolean(false));
		state1.putProperty("-4209", new Boolean(false));

		adapterDef.putProperty("-1021","candle.fw.pres.adapters.GraphAdapter");
		adapterDef.putProperty("-1021A", "kfw.GraphAdapter");
		adapterDef.putProperty("-1029",state1);
		
		theTree		= new PBasedTree();
	}

   //---------------------------------------------------------- layoutClientPane

	private	void	layoutClientPane()
	{
      // Builds the text area, the optional graph panel, the checkbox and the OK button, sizes and
      // packs the dialog, then shows the first formula.
      Function trace = null;

      trace = unit.entry(entryOf.Public, "layoutClientPane" );

		// Prepare the overall panel
		JPanel clientPane	= new JPanel();
		clientPane.setLayout(new BorderLayout());
		clientPane.setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
		
		// Prepare the text blurb
		msg				= new JTextArea();
		msg.setEditable(false);
		msg.setLineWrap(true);
		msg.setWrapStyleWord(true);
		msg.setRows(FORMULA_ROWS);
		msg.setBackground( UIManager.getColor("control") );
		msg.setFont(TextFont);
		
		// prep the corrsponding graph display
		JPanel	treePanel		= null;
		try{
			// Any failure here, including a failed cast, leaves gAdapter null and is only reported
			// when error tracing is on; the code below then lays out the text without the graph.
			gAdapter		= (GraphAdapter)ObjectFactory.make(adapterDef);
		} catch (Exception ee)
		{
         if( trace.isTracing(classOf.Error) )
            trace.print("EXCEPTION: Error loading GraphAdapter: " + ee.toString() );
		}
		if( gAdapter != null )
		{
			// The adapter is bound to the theTree object here; displayFormula later passes that
			// same object to buildExpressionTree and calls refreshFromModel to redraw.
			gAdapter.setModel(theTree);
			gAdapter.updateComponentFromState();
			
			treePanel	= new JPanel(new BorderLayout());
			// The graph fills the center of its panel with the adapter's toolbar above it.
			treePanel.add( (JComponent)gAdapter.getLayoutComponent(), BorderLayout.CENTER);
			treePanel.add( (JComponent)gAdapter.buildToolBar().getComponent(), BorderLayout.NORTH);
		}
			
		JPanel	panel	= new JPanel(new BorderLayout());

		// Line wrap is on, so the vertical bar is always shown and the horizontal bar is never
		// needed.
		JScrollPane msgTextArea = new JScrollPane(	msg,
																ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
																ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		// The caption is drawn as a titled border with an empty inner border on the text area
		// itself, inside the scroll pane's bevel border.
		msg.setBorder(	BorderFactory.createTitledBorder(
								   BorderFactory.createEmptyBorder(),
								   ResString.getString("EXPFORMULATEXT"),
									TitledBorder.ABOVE_TOP,
									TitledBorder.DEFAULT_JUSTIFICATION,
									new Font(bundle.getString("font0007"), Font.PLAIN, 12),
									Colors.borderTextForeground()));
		
		msgTextArea.setBorder(BorderFactory.createBevelBorder( 	BevelBorder.LOWERED,
																				Color.white,
																				Color.gray));																			
		msgTextArea.getVerticalScrollBar().setBorder(	BorderFactory.createMatteBorder(	1,1,1,1,Color.gray));
		
		panel.add(msgTextArea, BorderLayout.CENTER);
		
		JPanel northC	= new JPanel(new GridBagLayout());
		
		// Add the checkbox
		detail			= new JCheckBox(ResString.getString("SHOWFRMULADTL"));
		detail.addActionListener(this);
		
		// Now add to the north component
		GridBagConstraints	bagMax	= new GridBagConstraints();
		// gridx 0 with gridy RELATIVE puts each added component in the next row of one column, in
		// add order; GridBagLayout copies constraints on add, so bagMax can be changed and reused
		// for each row.
		bagMax.gridx				= 0;
		bagMax.gridy				= GridBagConstraints.RELATIVE;
		bagMax.anchor				= GridBagConstraints.NORTHWEST;
		bagMax.fill					= GridBagConstraints.BOTH;
		bagMax.weightx				= 0.5;
		// With a graph, the text and graph rows get weighty 0.3 and 1.5, so the text gets 0.3/1.8,
		// one sixth of any extra height, and the graph five sixths; without a graph the text row
		// takes it all.
		if( treePanel != null )
			bagMax.weighty			= .3;	// Rel to graph
		else
			bagMax.weighty			= 1.0;
		northC.add(panel,bagMax);
		
		if( treePanel != null )
      {
			bagMax.weightx				= 1.0;
			bagMax.weighty				= 1.5;	// Rel to text display
			northC.add(treePanel, bagMax);
		}	
			
		// The checkbox keeps its own size and takes no extra space.
		bagMax.fill					= GridBagConstraints.NONE;
		bagMax.weightx				= 0.0;
		bagMax.weighty				= 0.0;
		northC.add(detail, bagMax);
		
		clientPane.add(northC, BorderLayout.CENTER);
		
		okButt	= new JButton(ResString.getString("OK"));
		okButt.addActionListener(this);
		
		JPanel buttC	= new JPanel();
		buttC.setLayout(new BoxLayout(buttC, BoxLayout.X_AXIS));
		// Glue on both sides centers the OK button in its row.
		buttC.add(Box.createHorizontalGlue());
		buttC.add(okButt);
		buttC.add(Box.createHorizontalGlue());
		clientPane.add(buttC, BorderLayout.SOUTH);
		
		// Pick the preferred size depending on whether a graph is shown
		if( treePanel != null )
			clientPane.setPreferredSize(LARGE_WINDOW_SIZE);
		else
			clientPane.setPreferredSize(SMALL_WINDOW_SIZE);
		
		getContentPane().add(clientPane);
		
		// pack must come before the first display and before the constructor centers the window on
		// the packed size.
		pack();
		
		// detail was just created and is unchecked, so the first display uses type false.
		renderComponent();
   }

   //----------------------------------------------------------- renderComponent

   /**
    * Shows the formula at the detail level selected by the checkbox.
    */
	public void renderComponent()
	{
      Function trace = null;

      trace = unit.entry(entryOf.Public, "renderComponent" );
		
		// Reads detail, so this and refresh cannot be used once cleanup has cleared the
		// components.
		displayFormula(detail.isSelected());

		trace.exit();
	}

   //------------------------------------------------------------------ refresh

	/**
	* Refresh the current displays.
	*/
	public	void	refresh()
   {
		renderComponent();
   }

   //--------------------------------------------------------------------------
	public	void	cleanup()
	{
		Function trace = null;

		// Hides the dialog, detaches both listeners, cleans up the graph adapter and clears ta and
		// the component references; afterwards only dispose is left to call.
		trace = unit.entry(entryOf.Public, "cleanup" );

		setVisible(false);
		
		try{
			detail.removeActionListener(this);
			okButt.removeActionListener(this);
			if( gAdapter != null )
				gAdapter.cleanup();
			
			gAdapter	= null;
			
			ta 		= null;
			detail	= null;
			msg		= null;
			okButt	= null;
		}catch (Exception ee)	{}
			trace.exit();
	}

   //------------------------------------------------------------- displayFormula

	private		void	displayFormula(boolean type)
	{
      // Filters use condition 1, everything else condition 0
      int	condition	= 0;
      int	treeType		= 0;
		// Works in three steps: the expression string from ta, a summary of the expression model's
		// extra properties appended to it, then the rebuilt tree and a redraw. type is the
		// checkbox state and goes unchanged to ta and to the helpers.
		Function trace = null;

		trace = unit.entry(entryOf.Public, "displayFormula(boolean)" );

		// Thresholds and any other table keep condition and treeType at 0; only a filter switches
		// condition to 1.
		if (ta.isThreshold())
		{
			condition = 0;
			treeType  = 0;
		}
		else if (ta.isFilter())
		{
			condition = 1;
			treeType  = 0;
		}
		
		String	sMsg	= ta.buildExpressionString(type, condition, treeType);

      //Get the ExpressionDefinition Properties
      PBasedModel model = ta.getModel();
      if( model != null )
      {
         // "-1001" holds the expression model; without a model or without that property the text
         // is just the string from ta.
         PBasedModel expModel = (PBasedModel)model.getProperty("-1001");
    
         if( expModel != null )
         {
            StringBuffer sbuf = new StringBuffer();

            Number persistSecs = (Number) expModel.getProperty( "-17026" );
            String sColAttrKey = (String) expModel.getProperty( "-17027" );
            String sTableName = (String) expModel.getProperty( "-17028" );
            String rangeExprText = (String) expModel.getProperty( "-17020" );
            String selectExprText = (String) expModel.getProperty( "-17021" );
            String sComment = (String) expModel.getProperty( "-17009" );

         //get groupby, sortby, first & last funcs
            String sFFText = getFirstLastFunctionText( expModel, type, false );
            String sSBText = getSortByText( expModel,type );
            String sGBText = getGroupByText( expModel, type );

            //Append to summary
            if( sFFText != null )
               sbuf.append( "\n" ).append( bundle.getString("KFWc0088c") ).append(": ").append(sFFText.trim());
         
            if( sSBText != null )
               sbuf.append( "\n" ).append( bundle.getString("KFWc0088a") ).append(": ").append(sSBText.trim());      
         
            if( sGBText != null )
               sbuf.append( "\n" ).append( bundle.getString("KFWc0088b") ).append(": ").append(sGBText.trim());

            // A persist count of 0 or 1 is left out; 3 adds the PERSIST_COUNT text followed by 3.
            if( persistSecs != null && persistSecs.intValue() > 1 )
               sbuf.append( "\n" ).append( ResString.getString("PERSIST_COUNT")).append(persistSecs);

            if( rangeExprText != null || selectExprText != null )
            {
               boolean rangeFlag = false;
               // When both range and select have text they share one line, joined by a bundle
               // word; a select alone starts a new line; blank strings add nothing.
               if( rangeExprText != null && rangeExprText.trim().length() > 0 )
               {
                  rangeFlag = true;
              	  sbuf.append( "\n" ).append(  bundle.getString("KFWc0085") ).append(": ");
                  sbuf.append( bundle.getString("KFWc0087")).append(" ( ").append(rangeExprText.trim()).append(" )");
                  if( selectExprText != null && selectExprText.trim().length() > 0 )
                     sbuf.append(" ").append(bundle.getString("KFWc0084")).append(" ");

               }
               if( selectExprText != null && selectExprText.trim().length() > 0 )
               {
                  if( !rangeFlag )
                     sbuf.append("\n");
                  sbuf.append(bundle.getString("KFWc0088")).append(" ( ").append(selectExprText.trim()).append(" )");
               }
		     }
            // The column entry is written as table name, a dot, then the attribute key.
            if( sColAttrKey != null && sColAttrKey.trim().length() > 0 )
            {
               sbuf.append( "\n" ).append( bundle.getString("KFWc0201")).append(": ").append(sTableName).append(".").append( sColAttrKey );
            }
            if( sComment != null && sComment.trim().length() > 0 )
               sbuf.append( "\n" ).append( bundle.getString("KFWc0086") ).append(": ").append( sComment.trim() );

            // sMsg is shown unchanged when nothing was appended.
            if( sbuf.length() > 0 )
               sMsg += sbuf.toString();
         }
      }
		msg.setText(sMsg);
		
		// The current tree object is passed in and the result kept, so the next call reuses it.
		theTree	= ta.buildExpressionTree(theTree, type, condition, treeType);
		
		if( gAdapter != null )
			gAdapter.refreshFromModel();
		
		// Lays the dialog out again since the text and graph may have changed size.
		invalidate();
		validate();
		repaint();
			
		trace.exit();
	}

   //---------------------------------------------------------- actionPerformed

	public void actionPerformed(ActionEvent e)
	{
		Function trace = null;

		trace = unit.entry(entryOf.Public, "actionPerformed(ActionEvent)" );


		// A checkbox event redraws at the new detail level; OK runs cleanup before dispose, while
		// the listener and adapter references are still set.
		if (e.getSource() == detail)
			displayFormula(detail.isSelected());
      else if( e.getSource() == okButt )
      {
			cleanup();
			dispose();
		}
		
		trace.exit();
	}

	//---------------------------------------------------------- getSortBYText
	public	static	String	getSortByText( PBasedModel expModel, boolean type )
	{
		// Joins one entry per sort column of the "-2550" list in the "-1039" aspect, separated by
		// ", ". A found attribute gives #'its -1020 value' when type is true or its "-16009" value
		// when false, followed by a sort label in parentheses; an unknown attribute key stays as
		// the raw key with no label. Returns null when the aspect, the list or every key is
		// missing. Example: K1 found with type false and K2 unknown give "K1's -16009 value (
		// label ), K2".
		Function trace = null;

		trace = unit.entry(entryOf.Public, "getSortByText ( PBasedModel, boolean)" );

		String returnString = null;
 
		MutablePBased sortAspect = (MutablePBased)expModel.getProperty("-1039");

		Array		sortedColumnsArray = null;
		Attribute   attribute = null;
	
		if( sortAspect != null )
		{
			sortedColumnsArray =
				(Array)sortAspect.getProperty("-2550");
		}

		Enumeration eNum = null;
		PropertySet	sortColumn = null;
		String 		sortYes = null;
		String 		fullSize = null;

		if( sortedColumnsArray != null )
		{
			eNum =  sortedColumnsArray.elements();
			String allText = null;
			if( eNum!= null )
			{		
				while( eNum.hasMoreElements() == true )
				{
					sortColumn = (PropertySet)eNum.nextElement();
					// The attribute key stays as the result when no attribute is found
					returnString = (String)sortColumn.getProperty("-16003");
					// Any value other than "YES", null included, selects the second label.
					sortYes = (String)sortColumn.getProperty("-2551");
					//isSort: Yes-> True	No-> False
					if(sortYes != null && sortYes.equals("YES"))
						fullSize	= new String(bundle.getString("KFWc0098o"));
					else 
						fullSize	= new String(bundle.getString("KFWc0098p"));
					if( returnString != null )
					{
						// find the attribute and put its name in
						attribute	= Attribute.getAttribute(returnString);
						if (attribute != null )
							if (type)
								returnString	= "#'"+((String)attribute.getProperty("-1020"))+"' ( "+fullSize+" )";
							else
								returnString	= ((String)attribute.getProperty("-16009"))+" ( "+fullSize+" )";
					}
					if( returnString != null )
						allText = ( allText == null ) ? returnString : allText + ", " + returnString;
				}
				// returnString held only the last column's text; the joined text replaces it.
				returnString = allText;
			}
		}
		return (String) trace.exitFunction( returnString );
	}
	
	//------------------------------------------------------------ getGroupByText
	public	static String getGroupByText( PBasedModel expModel, boolean type )
	{
		// Same scheme as getSortByText for the "-2552" list, whose elements are the attribute keys
		// themselves, with no sort label; A and B both found with type true give #'A's -1020
		// value', #'B's -1020 value'.
		Function trace = null;

      trace = unit.entry(entryOf.Public, "getGroupByText ( PBasedModel, boolean)" );

		String returnString = null;
 
		MutablePBased sortAspect = (MutablePBased)expModel.getProperty("-1039");

		Array		groupedColumnsArray = null;	
		Attribute   attribute = null;
		
		if( sortAspect != null )
		{ 
			groupedColumnsArray =
				(Array)sortAspect.getProperty( "-2552" );
		}	

		Enumeration eNum = null;

		if( groupedColumnsArray != null )
		{
			eNum =  groupedColumnsArray.elements();
			String allText = null;
			if( eNum != null )
			{		
				while( eNum.hasMoreElements() == true )
				{
					// The attribute key stays as the result when no attribute is found
					returnString = (String)eNum.nextElement();
					if( returnString != null )
					{	
						// find the attribute and put its name in
						attribute	= Attribute.getAttribute(returnString);
						if (attribute != null )
							if (type)
								returnString	= "#'"+((String)attribute.getProperty("-1020"))+"'";
							else
								returnString = (String)attribute.getProperty("-16009");
					}	
					if( returnString != null )
						allText = ( allText == null ) ? returnString : allText + ", " + returnString;
				}
				returnString = allText;
			}
		}
		return (String) trace.exitFunction( returnString );
	}

	//---------------------------------------------------getFirstLastFunctionText
	public	static	String	getFirstLastFunctionText( PBasedModel expModel, boolean type, boolean all )
	{
      // Returns null without the "-1039" aspect. With all true it decomposes the "-17007" formula
      // and only when its text contains FIRST( or LAST( hands the formula to
      // QuerySelectionDialog.extractFirstLastFunction; otherwise it returns the stored "-17032"
      // string, such as LAST(10), as it is.
      Function trace = null;

      trace = unit.entry(entryOf.Public, " getFirstLastFunctionText( PBasedModel, boolean, boolean)" );

		String returnString = null;

		MutablePBased sortAspect = (MutablePBased)expModel.getProperty("-1039");

		Sequence expDef = null;	
		
		// The else below pairs with if( all ), so both branches need a non-null aspect.
		if( sortAspect != null )
			if( all )
			{
				expDef =  (Sequence)sortAspect.getProperty("-17007");
				if( expDef != null )
				{
					ExpressionDefinition expDecDef = ExpressionHelper.decomposeFormula(expDef);		
					if( expDecDef != null && ( expDecDef.toString().indexOf(LAST_FUNCTION+"(") > -1 || expDecDef.toString().indexOf(FIRST_FUNCTION+"(") > -1 ) )
						returnString = QuerySelectionDialog.extractFirstLastFunction( expDef );
				}
			}	
			else
			{	
				if( sortAspect.containsProperty("-17032") )
					returnString = (String)sortAspect.getProperty("-17032");
			}
		return (String) trace.exitFunction( returnString );
	}


}

// EOF
