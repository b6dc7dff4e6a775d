package candle.fw.pres;

import candle.fw.model.ExpressionHelper;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.util.ExpressionDefinition;
import candle.fw.util.ThresholdDefinition;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Threshold;

import com.objectspace.jgl.OrderedMap;
import com.objectspace.jgl.OrderedMapIterator;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.util.Enumeration;

public class EventResultsContext  extends Context
{
	/**
	 * Threshold ID used when no severity is found, or when the severity maps to no known
	 * threshold.
	 */
	public final static String DEFAULT_STATE = "Critical";

    public EventResultsContext()
    {
        super();
    }

    public EventResultsContext( ContextGroup group )
	{
        super( group );
    }

    public EventResultsContext( ContextGroup group, Adapter adapter )
	{
        super( group, adapter );
    }

    /**
     * Overridden setModel that, for table adapters without a user-defined
     * threshold filter, builds a system-generated threshold filter from the
     * formula of the situation named in the model request before setting the model.
     * @param model PBasedModel
     */
    public void setModel(PBasedModel model)
    {
        // Paired with fFunction.exit() at the end of the method.
        Function fFunction = unit.entry(entryOf.Public, "setModel(PBasedModel)");

        // is the model a PBasedTable and does it have one or more columns?
        if (( model != null ) && ( model instanceof PBasedTable ) && ( ((PBasedTable)model).getColumnCount() > 0 ) )
        {
            // Ends true only when the loop breaks on an eligible table adapter, and it gates the
            // whole situation lookup. A false value still lets super.setModel run.
            boolean extractedFlag = false;
            // May stay null even when an adapter qualifies, if the workspace severity map is
            // absent or empty.
            Number thresholdId = null;
            String adapterClassStr = new String("candle.fw.pres.adapters.TableAdapter");
            Adapter adapter = null;

            // look through the current set of adapters for a table adapter
            // that has no user-defined threshold filter.
            Enumeration e = getAdapters();
            if (e != null )
            {
                adapter = null;
                while ( e.hasMoreElements() )
                {
                    adapter = (Adapter)e.nextElement();
                    // Table adapters are recognised by comparing their "-1021" property with the
                    // class name string, not by instanceof.
                    if ( ((String)adapter.getProperty( "-1021" )).equals( adapterClassStr ) )
                    {
                        MutablePBased state = adapter.getState();
                        if ( state == null )
                        {
                            // An adapter without state cannot hold a filter, so it is skipped.
                            continue;
                        }
                        ThresholdDefinition tDef = getThresholdFilter(state);
                        extractedFlag = true;
                        // A missing filter, or one this class generated earlier, may be replaced.
                        if ((tDef != null) && (!tDef.isSystemGenerated()))
                        {
                            // flag filters that the user has created or modified
                            extractedFlag = false;
                        }
                        if (extractedFlag == true)
                        {
                            // take the first severity of the workspace model's severity map
                        	thresholdId = eventSeverity(adapter);
                            // Only the first eligible adapter supplies the severity, even though
                            // the filter is later applied to all eligible adapters.
                            break;
                        }
                    }
                }
            }

            // if such an adapter was found, read the situation name from the
            // constraints of the model request.
            PBasedRequest pbr = null;
            PropertySet ps = null;
            if ( extractedFlag == true )
            {
                pbr = getModelRequest();
            }
            if ( pbr != null )
            {
                ps = pbr.getConstraints();
            }
            if ( ps != null )
            {
                // grab the situation name
                String situationName = new String((String)ps.getProperty( "ISITSTSH.SITNAME", "" ));

                // if there is a situation name, then request the details of this situation.
                PBasedModel dModel = null;
                if (( situationName != null ) && ( situationName.length() > 0 ))
                {
                    try
                    {
                        PBasedRequest pReq = RequestFactory.makeRequest("SITUATION", 0, "", situationName);
                        Enumeration nis = getAdapters();
                        if (nis != null)
                        {
                        	// The first adapter's workspace supplies the navigator used to find
                        	// the parent node.
                        	Adapter a = (Adapter) nis.nextElement();
                        	Workspace w = a.getWorkspace();
                            if (w != null)
                            {
                                PBasedModel model1 = w.getModel();
                                Navigator nav = w.getNavigator();
                                Context current = nav.getCurrentContext(); 
                                PBasedModel model2 = current.getModel();
                                if (model2 instanceof PBasedTree)
                                {
                                	// When the workspace model has a parent in the current tree,
                                	// that parent's "-1020" value is added as constraint "-17014"
                                	// on the request.
                                	PBasedModel p1 = (PBasedModel) ((PBasedTree) model2).getParentNode(model1);
                                	if (p1 != null)
                                	{
                                		Object o1 = p1.getProperty("-1020");
                                		if (o1 != null)
                                		{
                                			pReq.putConstraint( "-17014", o1); //$NON-NLS-1$
                                		}
                                	}
                                }
                            }
                        }
                        pReq.execute();
                        dModel = (PBasedModel) pReq.getResult();
                    }
                    catch (Exception ex)
                    {
                        // Any failure here is only traced. dModel stays null, so no filter is
                        // built, but the model is still set.
                        if (fFunction.isTracing(classOf.Error))
                        {
                            fFunction.print("EXCEPTION: --> " + ex.toString());
                            fFunction.print("restoring situation: " + situationName);
                        }
                    }
                }

                // did we find the details for the situation?
                if ( dModel != null )
                {
                    // if so, retrieve the formula that represents this situation.
                    Sequence sSet = null;
                    // Without the "-17007" formula sequence no filter can be built, and the
                    // adapters keep their current filters.
                    sSet = (Sequence)dModel.getProperty( "-17007" );
                    if (sSet != null)
                    {
                        // fall back to the value stored on the situation model
                        if (thresholdId == null)
                        {
                            // Severity precedence is: first, the first key of the workspace
                            // severity map; then the situation's own "-17003" value; then
                            // DEFAULT_STATE.
                            thresholdId = (Number)dModel.getProperty( "-17003" );
                        }
                        Threshold newThreshold = null;
                        if (thresholdId == null)
                        {
                            // no severity was found, so lets just assume critical
                            newThreshold = ThresholdMap.getThresholdForID(DEFAULT_STATE);
                        }
                        else
                        {
                            // map the severity to one of the known thresholds
                            Threshold foundThreshold = null;
                            // intValue truncates a fractional Number, so 5.7 looks up threshold 5.
                            foundThreshold = ThresholdMap.getThreshold(thresholdId.intValue());
                            if (foundThreshold != null)
                            {
                                newThreshold = foundThreshold;
                            }
                            else
                            {
                                // unable to map the severity to a threshold, so lets just assume critical
                                newThreshold = ThresholdMap.getThresholdForID(DEFAULT_STATE);
                            }
                        }
                        //even though severity is an integer, we must convert it to a Long 
                        Long thresSeverity = new Long(newThreshold.severityLevel().intValue());
                     
                        // use the ExpressionHelper to take the situation expression and
                        // deconstruct it into an expression definition.
                        ExpressionDefinition expDef = ExpressionHelper.decomposeFormula(sSet);

                        // Create the threshold definition for the filter
                        ThresholdDefinition eThreshold = new ThresholdDefinition(situationName, expDef, thresSeverity);
                        // Marking it system-generated lets a later setModel replace this filter,
                        // because only filters without this mark are preserved.
                        eThreshold.setSystemGenerated(true);

                        // apply it to every table adapter that has no user-defined threshold filter
                        e = getAdapters();
                        // The second pass covers every eligible table adapter, not only the one
                        // found in the first loop.
                        while ( e.hasMoreElements() )
                        {
                            adapter = (Adapter)e.nextElement();
                            if ( ((String)adapter.getProperty( "-1021" )).equals( adapterClassStr ) )
                            {
                                // have a table adapter, so grab the state
                                // and assign it the new threshold definition
                                MutablePBased state = adapter.getState();
                                if ( state != null )
                                {
                                    ThresholdDefinition tDef = getThresholdFilter(state);

                                    // Uses the same eligibility test as the first loop, so
                                    // user-defined filters are never overwritten.
                                    extractedFlag = true;
                                    if ((tDef != null) && (!tDef.isSystemGenerated()))
                                    {
                                        // don't populate the new threshold
                                        extractedFlag = false;
                                    }
                                    if (extractedFlag == true)
                                    {
                                        // stuff the ThresholdDefinition
                                        putThresholdFilter( state, eThreshold );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // call the parent setModel
        super.setModel(model);
        fFunction.exit();
    }

    /**
     * Returns the first key of the workspace model's "-1029" ordered map. It returns null when
     * there is no adapter, no workspace, no map or no entry. Keys must be Integer, or the cast
     * fails.
     */
    private Number eventSeverity(Adapter eventAdapter)
    {
        Function fFunction = unit.entry(entryOf.Public, "eventSeverity(PBasedModel)");
        Integer severityNumber = null;
        if (eventAdapter != null)
        {
        	Workspace w = eventAdapter.getWorkspace();
            if (w != null)
            {
            	PBasedModel m = w.getModel();
                OrderedMap oMap = (OrderedMap)m.getProperty("-1029");
                if ( oMap != null )
                {
                    OrderedMapIterator oIter = (OrderedMapIterator)oMap.start();
                    if ( !oIter.atEnd() )
                    {
                        Pair oPair = (Pair)oIter.nextElement();
                        severityNumber = (Integer)oPair.first;
                    }
                }
            }
        }
        return (Number)fFunction.exitFunction(severityNumber);
    }

    /**
     * Reads the definition stored at "-4055" inside the "-4050" holder. It returns null when the
     * state, the holder or the definition is missing.
     */
    private ThresholdDefinition getThresholdFilter(MutablePBased state)
    {
        ThresholdDefinition thresDef = null;
        if ( state != null )
        {
            PBased filterBased = (PBased)state.getProperty("-4050");
            if ( filterBased != null )
            {
                thresDef = (ThresholdDefinition)filterBased.getProperty("-4055");
            }
        }
        return thresDef;
    }

    /**
     * Creates the "-4050" holder when absent, so the definition always has a place to go. An
     * existing holder must be a PropertySet, or the cast fails.
     */
    private void putThresholdFilter( MutablePBased state, ThresholdDefinition tDef )
    {
        if ( state != null )
        {
            PropertySet filterBased = (PropertySet)state.getProperty("-4050");
            if ( filterBased == null )
            {
                filterBased = new PropertySet();
                state.putProperty("-4050",filterBased);
            }
            filterBased.putProperty("-4055", tDef );
        }
    }

    public void cleanup()
    {
        Function fFunction = unit.entry(entryOf.Public, "cleanup()");
        super.cleanup();
        fFunction.exit();
    }

    /**
     * Set once by the static initializer at class load, before any instance can call unit.entry.
     */
    static Unit unit = null;
    static
    {
        unit = new Unit("EventResultsContext", "candle.fw.pres", "1.2");
    }

}
