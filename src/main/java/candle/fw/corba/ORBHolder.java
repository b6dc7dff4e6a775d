package candle.fw.corba;

import candle.fw.corba.CTDataBus.DataBus;
import candle.fw.corba.CTPublisherTypes.PingablePOA;

import java.applet.Applet;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;

/**
 * Holds the process-wide ORB and POAs shared by all services; initORB fills them once.
 */
public final class ORBHolder
{
    static String ORBVendor = "com.inprise.vbroker.orb.ORB";
    static String ORBClass = "org.omg.CORBA.ORBClass";
    static String SingletonClass = "org.omg.CORBA.ORBSingletonClass";
    static String SingletonVendor = "com.inprise.vbroker.orb.ORBSingleton";

    // resources shared by all services in the framework
    public static ORB orb = null;
    public static POA rootPOA = null;
    public static POA eventConsumerPOA = null;

    public static org.omg.CORBA.Object pingableObject = null;
    public static String pingableObjectIORString = null;

    public static DataBus databus = null;
    public static PingablePOA pingableObjectImpl = null;

    /**
    *  Initializes the shared ORB and POAs on first use and returns the ORB.
    */
    public static final ORB initORB(Applet applet)
    {
        // Serializes first-time setup so only one ORB is created. The lock is the string object
        // held in ORBVendor, so that field must not be reassigned.
        synchronized(ORBVendor)
        {
            // Later calls return the existing ORB and ignore the applet argument.
            if ( orb == null )
            {
                // set some properties to override the current JVM properties
                Properties props = new Properties(System.getProperties());
                props.put(SingletonClass, SingletonVendor);
                props.put(ORBClass, ORBVendor);

                // Replaces the JVM-wide system properties so the singleton ORB lookup sees the
                // same vendor classes.
                System.setProperties(props);

                if (applet == null)
                {
                    orb = ORB.init( (String []) null, props);
                }
                else
                {
                    // detect if the application binding mode is set, if so process it
                    String bindMode = applet.getParameter("cnp.appletBind.mode");
                    // Only the value LOCALHOST, in any letter case, switches to application-style
                    // init; any other value uses the applet form.
                    if ( bindMode != null )
                    {
                        // is this a localhost application ?
                        if ( bindMode.toUpperCase().equals("LOCALHOST") )
                        {
                            // localhost bind, insure that the ORBagentAddr and ORBagentPort
                            // parameters are available in this properties..

                            String agentAddr = applet.getParameter("ORBagentAddr");
                            String agentPort = applet.getParameter("ORBagentPort");

                            // Agent settings are copied only when the applet supplies them; a
                            // missing one falls back to the existing properties.
                            if ( agentAddr != null )
                                props.put("ORBagentAddr", agentAddr);
                            if ( agentPort != null )
                                props.put("ORBagentPort", agentPort);

                            // Published again so the agent settings also reach the JVM-wide
                            // properties.
                            System.setProperties(props);
                            orb = ORB.init((String []) null, props);
                        }
                        else
                        {
                            // use normal behaviour
                            orb = ORB.init(applet, props);
                        }
                    }
                    else
                    {
                        // use normal behaviour
                        orb = ORB.init(applet, props);
                    }
                }

                // now initialize some things that is common to all servers
                try
                {
                    rootPOA = POAHelper.narrow( orb.resolve_initial_references("RootPOA"));
                    POAManager poaManager = rootPOA.the_POAManager();

                    // The consumer POA uses system-assigned, unique object ids.
                    org.omg.CORBA.Policy[] pPolicies = new org.omg.CORBA.Policy[2];
                    pPolicies[0] = rootPOA.create_id_assignment_policy( IdAssignmentPolicyValue.SYSTEM_ID);
                    pPolicies[1] = rootPOA.create_id_uniqueness_policy( IdUniquenessPolicyValue.UNIQUE_ID);
                    // Shares the root POA manager, so the activate below serves both POAs.
                    eventConsumerPOA = rootPOA.create_POA("PushConsumerPOA", poaManager, pPolicies);

                    poaManager.activate();

                } // end of try
                catch (Exception ex )
                {
                    // Failures are only printed. orb is still set and returned, rootPOA and
                    // eventConsumerPOA may stay null, and no later call retries because orb is no
                    // longer null.
                    System.err.println(ex);
                }
            } // end of if orb null

            return orb;
        }
    }

}
