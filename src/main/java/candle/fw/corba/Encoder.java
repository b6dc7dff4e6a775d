package candle.fw.corba;

import candle.fw.FW_i18n;
import candle.fw.corba.CTProperty.Property;
import candle.fw.corba.CTProperty.PropertyHelper;
import candle.fw.corba.CTProperty.PropertySequenceHelper;
import candle.fw.corba.CTProperty.PropertySequenceListHelper;
import candle.fw.corba.CTUtility.AnySequenceHelper;
import candle.fw.corba.CTUtility.IntegerSequenceHelper;
import candle.fw.corba.CTUtility.StringSequenceHelper;
import candle.fw.model.PBased;
import candle.fw.model.PBasedContainer;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedModel;
import candle.fw.model.PropertySet;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.Any;

/**
 * Converts framework values into CORBA Any values. Every conversion uses ORBHolder.orb, so
 * ORBHolder.initORB must have run first.
 */
public final class Encoder
{
    static Unit          unit=null;

    static
    {
       unit    =new Unit("Encoder", "candle.fw.corba", "1.2");
    }


    private static final String TYPE_MARKER   = "TYPE_MARKER";
    private static final String DATA          = "$DATA$";

    /**
    *  Method to convert a Java Object into an equivalent CORBA.Any.
    *  <p>
    *  Handles PBased, String, Long, Short, Integer, Float, Double, Boolean,
    *  Character, Byte, org.omg.CORBA.Object, String[], int[] and JGL Sequence values.
    *  <p>
    *  @param Object ob  Any non-null value
    *  @return Any  valid Any
    *  @throws BAD_PARAM  Thrown if the Object is not able to be converted into an Any
    */
    public static Any objectToAny(Object ob) throws org.omg.CORBA.BAD_PARAM
    {
       Any       any                   =null;
       Function  f                     =unit.entry(entryOf.NoTrace, "objectToAny(Object)");

       try
       {
          // A null argument raises NullPointerException, not BAD_PARAM, so callers that catch only
          // BAD_PARAM, such as insert_PBased, let it through.
          if(ob==null)
             throw new java.lang.NullPointerException();

          any=ORBHolder.orb.create_any();

          // PBased is tested first, so a PBased that is also one of the later types is always
          // encoded as a property sequence.
          if(ob instanceof PBased)
             Encoder.insert_PBased((PBased) ob, any);
          else if(ob instanceof String)
          {
             if(f.isTracing(classOf.Detail))
                f.print("Encoder (insert_string) " + (String)ob + "(" + ob.toString().length() + ")");

             // The Any holds the FW_i18n.s2Ascii result rather than the raw string; the trace
             // above shows the raw value and its length.
             any.insert_string(FW_i18n.s2Ascii((String)ob));
          }
          else if(ob instanceof Long)
					{
             // Java long maps to IDL long long (64 bits); Integer below maps to IDL long, which is
             // 32 bits.
             any.insert_longlong(((Long)ob).longValue());
					}
          else if(ob instanceof Short)
						any.insert_short(((Short)ob).shortValue());
          else if(ob instanceof Integer)
             any.insert_long(((Integer)ob).intValue());
          else if(ob instanceof Float)
             any.insert_float(((Float)ob).floatValue());
          else if(ob instanceof Double)
             any.insert_double(((Double)ob).doubleValue());
          else if(ob instanceof Boolean)
             any.insert_boolean(((Boolean)ob).booleanValue());
          else if(ob instanceof Character)
             any.insert_char(((Character)ob).charValue());
          else if(ob instanceof Byte)
             any.insert_octet(((Byte)ob).byteValue());
          else if((ob instanceof org.omg.CORBA.Object))
             any.insert_Object((org.omg.CORBA.Object)ob);
          else if(ob instanceof String[])
             StringSequenceHelper.insert(any, (String[])ob);
          else if(ob instanceof int[])
             IntegerSequenceHelper.insert(any, (int[])ob);
          else if(ob instanceof Sequence)
          {
             // Each element goes through objectToAny, so one unconvertible element fails the whole
             // sequence with BAD_PARAM.
             org.omg.CORBA.Any[] anyVals = (org.omg.CORBA.Any[]) mapElementsToSequence( (Sequence) ob);
             AnySequenceHelper.insert(any, anyVals);
          }
          else
          {
             if (f.isTracing(classOf.Error))
                f.print("Unrecognized or unsupported object type: " +
                   ob.getClass().getName() + ob.toString());

             throw new org.omg.CORBA.BAD_PARAM("Unable to convert Object argument to CORBA.Any type");
          }
       }
       catch(org.omg.CORBA.BAD_PARAM ex)
       {
          throw ex;
       }
       return (Any) f.exitFunction(any);
    }

   /**
   *  Method to convert any Object derived from PBased to CORBA.Any type.
   *  <p>
   *  @param PBased pb
   *  @param Any    any
   */
    public static void insert_PBased(PBased  pb, Any  any) throws org.omg.CORBA.BAD_TYPECODE
    {
       Property       prop             =null;
       Function       f                =unit.entry(entryOf.NoTrace, "insert_PBased(PBased,Any)");

       Vector         v                =new Vector();
       Enumeration    e                =null;
       String         propName         =null;

       // The type marker is added first so it is always element zero of the property list.
       prop = makeTypeMarker(pb);

       if(prop!=null)
          v.addElement(prop);

       /* If no type marker applies, return a sequence of zero length */
       if(v.size()==0)
       {
          if(f.isTracing(classOf.Detail))
             f.print("No properties found in PBased argument; returning zero length sequence");

          PropertySequenceHelper.insert(any, new Property[0]);

          f.exit();
          return;
       }

       boolean done=false;
       e       =pb.propertyNames();

       /**
       *  Cycle through the data and map the properties; a property that cannot
       *  be mapped is skipped
       */
       do
       {
          // A BAD_PARAM ends the inner loop, and the outer loop resumes the same enumeration, so
          // only the failing property is dropped. A null property value throws
          // NullPointerException, which is not caught here.
          try
          {
             while(e.hasMoreElements())
             {
                propName= (String)e.nextElement();

                if(f.isTracing(classOf.Detail))
                   f.print("Property being mapped to CORBA.Any = " + propName);
                v.addElement(new Property(propName, Encoder.objectToAny(pb.getProperty(propName))));
             }
          }
          catch(org.omg.CORBA.BAD_PARAM ex)
          {
             if(f.isTracing(classOf.Error))
                f.print("Unable to map property " + propName);
          }

          if(!e.hasMoreElements())
             done=true;
       }
       while(!done);


       // Non-null only for a PBasedContainer that is not a PropertySet.
       Object o=mapElementsToSequence(pb);

       if(o==null) /* If the model has no elements, add  the property array only */
       {
          // Example: a PBasedModel with properties a and b yields [TYPE_MARKER, a, b].
          Property[] props=new Property[v.size()];

          for(int x=0; x<props.length; x++)
             props[x]=(Property) v.elementAt(x);

          PropertySequenceHelper.insert(any, props);
       }
       else /* If the model has elements, insert the element property sequences */
       {
          ORBHolder.orb.create_any();

          // Here the Any holds a PropertySequenceList rather than a PropertySequence, so a
          // receiver tells the two shapes apart by the Any's type code.
          PropertySequenceListHelper.insert(any, (Property[][]) o); //pbc elements
       }
       f.exit();
    }

   /**
   *  Method to create the type marker Property for a PBased object.
   *  <p>
   *  @param PBased   pb
   *  @return Property  the type marker, or null if the type is not recognized
   */
    private static Property makeTypeMarker(PBased pb)
    {
       Property       prop    =null;
       Function       f       =unit.entry(entryOf.NoTrace, "makeTypeMarker(PBased)");

       // Checked in this order, so an object matching several types gets the first name. The name
       // is inserted without s2Ascii.
       if(pb instanceof PBasedModel)
       {
          Any any= ORBHolder.orb.create_any();
          any.insert_string("PBasedModel");
          prop= new Property(TYPE_MARKER, any);
       }
       else if(pb instanceof PBasedList)
       {
          Any any=ORBHolder.orb.create_any();
          any.insert_string("PBasedList");
          prop= new Property(TYPE_MARKER, any);
       }
       else if(pb instanceof PropertySet)
       {
          Any any=ORBHolder.orb.create_any();
          any.insert_string("PropertySet");
          prop= new Property(TYPE_MARKER, any);
       }

       return (Property) f.exitFunction(prop);
    }

   /**
   *  Method to convert any Object derived from PBased to an array of Any,
   *  each holding one property.
   *  <p>
   *  @param  PBased pPBased
   *  @return Any[]  the mapped properties
   */
    public static Any[] mapPBasedToAnySequence(PBased pPBased) throws org.omg.CORBA.BAD_TYPECODE{

      Function f =unit.entry(entryOf.NoTrace, "mapPBasedToAnySequence(PBased)");
      // Check for the presence of a non-null PBased, if one is not present, throw IllegalArgumentException.
      if(pPBased==null)
        throw new java.lang.IllegalArgumentException();

      Any[] anyArray=null;
      // If the PBased model has zero properties, return a sequence of zero length.
      if(pPBased.propertyCount()==0)
        anyArray= new Any[0];
      // Otherwise, return a sequence of the appropriate length and map the PBased properties to it.
      else{  //initialized PBased.
           // Sized from propertyCount(). propertyNames() must yield exactly that many names, or
           // the loop overruns the array or leaves null slots.
           anyArray=new Any[pPBased.propertyCount()];
           Any any=null;
           Enumeration e= null;
           e = pPBased.propertyNames();
           int index=0;
           while(e.hasMoreElements()){ //Cycle through the data and map the properties
             String prop= (String)e.nextElement();
             if(f.isTracing(classOf.Detail))
                f.print("Property being mapped to CORBA.Any = " + prop);

             any=ORBHolder.orb.create_any();
             // Each Any wraps one Property. Unlike insert_PBased, no type marker is added, and a
             // BAD_PARAM from any property aborts the whole call.
             PropertyHelper.insert(any, new Property(prop, Encoder.objectToAny(pPBased.getProperty(prop))));
             anyArray[index]=any;
             index++;
           }
       }
       return (Any[])f.exitFunction(anyArray);
    }

   /**
   *  Method to convert any Object derived from PBased to an array of property.
   *  It returns a Sequence of Property object.
   *  <p>
   *  @param  PBased pPBased            The PBased model to convert
   *  @return Property[] PropertyArray  A sequence of IDL property that maps to the PBase model
   *  @throws org.omg.CORBA.BAD_TYPECODE
   *  @throws IllegalArgumentException    If the passed PBased is NULL.
   */
    public static Property[] mapPBasedToPropertySequence(PBased pPBased) throws org.omg.CORBA.BAD_TYPECODE{

      Function f =unit.entry(entryOf.NoTrace, "mapPBasedToPropertySequence(PBased)");
      // Check for the presence of a non-null PBased, if one is not present, throw IllegalArgumentException.
      if(pPBased==null)
        throw new java.lang.IllegalArgumentException();

      Property[] propertyArray=null;
      // If the PBased model has zero properties, return a sequence of zero length.
      if(pPBased.propertyCount()==0)
        propertyArray= new Property[0];
      // Otherwise, return a sequence of the appropriate length and map the PBased properties to it.
      else{  //initialized PBased.
           // Same sizing rule as mapPBasedToAnySequence: the name enumeration must match
           // propertyCount().
           propertyArray=new Property[pPBased.propertyCount()];
           Enumeration e= null;
           e = pPBased.propertyNames();
           int index=0;
           while(e.hasMoreElements()){ //Cycle through the data and map the properties
             String prop= (String)e.nextElement();
             if(f.isTracing(classOf.Detail)){
                f.print("Property being mapped to property object = " + prop);
            }
            // A property that cannot be converted propagates BAD_PARAM, and no type marker is
            // added.
            propertyArray[index]= new Property(prop, Encoder.objectToAny(pPBased.getProperty(prop)));
            index++;
           }
       }
       return (Property[]) f.exitFunction(propertyArray);
    }

   /**
   *  Method to map the elements of a PBased object to a sequence.
   *  Returns null unless the object is a PBasedContainer.
   */
    private static Object mapElementsToSequence(PBased pb) throws org.omg.CORBA.BAD_TYPECODE
    {
       Function       f                   =unit.entry(entryOf.NoTrace, "mapElementsToSequence_PBased(PBased)");
       Object         o                   =null;


       // PropertySet is tested before PBasedContainer, so a PropertySet never has its elements
       // mapped.
       if(pb instanceof PropertySet)
       {
          o=null;
       }
       else if(pb instanceof PBasedContainer)
       {
          o=mapElementsToSequence((PBasedContainer) pb);
       }
       else if(pb instanceof PBasedModel)
          o=null;

       return f.exitFunction(o);
    }


    /**
    *  <code>mapElementsToSequence(PBasedContainer)</code> converts the contents of a <code>PBasedContainer</code>
    *  to a sequence of property sequences, one property array for each element of the container.
    *  Elements that are not PBased leave their slot empty.
    *
    *  @param PBasedContainer model  A model containing data
    *  @throws org.omg.CORBA.BAD_TYPECODE
    */
    private static Object mapElementsToSequence(PBasedContainer model)throws org.omg.CORBA.BAD_TYPECODE
    {
       Function         f           =unit.entry(entryOf.Public, "mapElementsToSequence(PBasedContainer)");
       Property[][]     sequenceArr =null;

       //create a sequence array
       sequenceArr=new Property[model.size()][];
       //Cycle through model and map to Sequence

       Enumeration elEnum=model.elements();
       int index=0;

       while(elEnum.hasMoreElements())
       {
          Object o=elEnum.nextElement();
          if(o instanceof PBased)
                sequenceArr[index]=mapPBasedToPropertySequence((PBased)o);
          else
          {
             // A zero-length array fills the slot so later elements keep their positions.
             sequenceArr[index]=new Property[0];
             if(f.isTracing(classOf.Error))
             {
                f.print("PBasedContainer element not of PBased type; not being added to sequence");
                f.print("Non-PBased element found: "+o.toString());
             }
          }
          index++;
       }
       return f.exitFunction(sequenceArr);
    }


   /**
   * <code>mapElementsToSequence(Sequence)</code>  convert the contents of a JGL Sequence to a CORBA.Any
   * sequence.
   *
   * @param  Sequence s  The Sequence to convert.
   * @throws BAD_PARAM if an element cannot be converted to an Any.
   */
    private static Object mapElementsToSequence(Sequence s) throws org.omg.CORBA.BAD_TYPECODE
    {

       Function f =unit.entry(entryOf.Public, "mapElementsToSequence(Sequence)");

       // An empty Sequence yields a zero-length array, not null.
       Any[] anyValues=new Any[s.size()];

       if(s.size()>0)
       {
          anyValues= new Any[s.size()];

          Enumeration elEnum= s.elements();
          int index=0;

          while(elEnum.hasMoreElements())
          {
             Object ob=elEnum.nextElement();
             anyValues[index]=objectToAny(ob);
             index++;
          }
       }
       return f.exitFunction(anyValues);
    }

}
