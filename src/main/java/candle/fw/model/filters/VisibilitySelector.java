package candle.fw.model.filters;

import candle.fw.model.FactoryBased;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertyContextPool;
import candle.fw.pres.Workplace;
import candle.fw.util.FailedOperationException;
import candle.fw.util.NamedValueContainer;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.ForwardIterator;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;
import com.objectspace.jgl.adapters.ObjectArray;
import com.objectspace.jgl.algorithms.Copying;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is a visibility filter
 */
public class VisibilitySelector implements Filter, FactoryBased
{
    static Unit				unit = null;

    static
    {
	unit = new Unit("VisibilitySelector", "candle.fw.model.filters", "1.2");
    }


    private String[] identifiers;

    private String categoryColumnName;

    public static final String COLUMN_IS_SELECTED = "$columnIsSelected$";

    public static final String DEFAULT_COLUMN = "DEFAULT";

    public static final String IS_VISIBLE = ".isVisible";

    private MutablePBased conditionalSelectors;

    private String defaultExpression;
    
    // define the version UID
    private static final long serialVersionUID = (1L << 18);
    
    /**
     * Requires a non-null id array. The category column is left empty, so execute appends no extra
     * column.
     */
    public VisibilitySelector (String[] ids)			// constructor
    {
    	Function f = unit.entry(entryOf.Public, "VisibilitySelector(String[])");
		if (ids == null)
	    	throw new NullPointerException();

	 	identifiers = ids;
		categoryColumnName = new String();
		f.exit();
    }
    public VisibilitySelector (String[] ids, String categoryColumnName)			// constructor
    {
    	Function f = unit.entry(entryOf.Public, "VisibilitySelector(String[], String)");

		if ((ids == null)||(categoryColumnName == null))
	    	throw new NullPointerException();

	 	identifiers = ids;
		this.categoryColumnName = categoryColumnName;
		f.exit();
    }
    /**
     * Accepts either a String[] of column ids or a single category column name. The field that is
     * not set stays null. A String argument therefore leaves identifiers null, and execute then
     * copies everything unless conditional selectors exist.
     */
    public VisibilitySelector (Object selectorArguments)			// constructor
    {
    	Function f = unit.entry(entryOf.Public, "VisibilitySelector(Object)");

		if (selectorArguments == null)
	    	throw new NullPointerException();
		
		if (selectorArguments instanceof String[])
		{
		    identifiers = (String[])selectorArguments;
		}
		else
		if (selectorArguments instanceof String)
		{	
	    	categoryColumnName = (String)selectorArguments;
		}
		else
			throw new IllegalArgumentException("Object argument not a String or a String array");
		f.exit();
    }
    /**
     * Fields stay null until initialize supplies them from a filter definition.
     */
    public VisibilitySelector()			// constructor
    {
    	Function f = unit.entry(entryOf.Public, "VisibilitySelector()");
		f.exit();
    }


	/**
	 * Reads the filter arguments from the definition. Identifiers are kept when "-4057" is absent,
	 * but the category column is always reset, to "" when "-4052" is absent.
	 */
	public Object initialize(MutablePBased filterDefn)
		throws InvalidObjException
	{
    	Function f = unit.entry(entryOf.Public, "initialize(MutablePBased)");
		  if (filterDefn == null) throw new NullPointerException();
		  if (f.isTracing(classOf.Detail))
	    	f.print("Filter definition argument: " + filterDefn.toString());


		  // get filter arguments
		  Object filterArgs = null;
		  
		  if ((filterArgs = filterDefn.getProperty("-4057")) != null)
		  {
		  	identifiers = (String[])filterArgs;
		  }
		  String firstArg = null;
		  if ((firstArg = (String)filterDefn.getProperty("-4052")) != null)
		  {
		  	categoryColumnName = (String)firstArg;
		  }
		  else
		  {
			categoryColumnName = "";
		  }

		  // get conditional selectors

		  if ((filterArgs = filterDefn.getProperty("-4057A")) != null)
		  {
		  	// A bad conditional selector argument is only traced, never thrown. If the cast on the
		  	// next line succeeds and the default lookup fails, the selectors stay assigned.
		  	try
		    {
				conditionalSelectors = (MutablePBased)filterArgs; 
				// "DEFAULT.isVisible" is the expression used for any column without its own
				// "<name>.isVisible" selector.
				defaultExpression = (String)conditionalSelectors.getProperty(DEFAULT_COLUMN+IS_VISIBLE);
			}
			catch (Exception cause)
			{
				if (f.isTracing(classOf.Error))
					f.print("ERROR - Conditional selector argument(s) invalid: " + cause);
			}
		  }
		
		return f.exitFunction(this);
	}

    /**
    * Execute visibility filter - copy defined visible columns from source to target model
    */
    public ForwardIterator execute(NamedValueContainer source, NamedValueContainer destination)
		throws FailedOperationException
    {
		Function f = unit.entry(entryOf.Public, "execute(NamedValueContainer,NamedValueContainer)");


		if ((source == null)||(destination == null))
				throw new NullPointerException();

		// cast model for processing as table
    	PBasedTable sourceTable = (PBasedTable)source;
		
		// With selectors but no ids, every source column name (property "-1020") becomes a
		// candidate. The result is stored in the field, so later calls reuse these names.
		if ((identifiers == null)&&(conditionalSelectors != null))
		{
			Array arguments = new Array();
			Enumeration columns = sourceTable.columnElements();
			while (columns.hasMoreElements())
			{
				arguments.add(((PBased)columns.nextElement()).getProperty("-1020").toString());
			}
			identifiers = new String[arguments.size()];
			arguments.copyTo(identifiers);
		}

		// if no arguments then just copy (filter null == all vis).
		if ((identifiers == null)||(sourceTable.getColumnCount() <= 0))
		{
		    Copying.copy(source,destination);
		}
		else
		{
			// Check whether destination is a table
			if ((destination instanceof PBasedTable))
			{
			    PBasedTable targetTable = (PBasedTable)destination;

			    // configure columns
			    Vector visibleColumns = new Vector();
			    String current = null;
			    // Ids not found in the source are dropped. The order of identifiers is kept for
			    // the rest.
			    for (int i = 0; i < identifiers.length; i++)
			    {
					current = identifiers[i];
							
					// get element name and then associated column
					if ((((PBasedTable)source).locateColumn(current)) != null)
		 				visibleColumns.addElement(current);    
			    }

		 	    // check that at least one column is available
			    if (visibleColumns.size() <= 0)
		 	    {
					// No id matched, so the whole source is copied and the method returns before
					// any column setup.
					if (f.isTracing(classOf.Error))
						f.print("*** Visibility Filter Error - table has no available columns to filter ***");
		 			

					// just copy definition to the destination
					Copying.copy(source,destination);
					return (ForwardIterator)f.exitFunction(destination.start());
		 	    }
		
		
		 		// move columns in vector to fixed array for list based PBasedObjects
		 	    String[] idArray = new String[visibleColumns.size()];
		 	    for (int i = 0; i < visibleColumns.size(); i++)
				 idArray[i] = (String)visibleColumns.elementAt(i);
			
			    // The category column is appended last. For example, ids {"A","B"} with category
			    // "C" give {"A","B","C"}.
			    if ((categoryColumnName != null)&&(categoryColumnName.length() > 0))
			    {
					String[] visibleIds = idArray;
					idArray = new String[visibleIds.length + 1];
					System.arraycopy(visibleIds,0,idArray,0,visibleIds.length);
					idArray[visibleIds.length] = categoryColumnName;
			    }

				// The selector result replaces the list and follows source column order rather
				// than identifiers order. It may be empty, and it may contain columns that were
				// not in the list.
				if (conditionalSelectors != null)
					idArray = applyConditionalSelectors((PBasedTable)source,idArray);

					// configure target table new column set
				ObjectArray selectColumns = new ObjectArray(idArray);
				PBasedList targetColumns = new PBasedList();
				Pair    columnNameToEleRef = null;
		
				Enumeration columnEnum = selectColumns.elements();
					
				for (; columnEnum.hasMoreElements();)
				{
			    	String name = (String)(columnEnum.nextElement());
			    	// Names that are not columns of the source get no target column. Pair.first is
			    	// the column element.
			    	if ((columnNameToEleRef = ((PBasedTable)source).locateColumn(name)) != null)
			    		targetColumns.add(columnNameToEleRef.first);
			    }
	
	
				// Columns are set on the target before any row is added.
				targetTable.setColumns(targetColumns);
	
		 		// copy rows and cells ...
		 
		 		// get iterator 
			    if (source.size() > 0)
			    {
					Sequence filteredElement;
					ForwardIterator iter = (ForwardIterator)source.elements();
				
		
				
					for (; iter.hasMoreElements();)
					{
			 			// PBased rows keep their properties on a new PBasedArray. Other rows
			 			// become a plain Array.
			 			Object currElement = iter.get();
			
			 			// create element of correct Sequence type 
			 			if (currElement instanceof PBased)
			 			{
							filteredElement = new PBasedArray();
							((MutablePBased)filteredElement).setProperties(((PBased)currElement).getProperties());
			 			}
			 			else
			 			{
			    			filteredElement = new Array();
			 			}
						
			 			Object nvpairelement = null;
			 			for (int i = 0; i < idArray.length; i++)
			 			{
							// get the value of the column for the current row
							if ((nvpairelement = source.getValue(idArray[i],iter,false)) == null)
							{
								//  replace nulls with empty strings
								nvpairelement = "";
							}
							filteredElement.add(nvpairelement);
			 			}
			 
						
			 			// Only happens when idArray is empty. Such rows are not added.
			 			if (filteredElement.size() > 0)
							destination.add(filteredElement);
			
			 			// get access to next model entry
			 			iter.advance();
					}
			    }
			}
			else
			    Copying.copy(source,destination);
	    }

	    // Returns an iterator at the start of the destination in every path that reaches here.
	    return (ForwardIterator)f.exitFunction(destination.start());
    }

    /**
     * Evaluates the conditional selectors for every row and returns the columns found visible.
     */
	private String[] applyConditionalSelectors(PBasedTable source, String[] orginalVisibleColumns)
	{
		// initialize variables
		String[] adjustedVisibleColumns = orginalVisibleColumns;
		// If there is no pool or no row, the original column list is returned unchanged.
		PropertyContextPool propertyPool = Workplace.getWorkplace().getNavigator().getPropertyPool();
		int rows = source.getRowCount();
		
		if ((propertyPool != null)&&(rows > 0))
		{		
			// The result is a union: a column visible in any single row is visible for the whole
			// table.
			Array visibleColumns = new Array();
			
			for (int i = 0; i < rows; i++)
			{
				// establish property context
				PBasedTable.Row context = new PBasedTable.Row(source,source.at(i));
					
				// Locks the shared pool so this row's push, evaluations and pop are not
				// interleaved with other code locking the same pool. The pop must follow the push.
				synchronized (propertyPool)
				{
		
					// set context
					propertyPool.pushContext(new PropertyContextPool.PropertyContext(context));
						
					determineVisibleColumns(source,orginalVisibleColumns,visibleColumns,propertyPool);
					
	
					// re-establish previous context
			    	propertyPool.popContext();
				}
			}		  		

			//copy visible column list
			adjustedVisibleColumns = new String[visibleColumns.size()];
			// Order is the order in which columns first became visible across rows.
			visibleColumns.copyTo(adjustedVisibleColumns);
		}
	
		// return visible column array
		return adjustedVisibleColumns;
	}

    /**
     * Adds to the visible column list every column whose selector expression evaluates to true.
     */
	private void determineVisibleColumns(PBasedTable sourceTable, String[] originalVisibleColumns, Array visibleColumns, PropertyContextPool propertyPool)
	{
		// create a JGL array for use with find
		ObjectArray selectColumns = new ObjectArray(originalVisibleColumns);

		// Walks every source column, not only the original list, so a column outside it can still
		// become visible.
		Enumeration columnEnum = sourceTable.columnElements();
		for (; columnEnum.hasMoreElements();)
		{
	    	String name = (String)((PBased)columnEnum.nextElement()).getProperty("-1020").toString();
			// Substituted for $columnIsSelected$. For example, "$columnIsSelected$ && x" on a
			// listed column becomes "true && x". Only the first occurrence is replaced.
			String isSelectedExpression = "true";
			if (!selectColumns.contains(name))
			{
				isSelectedExpression = "false";
			}

			// lookup Conditional selector property for the column
			String selectorExpression = (String)conditionalSelectors.getProperty(name + IS_VISIBLE); 
			// The column's own selector takes precedence over the default. With neither, the
			// column is never added.
			if (selectorExpression == null) 
				selectorExpression = defaultExpression;
			
			if (selectorExpression != null)
			{
				// check for reference to isSelected
				int indexColumnSelected = selectorExpression.indexOf(COLUMN_IS_SELECTED);
				if (indexColumnSelected != - 1)
					selectorExpression = selectorExpression.substring(0,indexColumnSelected) + isSelectedExpression + selectorExpression.substring(indexColumnSelected + COLUMN_IS_SELECTED.length());

				// test the expression to determine if its visible.
				boolean visible = false;
				// An evaluation error or a non-Boolean or null result counts as hidden.
				try
				 {
					visible = ((Boolean)propertyPool.evaluate(selectorExpression)).booleanValue();
				 }
				 catch(Exception e)
				 {
					visible = false;
				 }
				 // Keeps the list free of duplicates across rows.
				 if ((visible)&&(!visibleColumns.contains(name)))
				 {
					visibleColumns.add(name);
				 }
			 }
		 }//END FOR
	}

	/**
	 * Format the objects contents into a string.
	 * @return  the string
	 */
	public String toString()
	{//begin toString
	    StringBuffer buffer = new StringBuffer();
	    buffer.append(getClass().getName() + "@" + Integer.toHexString(hashCode()) + "\r\n");
	    if (identifiers != null)
        	buffer.append(identifiers);
	    return buffer.toString();
	}//end toString

    /**
    * clone function - override and throw CloneNotSupportedException
    */
	public Object clone() throws CloneNotSupportedException
	{
	    // Cloning is always refused, including by the shallow and deep variants below.
	    throw new CloneNotSupportedException();
	}
    /**
    * override to implement a shallow copy
    */
	public Object cloneShallow() throws java.lang.CloneNotSupportedException
	{
	    throw new java.lang.CloneNotSupportedException();
	}
    /**
    * override to implement a deep copy
    */
	public Object cloneDeep() throws java.lang.CloneNotSupportedException
	{
	    throw new java.lang.CloneNotSupportedException();
	}
	/**
	 * Equality is identity, consistent with hashCode.
	 */
	public boolean equals(Object obj)
	{
		return super.equals(obj);
	}
	public int hashCode()
	{
		return super.hashCode();
	}      
	/**
	 * Returns the live array, so changes by the caller affect this filter.
	 */
	public String[] getIdentifiers()
	{
		return identifiers;
	}
	public String getCategoryColumnName()
	{
		return categoryColumnName;
	}
}//end class VisibilitySelector
