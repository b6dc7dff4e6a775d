package candle.fw.pres.adapters;

import candle.fw.functions.FunctorMgr;
import candle.fw.model.Attribute;
import candle.fw.model.ExpressionGraphNode;
import candle.fw.model.ExpressionHelper;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedGraph;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.pres.ResString;
import candle.fw.pres.ThresholdMap;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.WindowAdapter;
import candle.fw.pres.dialogs.AttributeSelectionDialog;
import candle.fw.resources.KfwBundle;
import candle.fw.util.ExpressionDefinition;
import candle.fw.util.ExpressionList;
import candle.fw.util.ExpressionPredicate;
import candle.fw.util.FailedOperationException;
import candle.fw.util.Functor;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;
import candle.kjr.util.AffinityException;
import candle.kjr.util.Threshold;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.ArrayIterator;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.datatransfer.DataFlavor;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Edits a situation or query predicate as a table. Each row holds one group of predicates and each
 * column one attribute. setModel turns an expression graph or ExpressionDefinition into cells, and
 * updateStateFromComponent turns the cells back into a formula. The adapter also listens to its
 * own table model so the group constraint can follow column removals.
 */
public class PredicateTableAdapter extends BasicEditTableAdapter implements PBasedTable.Listener
{
    static final Affinity affGlobal = Affinity.globalAffinity();
	/**
	 * Tables start with this many rows. While converting, a row is added each time the row index
	 * reaches this count, so an empty row always follows the last converted one. For example, 4
	 * converted groups fill rows 0 to 3 of a table grown to 5 rows.
	 */
	static final int INITIAL_ROW_COUNT = 3;

    /**
     * This is shared by every instance. It holds the column of the cell last written during a
     * graph conversion, so that later alternatives of the same path are appended to that cell.
     */
    static int lastCellColumn = 0;

    /**
     *	STATIC FACTORY METHOD.  Creates a new situation table adapter.
     */
	public static TableAdapter make()
	{
		final Function trace = unit.entry(entryOf.Public,"make()");
		return (TableAdapter)trace.exitFunction(new PredicateTableAdapter());
    }
    
    /**
     *	PUBLIC CONSTRUCTOR.  Initializes the adapter for situation editing.
     */
    public PredicateTableAdapter()
    {
		final Function trace = unit.entry(entryOf.Public,"PredicateTableAdapter()");
        
		initialize();
		// Situation mode turns on the 10 attribute limit in insertTableCol and the checks in
		// filterPasteData.
		setIsSituation(true);
		
		trace.exit();
    }

    /**
     *	Setter method to set parent container .
     *	@param Container
     */
    public void setParentContainer(Container parent)
    {
        this.parentContainer = parent;
    }

	/**
     *	Implementation of AttributeSelection interface to get
     *	current attributes selected via selection dialog.
     *	@return Vector of Attributes.
     */
    public Vector getAttributes()
    {
		// insertTableCol resets attributes to null before each dialog, so in that case this
		// returns the dialog's current selection.
		if( attributes == null )
		{
			// it is from expression definition
			attributes = selector.getSelectedAttributes();
		}
		return attributes;
    }

    /**
     * 	Getter method to get current selected situation state.
     */
    public Threshold getSitState()
    {
		return sitState;
    }
    
    /**
     *	Setter method to set selected situation state to be used in situation
     *	creation.
     */
    public void setSitState(Threshold state)
    {
		sitState = state;
    }

    /**
     *	Template method to set branch end values.  Plugin class can override this
     *	method to set branch end value based on its own need.
     */
    public MutablePBased getBranchTerminator(int index)
	{
		// Builds the row terminator from sitState. A null sitState falls back to a TRUE threshold.
		PropertySet terminator = new PropertySet();

		Threshold state = sitState;
		
		if( state == null )
			state = new Threshold(ResString.getString("TRUE"),Color.green,Color.black,0,null);
		terminator.putProperty("-1022",state.name());
		
		// The background color is read first even though the variable is named foreground. Colors
		// are stored as packed RGB ints, and a null color leaves its key unset.
		Color foreground = state.backgroundColor();
					
		if( foreground != null )
			terminator.putProperty("-3002",foreground.getRGB() );
			
		foreground =	state.foregroundColor();
		
		if( foreground != null )
			terminator.putProperty("-3003",foreground.getRGB() );
		
		return terminator;
    }

     public  boolean supportsExtendedEdit(JTable table ,int xloc, int yloc)
    {
            		
    		return true;
    }
    
    /**
     *	Add a attribute to the current table model ,does not handle duplicate.
     *	@param attr Attribute to add to model
     *	@param index ,location to be inserted
     *	@param boolean , to generate event
     */
    public boolean addAttributeColumn(Attribute attr,int index, boolean toGenEvent)
    {
        final Function trace = unit.entry(entryOf.Public,"addAttribute(String, int)");

        boolean                 result = false;

        if (attr != null)
        {
            try
             {
                JTable              table = (JTable)getComponent();
                TableColumnModel    columnModel = table.getColumnModel();
                int                 nColumns = columnModel.getColumnCount();
                int                 columnLocation=index;

                TableColumn column = new TableColumn();

                setColumnSizeChangeListener(column);

                // The data model is updated before the view column is added, so the new column's
                // model index refers to an existing model column.
                PBasedTable dataModel = ((TableModelAdapter)table.getModel()).getTable();
                
                if( toGenEvent)
                  	dataModel.insertColumn(index, attr);
                else
                     {
                     	dataModel.addColumn(attr);
                     	columnLocation=nColumns;
                     }

                column.setModelIndex(columnLocation);

                columnModel.addColumn(column);
        
                 if ( toGenEvent)
                 {
                       columnModel.moveColumn(nColumns,columnLocation);
                       syncModelIndiciesUp(columnLocation);
                 }

                columnAdded(table,columnLocation,column,attr);
                
                result = true;
            }
            catch (Exception e)
            {}
        }

        return trace.exitFunction( result );
    }

     /**
     *	insert a new column or append.
     */
    public Attribute insertTableCol(boolean toGenEvent)
    {
        final Function trace = unit.entry(entryOf.Public,"insertTableCol(boolean)");

        Frame                       parentFrame = null;

        // This is incremented once per selected attribute, so several selections land in
        // consecutive columns.
        int insertIndex=popUpAt();

        
        if (toGenEvent )
        {
        		setColumnSelection(insertIndex,false);
	  }
	  
        PBasedTable                                                         dataModel = ((TableModelAdapter)((JTable)getComponent()).getModel()).getTable();

        // adjust constraints if this is the first column
        if (dataModel.getColumnCount() == 0)
        {
        	firstAttribute = true;
        }

        // Cleared so that getAttributes reflects the dialog opened below, not the previous one.
        attributes = null;

        Attribute                                                          attr = null;

        String                                                                       originalApp = (String)editModel.getProperty("-1032");

        if (originalApp == null) // last resort but better than null
            originalApp = "################################00000000000";

        if( parentContainer == null)
    		parentFrame = WindowAdapter.getFrame((Container)getComponent());
    	else
    		parentFrame = WindowAdapter.getFrame((Container)parentContainer);
			
        if( isQuery())
        	selector = new AttributeSelectionDialog(parentFrame,originalApp,dataModel,true);
        else
        	selector = new AttributeSelectionDialog(parentFrame,originalApp,dataModel);

	  
		boolean useDevGroupName = true;
        // A blank or whitespace-only group name in the model leaves the existing constraint in
        // place.
        if (isSituation())
        {
            // get the target from the situation or other source if necessary
            String tempGroupName = (String)editModel.getProperty("-17028");
			//Sometime we are trying to see the situation graphically 
			// we have to use the server name to get the proper 
			// the device name.
            if (tempGroupName != null && tempGroupName.trim().length() > 0)
            {
                groupConstraint = tempGroupName;
                useDevGroupName = false;
            }
         }

        if (groupConstraint != null)
            selector.setGroupRestriction(groupConstraint, useDevGroupName);

        int nColumns = dataModel.getColumnCount();

        if (isSituation())
        {
            // situations have a maximum 10 attributes
            int maxAttrs = nColumns > 10
                           ? 0
                           : 10 - nColumns;

            if (maxAttrs < 0)
                maxAttrs = 0;
            selector.setNumberSelectable(maxAttrs);
        }
        else
            selector.setAllSelectable();

        if (nColumns > 0)
        {
            // deal with singleRow restriction in selector
            Enumeration nativeAttrs = dataModel.columnElements();
            // If any existing column comes from a multi-row table, further multi-row attributes
            // are disallowed. The table name passed along is that of the last column enumerated.
            boolean     hasMultiRow = false;
		
            Array preselctList = new Array();

            Pair selectItem=null;
            
            while (nativeAttrs.hasMoreElements())
            {
                attr = (Attribute)nativeAttrs.nextElement();
                String hostName = (String)attr.getProperty("-16009");
                String attrTableName = (String)attr.getProperty("-16000");
                
		// Existing columns are preselected as (table name, host name) pairs.
		selectItem = new Pair(attrTableName,hostName);
		preselctList.add(selectItem);
		
                if (!hasMultiRow)
                {
                    hasMultiRow = attr.isMultiRowTable();
                }
            }
            selector.setMultiRowAllowed(!hasMultiRow, 
                (String)attr.getProperty("-16000"));


            // preselect current attributes
            selector.setPreselects(preselctList);
        }

        Array groupNameList = new Array();

        // A query is a special case and only deals with tables already in the columns
        // So grab the table name of the first column if one exists
        // and use it as the group list
        if( isQuery())
        {
        	String tableName = null;
        	try
        	{	

        		// With no columns, nextElement throws. The exception is caught and tableName stays
        		// null.
        		Enumeration anEnum = dataModel.getColumns().elements();
        		if (anEnum != null)
        		{
        			PBased namedEntity = (PBased)anEnum.nextElement();
        			tableName = (String)namedEntity.getProperty("-16000");
        		}
        	}
        	catch(Exception ex)
        	{
        		if (trace.isTracing(classOf.Detail))
        		{
        			trace.print("No table name found associated with this query.");
        		}
        	}
        	
        	if (tableName != null)
        	{
        		groupNameList.add(tableName);
	         }
        }

        // set group list if we have one. Otherwise add ArrayList without list
        if( isQuery() && (groupNameList.size() > 0))
        {
        	selector.setGroupList(groupNameList);
        }
        else if( isQuery())
        {
        	selector.setGroups(false);
        }
        else
        {
        	selector.setGroups();
        }

        // only when there is no group constraint yet, on the first attribute
        // or when the first column is removed dynamically

        if ((groupConstraint == null || firstAttribute || dataModel.getColumnCount() == 0)
            && (groupNameList = (Array)editModel.getProperty("-16001")) != null
            && groupNameList.size() > 1) // non-global affinity
        {
            // just set the groups model.
            // this keeps the group constraint and affinity unchanged
            selector.addToGroupList(groupNameList);
        }

        // show the dialog.
        selector.setModal(true);

        // Blocks until the modal dialog closes.
        selector.run();
        
        attributes = selector.getSelectedAttributes();
        if (attributes != null)
        {
            
            Enumeration anEnum = attributes.elements();
            while (anEnum.hasMoreElements())
            {
                // Attribute is a functor
                attr = (Attribute)anEnum.nextElement();

       		 addAttributeColumn(attr,insertIndex++,toGenEvent);

                Affinity attrAffinity = null;
                // check group constraint, and indicate if this is a global  attribute for the moment
                if (groupConstraint == null || firstAttribute)
                {
                    try
                    {
                        attrAffinity = new Affinity((String)attr.getProperty(
                            "-16004"));
                    }
                    catch (AffinityException ex)
                    {
                    }
                    if ((groupConstraint == null || firstAttribute) && attrAffinity != null
                        && !attrAffinity.equals(affGlobal))
                    {
                        groupConstraint = new String((String)attr.getProperty(
                            "-16000"));
                    }
                }

                if (firstAttribute && attrAffinity != null && 
                    !attrAffinity.equals(affGlobal))
                {
                    firstAttribute = false;

                    // only reset our supported attributes for non-global results
                    // with first attribute selection == our first non-global attribute
                    // .. but always reset on very first selection
                    setValidAttributes(groupConstraint, attrAffinity);
                }
            }
        }

        return (Attribute)trace.exitFunction( attr );
    }

	/**
	 * setModel method comment.
	 */
	public void setModel(PBasedModel model)
	{
		final Function trace = unit.entry(entryOf.Public,"setModel(PBasedModel)");

		// set the model ... all cleanup done in setModel as well
        Array tempGroupNameList = null;
        Array tempAttributeNameList = null;

		PBasedModel oldModel = getModel();
		if (oldModel != null && oldModel instanceof PBasedTable)
				((PBasedTable)oldModel).removePBasedTableListener(this);

		if( model != null)
		{
			// do our table, adapter specific setup
			initialize();

			editModel = model;
			Boolean autoCreate = (Boolean)editModel.getProperty("-1036");
			// Auto-create defaults to true when the model does not set it.
			if (autoCreate == null)
				autoCreate = new Boolean(true);

			// get the name list for each group in the expression definition
            tempGroupNameList = new Array();
            // These are scratch lists shared across all predicates of one conversion, so each
            // group's attributes are looked up only once.
            tempAttributeNameList = new Array();

		ExpressionDefinition exprDef = (ExpressionDefinition)editModel.getProperty(
			"-17013");
		PBasedGraph graph = (PBasedGraph)editModel.getProperty("-17035");
		
			// create the FilterTableModel and assign to the component
			PBasedTable fTableModel = new PBasedTable();
			fTableModel.putProperty("-1036", autoCreate);
		
			// The component must already show fTableModel, because conversion adds columns through
			// the JTable's model.
			super.setModel(fTableModel);
			updateComponentFromModel(fTableModel);
			
			// set our initial available attributes to global
			// when adding first non-global attribute, we will reset the attributes
			// see the insertTable method
			setValidAttributes(null, null);

			// set up the data model
			TableModelAdapter tableAdapter = (TableModelAdapter)((JTable)getComponent()).getModel();

			// set columns and rows into the JTable
			fTableModel.setColumns(new PBasedList());

			addRows(fTableModel,INITIAL_ROW_COUNT);
						
						
			boolean sqlWhereClause = true;
			
			// convert the old expression def to table info
			app = (String)editModel.getProperty("-1032");

			// we assume the table will have AND connectors between cells ... this is
			// only converted from old expression defs
			if (graph != null)
			{
				convertGraphToTable(editModel, graph, fTableModel, tempAttributeNameList, tempGroupNameList);
			}
			else if (exprDef != null)
				convertExpressionDefToTable(editModel, 
											exprDef, 
											fTableModel, 
											tempAttributeNameList, 
											tempGroupNameList);
			else
			{
				sqlWhereClause = false;
				if (trace.isTracing(classOf.Detail ))
				{
					trace.print ("No ExpressionDefinition or graph in the EditAdapter");
				}
				
			}
			
			// if where clause, also delete empty columns in table
			if (sqlWhereClause)
			{
				// determine which columns have no data and delete
				int nRows = fTableModel.getRowCount();

				// Runs right to left so that deleting column i does not shift the columns still to
				// be checked. These empty columns exist because createPredicateColumns appends a
				// column for every converted predicate.
				for (int i = fTableModel.getColumnCount() - 1; i >= 0; --i)
				{
					boolean hasData = false;
					for (int j = 0; j < nRows; ++j)
					{
						if (fTableModel.getCell(j, i).toString().trim().length() != 0)
						{
							hasData = true;
							break;
						}
					}
					if (!hasData)
					{
						deleteTableCol(i);
					}
				}
			}

            // queries can have more than one attribute
            int nColumns = fTableModel.getColumnCount();
			resizeColumns((JTable)getComponent(), 0, -1, 0, -1);

            // For a query, the source model's attribute name count takes over. A source that names
            // attributes therefore suppresses the auto-create prompt.
            if (isQuery())
            {
                // get the source model and check for more attributes than in target
                MutablePBased srcModel = (MutablePBased)editModel.getProperty(
                    "-1039");

                if (srcModel != null)
                {
                    Array attributeNames = (Array)srcModel.getProperty(
                        "-16003");

                    if (attributeNames != null)
                    {
                        nColumns = attributeNames.size();
                    }
                }
            }

			// if there are no columns and auto create is true, prompt
			if( nColumns == 0 && autoCreate != null && autoCreate.booleanValue())
			{
				
				// Busy feedback is switched off before the modal selection dialog is shown.
				UIFeedbackMgr.setForegroundBusy(parentContainer, false);
				String groupName = (String)editModel.getProperty("-16002");
				// The "*BADGRP" marker is never used as a constraint.
				if (groupName != null && groupName.length() > 0 &&
					!groupName.equals("*BADGRP"))
				{
					groupConstraint = new String(groupName);
				}
				
				// make it easy for them, call insert table .. add a column
				// then they can do it themselves
				Attribute selectedAttribute = insertTableCol(false);
				if (selectedAttribute != null)
				{
                    // set the group constraint
                    String attrAffinities = (String)selectedAttribute.getProperty("-16004");
                    if (attrAffinities != null)
                    {
                        Affinity tabAffinity = null;
                        
                        try
                        {
                            tabAffinity = new Affinity(attrAffinities);
                        }
                        catch (AffinityException ex)
                        {               
                        }
                        if (tabAffinity != null && !tabAffinity.equals(affGlobal))
                        {
                            groupConstraint = new String((String)selectedAttribute.getProperty("-16000"));

                            if (firstAttribute)
                            {
                                // only reset our supported attributes for non-global results
                                // with first attribute selection == our first non-global attribute
                                // .. but always reset on very first selection
                                setValidAttributes(groupConstraint, tabAffinity);
                                firstAttribute = false;
                            }
                        }
                    }
				}
			}
			
			// The listener is added only after setup, so the column deletions and insertions above
			// never reach columnRemoved.
			fTableModel.addPBasedTableListener(this);
			render();
		}
		else
		{
			if (trace.isTracing(classOf.Error ))
			{
				// Can not create FilterTableModel at this point further operations 
				// are useless
				trace.print("ERROR: Adapter Model is null ... Can not create the FilterTableModel");
			}
		}
        if (tempGroupNameList != null)
        {
            tempGroupNameList.clear();
            tempGroupNameList = null;
        }

        if (tempAttributeNameList != null)
        {
            tempAttributeNameList.clear();
            tempAttributeNameList = null;
        }
		
		trace.exit();
	}
	
	/**
	 * Each ExpressionList becomes one row, and each of its predicates goes into a cell of that
	 * row. A predicate on *HSITNAME must be followed by two more, one of them on *HNODE. The three
	 * are folded into a single SIT predicate that uses the other predicate's connector. For
	 * example, a node value " N1 " gives the operand 'TRUE @ N1'.
	 */
	private void convertExpressionDefToTable(PBasedModel model,ExpressionDefinition expDef,
										PBasedTable fTableModel, Array tempAttributeNameList,
										Array tempGroupNameList)
	{
		final Function trace = unit.entry(entryOf.Public,
								"convertExpressionDefToTable(PBasedModel,PBasedGraph,PBasedTable,Array,Array)");
		// process each group out of expression definition
		ArrayIterator anEnum = (ArrayIterator)expDef.elements();
		int rowNum = 0;
		while (anEnum.hasMoreElements())
		{
			// each group is a row in the table, initialze loop variables
			ExpressionList group = (ExpressionList)anEnum.nextElement();

			ArrayIterator anEnum2 = (ArrayIterator)group.elements();
			while (anEnum2.hasMoreElements())
			{
				// the expected pattern for situations will be
				// operand1  op operand2
				//
				// the expected proparery '*HSITNAME = op1 AND *HNODE == op2
				ExpressionPredicate pred = (ExpressionPredicate)anEnum2.nextElement();
				if( pred.attribute().indexOf("*HSITNAME") >= 0)
				{

					ExpressionPredicate predSitName = pred;
					ExpressionPredicate predNode1 = (ExpressionPredicate)anEnum2.nextElement();
					ExpressionPredicate predNode2 = (ExpressionPredicate)anEnum2.nextElement();

					ExpressionPredicate predNode = predNode1;
					ExpressionPredicate predSitOp = predNode2;

					if( predNode1.attribute().indexOf("*HNODE") >= 0)
					{
						predNode = predNode1;
						predSitOp = predNode2;

					}
					else
					{
						predNode = predNode2;
						predSitOp = predNode1 ;
					}


					final String templHSitName = predSitName.value();
					final String templHNode = predNode.value().trim();
			
					final StringBuffer operand = new StringBuffer("'TRUE @ ");
					operand.append(templHNode).append("'");
			
           	pred = new ExpressionPredicate(  "SIT", templHSitName.trim(),
											"==", operand.toString(),
											predSitOp.connector() );

				}

				addPredicateToTable(pred, rowNum, fTableModel, tempGroupNameList,
									tempAttributeNameList);
			}
			++rowNum;
		
			if (rowNum >= INITIAL_ROW_COUNT )
				addRows(fTableModel,1);
			
		}
		
		trace.exit();
	}					
	
	/**
	 * Sets the same flag setModel reads as auto-create to true on the model. Each child of the
	 * root node becomes one row. A root whose only child is a true node has no predicates and
	 * converts to nothing.
	 */
	private void convertGraphToTable(PBasedModel aModel, PBasedGraph graph,
										PBasedTable fTableModel, Array tempAttributeNameList,
										Array tempGroupNameList)
	{
		final Function trace = unit.entry(entryOf.Public,
								"convertGraphToTable(PBasedModel,PBasedGraph,PBasedTable,Aray,Array)");

		aModel.putProperty("-1036", new Boolean(true));

		int rowIndex = 0;

		ExpressionGraphNode rootNode = null;

		rootNode = (ExpressionGraphNode)graph.rootNodes().nextElement();
		if (rootNode == null)
		{
			throw new IllegalStateException("Expression Graph does not have " +
				"an *IF node");
		}
		
		// we have to check to see if we have zero predicates ... if true
		// node is the only thing out of root we have zero
		if (graph.childNodeCount(rootNode) == 1 &&
			((ExpressionGraphNode)graph.childNodeAt(rootNode, 0)).isTrueNode())
		{
				// zero predicates are not converted
				return;
		}
							
		if (trace.isTracing( classOf.Detail ))
		{
				graph.dumpModel("---- Expression Graph to convert to Table Format -----");
		}

		// for each root path after the IF node, create the cell path (a row)
		Enumeration rootPaths = graph.childNodes(rootNode);
		ExpressionGraphNode rootPathNode = null;
		while (rootPaths.hasMoreElements())
		{
			rootPathNode = (ExpressionGraphNode)rootPaths.nextElement();

			// process this particular path and add cells to new row
			lastCellColumn = 0;
			processPath(graph, rootPathNode, 0, rowIndex, fTableModel,
				tempGroupNameList, tempAttributeNameList);
			++rowIndex;

			if (rowIndex >= INITIAL_ROW_COUNT )
				addRows(fTableModel,1);
		}
				
		trace.exit();			
	}

	/**
	 * Walks from parent until a true node or past a close connector, and returns the node where
	 * the walk stopped. A predicate on path 0 starts a new cell. Predicates on later alternatives
	 * are appended to the cell last written in this row. An open connector recurses into each
	 * child with the child index as pathIndex, and the walk continues from the node returned by
	 * the last child. For example, with IF, open(A,B), close, true: A creates a cell and B is
	 * appended to it.
	 */
	private ExpressionGraphNode processPath(PBasedGraph graph, ExpressionGraphNode parent,
														 int pathIndex, int rowIndex, PBasedTable fTableModel,
														 Array tempGroupNameList, Array tempAttributeNameList)
	{
		final Function trace = unit.entry(
							entryOf.Public, "processPath(PBasedGraph,ExpressionGraphNode,"+
							"int,int,PBasedTable,Array,Array)");

		ExpressionGraphNode retNode = parent;
		
		if (trace.isTracing( classOf.Detail ))
		{
			trace.print("Process path from node: "+parent+" on row: "+rowIndex);
		}

        // note break from while loop on return from true node
		while (!retNode.isTrueNode())
		{
            // if we are already a close connector we are done
            if (retNode.isCloseConnector())
            {
                // jump again
                retNode = (ExpressionGraphNode)graph.childNodeAt(retNode, 0);
                break;
            }

			if (retNode.isPredicateNode())
			{
				ExpressionPredicate pred = (ExpressionPredicate)retNode.target();

				if (trace.isTracing( classOf.Detail ))
				{
					trace.print("Add PredicateNode: "+pred+" to Table");
				}

				if (pathIndex == 0)
				{
					// each path will be a new cell
					lastCellColumn = addPredicateToTable(pred, rowIndex, fTableModel,
												 tempGroupNameList, tempAttributeNameList);
				}
				else
				{
					// append to the last cell of this row
					ExpressionPredicate currentPred = (ExpressionPredicate)fTableModel.getCell(rowIndex,
																								  lastCellColumn);
					currentPred.addExpressionPredicate(pred);
				}
					
				// jump again
				retNode = (ExpressionGraphNode)graph.childNodeAt(retNode, 0);
			}
			else if (retNode.isOpenConnector())
			{
				if (trace.isTracing( classOf.Detail ))
				{
					trace.print("start Expression recursion at: "+retNode);
				}

				int nChildren = graph.childNodeCount(retNode);
				
				// each child path is processed recursively; only the node
				// returned by the last child path is kept
				ExpressionGraphNode lastNode = null;
				for (int child = 0; child < nChildren; ++child)
				{
					lastNode = processPath(graph, (ExpressionGraphNode)graph.childNodeAt(
											retNode, child), child, rowIndex, fTableModel,
											tempGroupNameList, tempAttributeNameList);
				}
				retNode = lastNode;
							
				
				if (trace.isTracing( classOf.Detail ))
				{
					trace.print("Expression recursion ended at: "+retNode);
				}
			}

		} // end while not true node

		return (ExpressionGraphNode)trace.exitFunction(retNode);
	}
	
	/**
	 * adds an expression predicate into a specified cell of the FilterTableModel
	 *
	 */
	private int addPredicateToTable(ExpressionPredicate predicate, int rowIndex, PBasedTable fTableModel,
											  		Array tempGroupNameList, Array tempAttributeNameList)
	{
		final Function trace = unit.entry(entryOf.Public,
		"addPredicateToTable(ExpressionPredicate,int,PBasedTable,Array,Array)");

		// The group is the id up to the first '.'. For example, "GRP.ATTR" gives "GRP", and an id
		// without a dot is used whole. An embedded situation prefixes "*" to both the group and
		// the target.
		String target = predicate.id();
		int index = target.indexOf('.');
		String groupName = null;

        if (index < 0)
            groupName = target;
        else
            groupName = target.substring(0, index);
		try
		{
			if( predicate.hasEmbededSit())
			{
				groupName = "*"+groupName;
				target = new String(groupName);
			}

			// Attributes are fetched only the first time a group is seen. A "*" group contributes
			// the single attribute ExpressionHelper returns for it.
			if( !tempGroupNameList.contains(groupName))
			{	
				tempGroupNameList.add(groupName);
			
				Array groupAttrs = null;
				if (groupName.startsWith("*"))
				{
				    groupAttrs = new Array();
					groupAttrs.add(ExpressionHelper.getAttribute(groupName));
				}
				else
					groupAttrs = Attribute.getAttributesInGroup(app,
						groupName, true);
						
				Enumeration aGrp = groupAttrs.elements();              
            		while( aGrp.hasMoreElements())
					tempAttributeNameList.add(aGrp.nextElement());		
         	}
      }
      catch(FailedOperationException ignoreDueToBadNode )
      {
      }

		createPredicateColumns(target,tempAttributeNameList, fTableModel);         
         			
		// search for the column with an empty cell
		// to insert this particular predicate.

		int columnCount = fTableModel.getColumnCount();
		int rightCol = -1;

		// Go through each column for a name match
		for( int col = 0 ; col < columnCount; ++ col)
		{
			PBased aColModel = (PBased)fTableModel.getColumn( col);
			String colName = (String)aColModel.getProperty("-1020");

			// for situation/graph nodes we have to check the table property
			if (target.startsWith("*") && target.indexOf('.') < 0)
				colName = (String)aColModel.getProperty("-1022");

			//check for a particular column .. we only add to empty cell
			if( colName.equals(target) )
			{
        	      	if( fTableModel.getCell(rowIndex, col).toString().trim().length() == 0 ) {
        	      		rightCol = col;
					break;
				}
			}

		}

		// The predicate goes into the first matching column whose cell in this row is blank. If no
		// such cell exists, nothing is stored and -1 is returned.
		if( rightCol != -1 ) {
            PBased aColModel = (PBased)fTableModel.getColumn( rightCol);

			Object obj = fTableModel.getCell(rowIndex, rightCol); 
			// A blank cell may still hold a predicate. The new one is chained to it with AND
			// rather than replacing it.
			if( obj instanceof ExpressionPredicate)
			{
				// chain together so all predicates are inserted
				ExpressionPredicate oldModel=((ExpressionPredicate)obj);
              	oldModel.addExpressionPredicate(predicate,"AND");
				predicate=oldModel;
			}

		
			fTableModel.setCell(rowIndex, rightCol, predicate);
        }
		
		return((int)trace.exitFunction(rightCol));
	}
	
    /**
     *     Getter method to retrieve current attribute group constraint.
     */
    public final String getGroupConstraint()
    {
        return groupConstraint;
    }
    
    
      /**
     * Sets the valid attributes based on current group affinity and constraints
     */
    private void setValidAttributes(String grpN, Affinity initA)
    {
        // this is used when there is an expression definition, on insert in existing table
		// and on first non-global attribute always
		
        Array                 groupNames = null;
        // A null group selects every group name under the global affinity. Otherwise only that
        // group is used. The result is always sorted.
        Affinity              aff = initA;

        if (grpN == null)
        {
            // get a list of all group names
            groupNames = Attribute.getAttributeGroupNamesWithConstraints(
                Affinity.globalAffinity().toString(), null, isQuery());

            aff = Affinity.globalAffinity();
        }
        else
        {
            groupNames = new Array();
            groupNames.pushFront( grpN);

        }

        setValidAttributesForGroups(groupNames, aff);

        // we sort the list
        sortValidAttributes();
    }

	/**
	 * Add to the valid table model all the attributes for each of the group
	 * sent in
	 *
	 */
    private void setValidAttributesForGroups(Array groupNames, Affinity aff)
    {
        // for every group that we have a name to,
		// we have to add each of the group's attribues to the valid table model
        Enumeration              anEnm = groupNames.elements();
        while (anEnm.hasMoreElements())
        {
            String ndppValue = (String)anEnm.nextElement();
			
            Array temp = null;
            // Names starting with "*" map to one helper attribute. Other names are looked up under
            // aff. Only visible attributes are kept.
            if (ndppValue.startsWith("*"))
			{
                temp = new Array();
				temp.add(ExpressionHelper.getAttribute(ndppValue));
			}
            else
                temp = Attribute.getAttributesInGroup(aff.toString(), ndppValue, true);

            Enumeration anEnum = temp.elements();
            while (anEnum.hasMoreElements())
            {
                Attribute        attr = (Attribute)anEnum.nextElement();
                if (attr.isVisible())
                    validAttributes.addColumn(attr);
            }
        }            
    }

	/**
	 * Appends at most one column, for the first scratch attribute whose name equals target. This
	 * happens even when a column for that attribute already exists. When nothing matches, no
	 * column is added.
	 */
	protected void createPredicateColumns(String target,Array tempAttributeNameList, PBasedTable fTableModel)
	{
		final Function trace = unit.entry(entryOf.Public,
							"createPredicateColumns(String,Array,PBasedTable)");
        int columnCount = fTableModel.getColumnCount();
		int rightCol = -1;

		if( rightCol == -1)
		{
			Enumeration anEnum = tempAttributeNameList.elements();
			Attribute aAttr;
			String lookupName;
			while(anEnum.hasMoreElements())
			{
				aAttr = (Attribute)anEnum.nextElement();
				lookupName = (String)aAttr.getProperty("-1020");
				if (target.startsWith("*") && target.indexOf('.') < 0)
					lookupName = (String)aAttr.getProperty("-1022");

				if( lookupName.equals( target))
				{
                    // set up test for group constraints
                    if (addAttributeColumn(aAttr, columnCount, false))
                    {
                        // set group constraint on first attribute - just use first one
                        if (groupConstraint == null && app != null)
                        {
                            Affinity tabAffinity = null;
                            Affinity editAffinity = null;
                            
                            try
                            {
                                tabAffinity = new Affinity((String)aAttr.getProperty("-16004"));
                                editAffinity = new Affinity(app);
                            }
                            catch (AffinityException ex)
                            {               
                                // When parsing fails, each affinity not yet built is replaced by
                                // an empty Affinity before the intersection test.
                                if (tabAffinity == null)
                                    tabAffinity = new Affinity();
                                if (editAffinity == null)
                                    editAffinity = new Affinity();
                            }
                            // the editAffinity must intersect with the table's affinities
                            // make the group constraint the first in the list if 
                            // we already do not have one.
                           
                            if (tabAffinity.intersectsWith(editAffinity) && 
                                    groupConstraint == null && !tabAffinity.equals(affGlobal))
                            {
                                groupConstraint = new String((String)aAttr.getProperty(
                                    "-16000"));

                                if (firstAttribute)
                                {
                                    // only reset our supported attributes for non-global results
                                    // with first attribute selection == our first non-global attribute
                                    // .. but always reset on very first selection
                                    setValidAttributes(groupConstraint, editAffinity);
                                    firstAttribute = false;
                                }
                            }
                        }

                        // only the first matching attribute gets a column
                        ++columnCount;
                        break;
                    }
				}
			}
		}
		trace.exit();
	}

    /**
     *  template method for filtering pasted data.  
	 * If we have any pasted predicates that we can not use, then we must
	 * return null
	 * @return Object returns object that can be inserted.
     */
    protected Object filterPasteData(Object ourObj, DataFlavor aFlavor)
    {
        final Function trace = unit.entry(entryOf.Public,
									"filterPasteData(Object,DataFlavor");

		Object filteredObj = ourObj;
		
		String errorTitle = null;
		String errorMsg = null;

		if( isSituation() )
		{
			boolean filterForSituation = true;

			// get current data model
			PBasedTable fTableModel = (PBasedTable)getModel();
			int rowCount = fTableModel.getRowCount();
			int colCount = fTableModel.getColumnCount();
		
			// count up how many predicates we have in the model
			int predicateCount = 0;
			for (int i = 0; i < rowCount; ++i)
			{
				for (int j = 0; j < colCount; ++j)
				{
					Object cell = fTableModel.getCell(i, j);
					if (cell != null)
					{
						if (cell.toString().trim().length() != 0)
						{
							++predicateCount;
						}
					}
				}
			}

			// Flavors are compared by identity with the TableAdapter constants.
			if (aFlavor == TableAdapter.CELL_DATA )
			{
				if (predicateCount >= 10 )
				{
					// too many pastes in the situation
					errorTitle = bundle.getString("SITPASTE_ERR_TITLE");
					errorMsg = bundle.getString("SITPASTE_ERR_MAX");
					errorMsg = MessageFormat.format(errorMsg, new String[] { 
							Integer.toString(10)} );

					filteredObj = null;					
				}
			
				// check if non-attribute formulas
				if (filteredObj != null && ourObj instanceof ExpressionPredicate)
				{
					ExpressionPredicate pred = (ExpressionPredicate)ourObj;
					String funcName = pred.function();
					
					// lookup functor .. not support in UI shows message
					FunctorMgr fMgr = FunctorMgr.getManager();
					if (fMgr != null)
					{
						Functor friend = fMgr.getFunctor(funcName);
						if (friend != null)
						{
							Hashtable context = new Hashtable();
							context.put("CONTEXT", this);
							
							if ( !friend.isSupportedInContext(context) )
							{
								errorTitle = bundle.getString("SITPASTE_ERR_TITLE");

								String mBody = bundle.getString("SITPASTE_ERR_FUNC");
								errorMsg = MessageFormat.format(mBody,
									new String[] { funcName } );

								filteredObj = null;
							}
						}
					}
				}
			}
			else if (aFlavor == TableAdapter.ROW_DATA )
			{
			    // count up each type of row data
			    int colsLeft = 10 - predicateCount;

				PBasedArray predVector = (PBasedArray)ourObj;
				Hashtable context = new Hashtable();
				context.put("CONTEXT", this);
				FunctorMgr fMgr = FunctorMgr.getManager();

				Object element;
				for( int index=0,actual=predVector.size(); index < actual; index++)
				{		
					element=predVector.at(index);
					if (element != null)
					{
						// check for non-attribute formulas
						if (element instanceof ExpressionPredicate)
						{
							ExpressionPredicate pred = (ExpressionPredicate)element;
							String funcName = pred.function();

							// lookup functor .. not support in UI shows message
							if (fMgr != null)
							{
								Functor friend = fMgr.getFunctor(funcName);
								if (friend != null)
								{
									if ( !friend.isSupportedInContext(context) )
									{
										errorTitle = bundle.getString("SITPASTE_ERR_TITLE");
										String mBody = bundle.getString("SITPASTE_ERR_FUNC");
										errorMsg = MessageFormat.format(mBody, new String[] { funcName } );

										filteredObj = null;
										break;
									}
								}
							}
						}
						
						if (element.toString().trim().length() != 0)
						{
							--colsLeft;
						}
						if (colsLeft < 0)
						{
							// fill with null predicate and trim columns to right
							predVector.put(index, "");
						}
					}
				}
			}
		} // end if situation

		// A dialog appears only when the paste was rejected with a message.
		if (filteredObj == null && errorMsg != null)
		{
			// post a message if we are filtering the pasted data
			JOptionPane.showMessageDialog(parentContainer, errorMsg, errorTitle,
				JOptionPane.ERROR_MESSAGE);
		}
		
		return (Object)trace.exitFunction( filteredObj );
	}
    
    /**
     * Builds the formula from the table contents and stores it in the edit model.
     */
    public void updateStateFromComponent()
    {
		final Function trace = unit.entry(entryOf.Public,"updateStateFromComponent()");
		
		if( editModel != null )
		{
            boolean error = false;

			String sitName=(String)editModel.getProperty("-1022");
			
			if( sitName == null )
			{
				sitName = "*SITUATION";
			}

			// construct what we want
			// let the expression builder worry if any fields are not filled in
			ExpressionDefinition theDefinition = new ExpressionDefinition(sitName);
            try
            {
                boolean allFilled = buildExpressionDefinition(theDefinition, 0, 0, false);

                if (allFilled)
                {
                    Sequence formulaSeq=
                        ExpressionHelper.createExpressionSet(theDefinition,
							isConvertToServerNames(),isConvertToEnumeration());
						editModel.putProperty("-17007", formulaSeq);
                }
                else
                {
                    error = true;
                    editModel.removeProperty("-17007");
                }
            }
            catch (InvalidObjException ifex)
            {
                error = true;
                editModel.removeProperty("-17007");
            }

            Boolean autoCreateFlag = (Boolean)editModel.getProperty("-1036",
                new Boolean(true));
            if (error && (autoCreateFlag.booleanValue() ))
            {
                // something is wrong - they are working, but panel must be filled in if
                // they want their selection converted to expression definition
                throw new IllegalStateException( bundle.getString("KFW0061b"));
            }
		}    
		trace.exit();
    }
    
	/**
	 * These package-level hooks are passed to createExpressionSet when the formula is built.
	 */
	boolean isConvertToServerNames()
	{
        return false;
    }
    
    boolean isConvertToEnumeration()
    {
         return true;
    }
   
    /** 
	 * remove the table listener.  Null out attributes
	 *
	 */
	public void cleanup()
	{
		final Function trace = unit.entry(entryOf.Public,"cleanup()");

		// The listener is detached before the base cleanup runs.
		PBasedModel oldModel = getModel();

		if (oldModel != null && oldModel instanceof PBasedTable)
			((PBasedTable)oldModel).removePBasedTableListener(this);

		// call the base adapter class
		super.cleanup();

		// do specific cleanup
		editModel = null;
		sitState = null;
		app = null;
		groupConstraint = null;
		attributes = null;
		selector = null;
		parentContainer = null;
		trace.exit();
	}
	
	/**
	 * Initlialize , provides defaults for situation driven properties
	 *
	 */
	private void initialize()
	{ 
		editModel = null;
		groupConstraint = null;
		firstAttribute = true;
		sitState = ThresholdMap.getThreshold(1);
	}
	
	/**
	 * PBasedTable.Listener interface implementation
	 */
	public void columnRemoved(PBasedEvent anEvent)
	{
		final Function trace = unit.entry(entryOf.Public,"columnRemoved(PBasedEvent)");

		Object prop = anEvent.getProperty("-15000");
		if( prop instanceof Attribute)
		{
			boolean checkGroup = true;

			Attribute attr = (Attribute)prop;
			if ( attr.isVisible() )
			{
				// is the situation group name or the first group in multi-attribute set
				// .. is it the only attribute ...
				PBasedTable fTableModel =
					(PBasedTable)getModel();
			
				if (fTableModel.getColumnCount() == 0)
				{
					// reset group name and allow new first attribute to set it
					groupConstraint = null;
				}
				else
				{
					// we always leave the group constraint unless user moves out
					// attributes from currnet group constraint (name affinity)
					// so we check to see if this is part of group
					if (groupConstraint != null)
					{
						String attrGroupName = (String)attr.getProperty("-16000");
						if( attrGroupName != null && attrGroupName.equals(groupConstraint))
						{
							Enumeration predicates = fTableModel.getColumns().elements();
							while(predicates.hasMoreElements())
							{
								PBased predicate = (PBased)predicates.nextElement();
								attrGroupName = (String)predicate.getProperty("-16000");
								if( attrGroupName != null && attrGroupName.equals(groupConstraint))
								{
									checkGroup = false;
									break;
								}
							}
		                    if (checkGroup)
		                    {
		                        // move to the first in the list ....
		                        groupConstraint = (String)((PBased)fTableModel.getColumn(0)).getProperty(
		                            "-16000");
		                    }
						}
					}
				}
			}
		}
		trace.exit();
	}
	
	/**
	 * PBasedTable.Listener interface implementation
	 */
	public void columnAdded(PBasedEvent anEvent)
	{
	}
	
	/**
	 * PBasedTable.Listener interface implementation
	 */
	public void cellReplaced(PBasedEvent anEvent)
	{
	}
	
	/**
	 * PBasedTable.Listener interface implementation
	 */
	public void elementAdded(PBasedEvent anEvent)
	{
	}
	
	/**
	 * PBasedTable.Listener interface implementation
	 */
	public void elementsAdded(PBasedEvent anEvent)
	{
	}
	
	/**
	 * PBasedTable.Listener interface implementation
	 */
	public void elementRemoved(PBasedEvent anEvent)
	{
	}
	
	/**
	 * PBasedTable.Listener interface implementation
	 */
	public void elementsRemoved(PBasedEvent anEvent)
	{
	}
	
	/**
	 * PBasedTable.Listener interface implementation
	 */
	public void elementReplaced(PBasedEvent anEvent)
	{
	}
	
	/**
	 * PBasedTable.Listener interface implementation
	 */
	public void elementsReplaced(PBasedEvent anEvent)
	{
	}

	/**
	 * This holds the last dialog shown, which getAttributes reads when attributes is null.
	 */
	private AttributeSelectionDialog        selector;
	private Vector                          attributes;
	private PBasedModel                     editModel;
	private String							   groupConstraint;
    private String                          app;
    /**
     * Stays true until a non-global attribute has set the group constraint and the valid
     * attributes.
     */
    private boolean                         firstAttribute;
	private Threshold sitState;
    private Container       parentContainer;

    // Statics
	static Unit unit;
	private Bundle bundle = KfwBundle.getBundle();
	
	
	static
	{
		unit = new Unit("PredicateTableAdapter",
					"candle.fw.pres.adapters",
					"1.2");
	}
}
