package candle.fw.model;

import candle.fw.model.filters.ExpressionSelector;
import candle.fw.model.filters.Filter;
import candle.fw.model.filters.ThresholdFilter;
import candle.fw.model.filters.VisibilitySelector;
import candle.fw.util.FailedOperationException;
import candle.fw.util.NamedValueContainer;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class builds and executes a filtering sequence based on the input object values. It can be used
 * to create and "chain" Filter objects
 */
public class FilterSequencer {

public FilterSequencer() {}

  /**
   * Execute each filter in turn and return the last values
   *  @param filterDef describes the filters and their definition to be executed
   *
   */
public static PBasedModel filter(PBasedModel input, PBased filterDef)
  throws FailedOperationException
{

  Function fn=unit.entry(entryOf.Public,"filter(PBasedModel,PBased)");

    // Null input fails at once. A null definition, or one that yields no filters, returns the
    // input unchanged.
    if (input==null) throw new NullPointerException();
    // without any filters the input itself is the result
    PBasedModel result=input;

    if (filterDef!=null) {

      Vector sequence = buildFilterSequence(filterDef);

      if (sequence.size() > 0) {

        Enumeration filters=sequence.elements();
        while (filters.hasMoreElements()) {

          // Checked on each pass. After the first filter, the input is an output built from the
          // same class, so only the original input can fail here.
          if (!(input instanceof NamedValueContainer)) {

            if (fn.isTracing(classOf.Error)) {
              fn.print("Unable to complete filter sequence; Input model not of type NamedValueContainer");
              fn.print("Input model type: " + input.getClass().getName());
            }

            throw new FailedOperationException();

          }

          // Execute
          Filter filter=(Filter)filters.nextElement();

          // instantiate the model by class name of the input; each filter can use basic set and get strategies
          try {
              // Each output is a fresh instance of the input's exact class, so that class must be
              // constructible by name through ObjectFactory.
              result = (PBasedModel) ObjectFactory.make(input.getClass().getName());
          } catch (InvalidObjException ex) {
            if (fn.isTracing(classOf.Error))
              fn.print("EXCEPTION: Unable to create output model for filter result");
            throw new FailedOperationException();
          }

          // copy properties into the output model; result is not valid yet
          initializeOutputModel(input, result);

          // Each filter reads the previous output and writes into a new model; the order comes
          // from buildFilterSequence.
          filter.execute((NamedValueContainer)input, (NamedValueContainer)result);

          // create the next input by using the result
          input=result;
        }
      }
    }
    return (PBasedModel)fn.exitFunction(result);
}

/**
 * @param def describes the number and type of filters to create
 * @return Vector of Filter
 */
private static Vector buildFilterSequence(PBased def)
  throws FailedOperationException
{
  Function fn=unit.entry(entryOf.Private,"buildFilterSequence(PBased)");

    Vector result=new Vector();
    Object filter=null; // use one variable for all filters

    // the ExpressionSelector runs first
    if (def.getProperty("-4051") != null) {
      // A filter that fails to be made or initialized is left out silently, so the sequence may
      // run with fewer filters than the definition asks for.
      try {
        filter = ObjectFactory.make("candle.fw.model.filters.ExpressionSelector");
        if (filter != null) {
          ((ExpressionSelector)filter).initialize((MutablePBased) def);
          result.addElement(filter); filter=null;
        }
      } catch (Exception ex) {
        filter = null;
      }
    }

    if (def.getProperty("-4058")!=null) {
    }
    if (def.getProperty("-4059")!=null) {
    }

    // ThresholdFilter is attempted for every definition, whatever its properties.
    try {
      filter = ObjectFactory.make("candle.fw.model.filters.ThresholdFilter");
      if (filter != null) {
        ((ThresholdFilter)filter).initialize((MutablePBased) def);
        result.addElement(filter); filter=null;
      }
    } catch (Exception ex) {
      filter = null;
    }


    // Are we removing or adding specified objects or rows?
    if (def.getProperty("-4057")!=null || def.getProperty("-4057A")!=null ||
      def.getProperty("-4052")!=null) {
      // Visibility filtering runs after the expression and threshold filters whenever "-4057",
      // "-4057A" or "-4052" is set.
      try {
        filter = ObjectFactory.make("candle.fw.model.filters.VisibilitySelector");
        if (filter != null) {
          ((VisibilitySelector)filter).initialize((MutablePBased) def);
          result.addElement(filter); filter=null;
        }
      } catch (Exception ex) {
        filter = null;
      }
    }

    // check if this contains certain process calls via a single object
    PBased proc=(PBased)def.getProperty("-4059A");
    if (proc!= null) {
      try {
        // The class named by "className" must implement FactoryBased to be added. It is cast to
        // Filter only later in filter(), outside any catch.
        filter = ObjectFactory.make((String)proc.getProperty("className"));
        if (filter != null) {
          ((FactoryBased)filter).initialize((MutablePBased) def);
          result.addElement(filter); filter=null;
        }
      } catch (Exception ex) {
        filter = null;
      }
    }

    return (Vector)fn.exitFunction(result);
}

/**
 * Make the result larger or smaller depending on input
 *
 * @param input originating model
 * @param output new model
 */
private static void initializeOutputModel(PBasedModel input, PBasedModel output) {

  Function fn=unit.entry(entryOf.Private,"initializeOutputModel(PBasedModel,PBasedModel)");
    // A PBasedList output gets only the properties. A PBasedTable output also gets the columns and
    // row capacity for the input's row count. Other models get nothing.
    if (input instanceof PBasedList) {
      // Copy properties into result from input
      output.setProperties(input.getProperties());
    } else if (input instanceof PBasedTable) {

      // Copy properties into result from input
      output.setProperties(input.getProperties());

      // Add columns to result
      Sequence columns=((PBasedTable)input).getColumns();
      if (columns !=null ) {
        Enumeration enumer=columns.elements();
        while (enumer.hasMoreElements())
          ((PBasedTable)output).addColumn(enumer.nextElement());

      }

      // make the size or shrink the output to match the input size
      ((PBasedTable)output).ensureRowCapacity(((PBasedTable)input).getRowCount());

    }

  fn.exit();
}

  static Unit unit = null;
  static
  {
    unit=new Unit("FilterSequencer","candle.fw.model","1.2");
  }

}
