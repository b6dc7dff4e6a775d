/*
 * Defines a closed set of operation kinds as an int-backed enumeration. Each int code has one
 * shared OperationType instance, and from_int maps a code back to that instance. value() and
 * toString give the code and the name, and equals compares codes. Codes run from 0 to 19, and
 * from_int and toString throw BAD_PARAM for anything else. The constructor is protected, so a
 * subclass can make further instances, and equals rather than == decides equality for those.
 */
package candle.fw.corba.CTPublisherTypes;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.IDLEntity;

//*****************************************************************************
// Description:
//   This class contains the OperationType enumerator support class.
//
// Comments:
//   The values defined for the OperationType enumerator are
//   defined as integer constants. The following code example
//   shows how constants are defined for an enum that contains
//   two names: A and B:
//     const int _A = 0;
//     const int _B = 1;
//   Objects of the enum type are defined as instances of a class,
//   where the class defines an immutable state representing the enum constant.
//   The attribute that represents this state is an int that gets its
//   values from the earlier defined constants. For example, if an enum contains
//   two names A and B, the resulting  class contains the following:
//     public static final OperationType A =
//        new OperationType(OperationType._A);
//     public static final OperationType B =
//        new OperationType(OperationType._B);
//
//*****************************************************************************

public final class OperationType implements IDLEntity
{
   //---------------------------------------------------------------------------
   //                         PRIVATE FIELD SECTION
   //---------------------------------------------------------------------------
   private int _value;

   //---------------------------------------------------------------------------
   //                         PUBLIC CONSTANT SECTION
   //---------------------------------------------------------------------------
   public static final int _Restore = 0;
   public static final int _Save = 1;
   public static final int _Remove = 2;
   public static final int _Command = 3;
   public static final int _Refresh = 4;
   public static final int _Open = 5;
   public static final int _Close = 6;
   public static final int _Start = 7;
   public static final int _Stop = 8;
   public static final int _Reserved_1 = 9;
   /**
    * The number, not the declaration order, is what value() returns and what from_int matches.
    */
   public static final int _Create = 10;
   public static final int _Reserved_3 = 11;
   public static final int _Reserved_4 = 12;
   public static final int _Reserved_5 = 13;
   public static final int _Reserved_6 = 14;
   public static final int _Reserved_7 = 15;
   public static final int _Reserved_8 = 16;
   public static final int _Reserved_9 = 17;
   public static final int _Reserved_10 = 18;
   /**
    * This is the highest code, and from_int rejects any int above 19 or below 0. A new code needs
    * a case in both from_int and toString, plus a matching instance.
    */
   public static final int _Unknown = 19;

   //---------------------------------------------------------------------------
   //                         PUBLIC ENUM OBJECT SECTION
   //---------------------------------------------------------------------------
   public static final OperationType Restore = new OperationType(_Restore);
   /**
    * One shared instance exists per code, created at class load. from_int hands back these same
    * objects, so the instances it returns can be compared with ==.
    */
   public static final OperationType Save = new OperationType(_Save);
   public static final OperationType Remove = new OperationType(_Remove);
   public static final OperationType Command = new OperationType(_Command);
   public static final OperationType Refresh = new OperationType(_Refresh);
   public static final OperationType Open = new OperationType(_Open);
   public static final OperationType Close = new OperationType(_Close);
   public static final OperationType Start = new OperationType(_Start);
   public static final OperationType Stop = new OperationType(_Stop);
   public static final OperationType Reserved_1 = new OperationType(_Reserved_1);
   public static final OperationType Create = new OperationType(_Create);
   public static final OperationType Reserved_3 = new OperationType(_Reserved_3);
   public static final OperationType Reserved_4 = new OperationType(_Reserved_4);
   public static final OperationType Reserved_5 = new OperationType(_Reserved_5);
   public static final OperationType Reserved_6 = new OperationType(_Reserved_6);
   public static final OperationType Reserved_7 = new OperationType(_Reserved_7);
   public static final OperationType Reserved_8 = new OperationType(_Reserved_8);
   public static final OperationType Reserved_9 = new OperationType(_Reserved_9);
   public static final OperationType Reserved_10 = new OperationType(_Reserved_10);
   public static final OperationType Unknown = new OperationType(_Unknown);

   //---------------------------------------------------------------------------
   //                         PROTECTED METHOD SECTION
   //---------------------------------------------------------------------------
   protected OperationType(int value)
   {
      // The constructor does no range check; only from_int validates. A subclass can therefore
      // build an instance with any int.
      _value = value;
   }

   //---------------------------------------------------------------------------
   //                         PUBLIC METHOD SECTION
   //---------------------------------------------------------------------------
   public int value()
   {
      // Returns the int code, for example 3 for Command, which from_int(3) maps back to the
      // Command instance.
      return _value;
   }   
 
   public static OperationType from_int(int value)
   {
      // Each case returns the pre-built instance for its code. from_int(10) gives Create, while
      // from_int(20) or from_int(-1) reaches default and throws BAD_PARAM.
      switch (value)
      {
         case _Restore:
            return Restore;
         case _Save:
            return Save;
         case _Remove:
            return Remove;
         case _Command:
            return Command;
         case _Refresh:
            return Refresh;
         case _Open:
            return Open;
         case _Close:
            return Close;
         case _Start:
            return Start;
         case _Stop:
            return Stop;
         case _Reserved_1:
            return Reserved_1;
         case _Create:
            return Create;
         case _Reserved_3:
            return Reserved_3;
         case _Reserved_4:
            return Reserved_4;
         case _Reserved_5:
            return Reserved_5;
         case _Reserved_6:
            return Reserved_6;
         case _Reserved_7:
            return Reserved_7;
         case _Reserved_8:
            return Reserved_8;
         case _Reserved_9:
            return Reserved_9;
         case _Reserved_10:
            return Reserved_10;
         case _Unknown:
            return Unknown;
         default:
            // BAD_PARAM is an unchecked CORBA system exception, raised here with no minor code or
            // message.
            throw new BAD_PARAM();
      }
   }

   public String toString()
   {
      // Every case assigns result or the default throws, so the initial null is never returned.
      String result = null;
      switch (_value)
      {
         case _Restore:
            result = "Restore";
            break;
         case _Save:
            result = "Save";
            break;
         case _Remove:
            result = "Remove";
            break;
         case _Command:
            result = "Command";
            break;
         case _Refresh:
            result = "Refresh";
            break;
         case _Open:
            result = "Open";
            break;
         case _Close:
            result = "Close";
            break;
         case _Start:
            result = "Start";
            break;
         case _Stop:
            result = "Stop";
            break;
         case _Reserved_1:
            result = "Reserved_1";
            break;
         case _Create:
            result = "Create";
            break;
         case _Reserved_3:
            result = "Reserved_3";
            break;
         case _Reserved_4:
            result = "Reserved_4";
            break;
         case _Reserved_5:
            result = "Reserved_5";
            break;
         case _Reserved_6:
            result = "Reserved_6";
            break;
         case _Reserved_7:
            result = "Reserved_7";
            break;
         case _Reserved_8:
            result = "Reserved_8";
            break;
         case _Reserved_9:
            result = "Reserved_9";
            break;
         case _Reserved_10:
            result = "Reserved_10";
            break;
         case _Unknown:
            result = "Unknown";
            break;
         // Reachable only for an instance whose code lies outside 0 to 19, which only a subclass
         // constructor call can produce.
         default:
            throw new BAD_PARAM();
      }
      return result;
   }

   public boolean equals(Object o)
   {
      // The same object is equal at once, and null and non-OperationType objects are unequal. Two
      // OperationType instances are equal when their int codes match, for example Save and a
      // subclass instance built with 1.
      if (this == o)
         return true;
      if (o == null)
         return false;
      if (!(o instanceof OperationType))
         return false;

      return _value == ((OperationType)o)._value;
   }
}
