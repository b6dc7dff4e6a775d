/*
 * The stand-in portal server: answers the requests of the client (CTPublisherTypes.Request) with
 * CORBA Anys in the client's own Encoder/Decoder format: the first Any is the result (a property
 * sequence whose TYPE_MARKER names its candle.fw.model class, $COLUMNS$ for a table's columns),
 * each further Any an element of it (a table row, a list item); a tree goes as one GraphDef. The objects of
 * WORKSPACE, WORKPLACE, FUNCTOR ... travel serialized and compressed (see DataBus) and are kept
 * as they come. What the client saves is kept (also in the store file, if any) and comes back on
 * the next load; the logon ("USER" with a cloaked user id) is checked against the seed's users.
 */
package candle.fw.server;

import candle.fw.corba.CTEvent.ChannelHelper;
import candle.fw.corba.CTEvent.ChannelPOA;
import candle.fw.corba.CTEvent.Event;
import candle.fw.corba.CTEvent.EventHelper;
import candle.fw.corba.CTEvent.PushConsumer;
import candle.fw.corba.CTEvent.PushConsumerHelper;
import candle.fw.corba.CTProperty.Property;
import candle.fw.corba.CTProperty.PropertyBasedException;
import candle.fw.corba.CTProperty.PropertySequenceHelper;
import candle.fw.corba.CTPublisherTypes.GraphDef;
import candle.fw.corba.CTPublisherTypes.GraphDefHelper;
import candle.fw.corba.CTPublisherTypes.GraphEdgeDef;
import candle.fw.corba.CTPublisherTypes.GraphNodeDef;
import candle.fw.corba.CTPublisherTypes.OperationType;
import candle.fw.corba.CTPublisherTypes.Request;
import candle.fw.corba.CTUtility.AnySequenceHelper;
import candle.fw.corba.CTUtility.OctetSequenceHelper;
import candle.fw.corba.Decoder;
import candle.fw.corba.Encoder;
import candle.fw.corba.ORBHolder;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedContainer;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.kjr.util.Affinity;
import candle.kjr.util.AffinityException;
import candle.kjr.util.EGG1;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import org.omg.CORBA.Any;

class PortalData
{
    /** requests whose object travels serialized and compressed (see DataBus) */
    private static final List SERIALIZED = Arrays.asList(new String[] {
        "WORKSPACE", "WSGROUP", "WORKPLACE", "FUNCTOR", "ADAPTER_TYPES", "OBJECT_TYPES"});

    private final File file;
    /* "REQUESTTYPE|id" -> PBased, or byte[] for the serialized requests */
    private final HashMap store = new HashMap();
    private final HashMap passwords = new HashMap();
    /* event channel id -> channel */
    private final HashMap channels = new HashMap();

    PortalData(File file)
    {
        this.file = file;
        for (String[] user : Seed.USERS) {
            store.put("USER|" + user[0], Seed.user(user));
            passwords.put(user[0], user[1]);
            store.put("WORKPLACE|" + user[0], serialize(workplace(user[0])));
        }
        store.put("WORKPLACE|", serialize(workplace("")));
        for (String[] workspace : Seed.WORKSPACES)
            store.put("WORKSPACE|" + workspace[0], serialize(Seed.workspace(workspace)));
        PBasedList functors = new PBasedList();
        for (String[] functor : Seed.FUNCTORS) {
            store.put("FUNCTOR|" + functor[0], serialize(Seed.functor(functor)));
            functors.add(Seed.functor(functor));
        }
        store.put("FUNCTOR|", serialize(functors));
        store.put("OBJECT_TYPES|OBJECT_TYPES", serialize(Seed.objectTypes()));
        store.put("ADAPTER_TYPES|ADAPTER_TYPES", serialize(Seed.adapterTypes()));
        for (String[] situation : Seed.SITUATIONS)
            store.put("SITUATION|" + situation[0], Seed.situation(situation));
        for (String[][] table : Seed.TABLES) {
            store.put("REPORT|" + table[0][0], Seed.table(table));
            if (table[0][2] != null)
                store.put("QUERY|" + table[0][0], Seed.query(table));
        }
        if (file != null && file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                store.putAll((HashMap)in.readObject());
            } catch (Exception e) {
                System.err.println("Store " + file + " not read: " + e);
            }
        }
    }

    private static PropertySet workplace(String userId)
    {
        PropertySet workplace = Seed.set(userId, userId);
        PropertySet navigator = Seed.set("Physical", "Physical");
        navigator.putProperty("-5003", "STATEFUL");
        Seed.stateEvents(navigator);
        workplace.putProperty("-5000", navigator);
        return workplace;
    }

    /** Answers the request: its results, or a PropertyBasedException the client reads. */
    synchronized Any[] answer(Request request) throws PropertyBasedException
    {
        String type = request.requestType;
        int operation = request.operation.value();
        String id = String.valueOf(Decoder.anyToObject(request.objectId));
        PBased constraints = null;
        Any object = null;
        for (Property p : request.parms) {
            if (p.key.equals("-2006"))
                constraints = (PBased)Decoder.anyToObject(p.value);
            else if (p.key.equals("-2004"))
                object = p.value;
        }
        Object channelId = constraints == null ? null : constraints.getProperty("-2040");
        String key = type + "|" + id;

        if (channelId != null && type.equals("TOPOLOGY")) {
            PropertySet channel = new PropertySet();
            channel.putProperty("-2040", channelId);
            return encode(channel);
        }
        if (type.equals("USER") && !plain(id).equals(id))
            return encode(logon(plain(id), constraints));
        if (type.equals("TOPOLOGY") && operation == OperationType._Save && object != null) {
            // a navigator view saved (its name and description) is kept by its id, an item of a view by both ids
            PBased item = (PBased)Decoder.anyToObject(object);
            store.put("TOPOLOGY|" + id + (id.equals(item.getProperty("-1020")) ? "" : "|" + item.getProperty("-1020")), item);
            save();
            return new Any[0];
        }
        if (type.equals("TOPOLOGY") && operation == OperationType._Save && constraints != null && constraints.getProperty("-5007") != null) {
            // a branch (-5007) of a view (-5001) attached under an item (-5006) of this one
            store.put("BRANCH|" + id + "|" + constraints.getProperty("-5007"), new String[] {
                (String)constraints.getProperty("-5007"), (String)constraints.getProperty("-5006"),
                (String)constraints.getProperty("-5001")});
            save();
            return new Any[0];
        }
        if (type.equals("TOPOLOGY") && constraints != null && constraints.getProperty("-2017") != null)
            return encode(item(id, constraints));
        if (type.equals("TOPOLOGY"))
            return encode("-1023".equals(request.objectType) ? views() : navigator(id, constraints));
        if (type.equals("MANAGEDSYSTEMS") && operation == OperationType._Restore && id.length() == 0)
            return encode(managedSystems(constraints == null ? null : (String)constraints.getProperty("-1032")));
        if (type.equals("ATTRIBUTE") && operation == OperationType._Restore)
            return encode(attributes());
        if (type.equals("REPORT") && "-2504".equals(request.objectType))
            return encode(Seed.dataSources());
        if (type.equals("REPORT") && id.equals("HEARTBEATSECONDS"))
            return encode(hubTime());
        if (channelId != null && operation == OperationType._Restore)
            return encode(new Array(new Object[] {channel((String)channelId)}));
        if (type.equals("ACTION") && operation == OperationType._Command && object != null) {
            // a command for a managed system: kept under the system (no machine is commanded), answered done
            PBased command = (PBased)Decoder.anyToObject(object);
            store.put("COMMAND|" + id, command);
            save();
            PropertySet answer = Seed.set(id, (String)command.getProperty("-17009"));
            answer.putProperty("-2101", new Integer(0));
            answer.putProperty("-2102", "Command sent");
            return encode(answer);
        }
        if (type.equals("EVENTRESULTI") && operation == OperationType._Save && object != null) {
            // an event closed (its DELTASTAT "N")
            PBased event = (PBased)Decoder.anyToObject(object);
            status(event.getProperty("ISITSTSH.SITNAME"), (String)event.getProperty("ISITSTSH.DELTASTAT"));
            return new Any[0];
        }
        if (type.equals("SITUATION") && (operation == OperationType._Start || operation == OperationType._Stop)) {
            // a situation started (its event raised again: the seed's conditions hold) or stopped (DELTASTAT "P")
            status(id, operation == OperationType._Start ? "Y" : "P");
            return new Any[0];
        }
        if (type.equals("SITUATION") && id.length() == 0 && constraints != null
            && new Integer(2).equals(constraints.getProperty("-2031"))) {
            // the sound records: kept as saved; asked, a model of those of the situation and application ("*" all)
            if (operation == OperationType._Save && object != null) {
                store.put("SOUND|", ((PBased)Decoder.anyToObject(object)).getProperty("-10600"));
                save();
                return new Any[0];
            }
            PBasedArray records = new PBasedArray();
            for (Enumeration e = ((Sequence)store.getOrDefault("SOUND|", new Array())).elements(); e.hasMoreElements();) {
                PBased record = (PBased)e.nextElement();
                if (Arrays.asList("*", constraints.getProperty("-1022")).contains(record.getProperty("-1022"))
                    && Arrays.asList("*", constraints.getProperty("-1032")).contains(record.getProperty("-1032")))
                    records.add(record);
            }
            PBasedModel sounds = new PBasedModel();
            sounds.putProperty("-10600", records);
            return encode(new Array(new Object[] {sounds}));
        }

        if (type.equals("SITUATION") && operation == OperationType._Restore && id.length() == 0)
            return encode(situations(constraints == null ? null : constraints.getProperty("-1032")));

        switch (operation) {
            case OperationType._Restore:
                if (id.length() == 0 && !SERIALIZED.contains(type))
                    return encode(list(type));
                // the situation editor learns from this error that a new situation's name is free
                if (type.equals("SITUATION") && store.get(key) == null)
                    throw error(id, -17000, "Situation " + id + " not found", "KFW_SIT_NOT_FOUND");
                if (type.equals("SITUATION")) {
                    // the situation editor reads a situation as a model
                    PBasedModel situation = new PBasedModel();
                    situation.setProperties((PBased)store.get(key));
                    return encode(situation);
                }
                // a user made in the client has the default workplace until one is saved
                return encode(store.get(type.equals("WORKPLACE") && !store.containsKey(key) ? "WORKPLACE|" : key));
            case OperationType._Save:
            case OperationType._Create:
                if (object != null) {
                    store.put(key, SERIALIZED.contains(type) ? (Object)OctetSequenceHelper.extract(object)
                              : Decoder.anyToObject(object));
                    // a situation keeps the affinity (it is listed under) and the group it is saved with
                    for (String k : new String[] {"-1032", "-16002"})
                        if (type.equals("SITUATION") && constraints != null && constraints.getProperty(k) != null)
                            ((MutablePBased)store.get(key)).putProperty(k, constraints.getProperty(k));
                    // a group the client doesn't know (*BADGRP: a new situation's) is that of its formula's attributes
                    Matcher group = Pattern.compile("\\*[A-Z]+ (\\w+)\\.").matcher(type.equals("SITUATION")
                        ? String.valueOf(((PBased)store.get(key)).getProperty("-17007")) : "");
                    if (group.find() && "*BADGRP".equals(((PBased)store.get(key)).getProperty("-16002")))
                        ((MutablePBased)store.get(key)).putProperty("-16002", group.group(1));
                    // a user the client makes sees every application, as the seed's users
                    if (type.equals("USER") && ((PBased)store.get(key)).getProperty("-1032") == null)
                        ((MutablePBased)store.get(key)).putProperty("-1032", Seed.GLOBAL);
                    save();
                }
                break;
            case OperationType._Remove:
                store.remove(key);
                save();
                break;
        }
        return new Any[0];
    }

    /** The situation's event takes the delta status: the console's channel pushes it so, and so to consumers after. */
    private void status(Object situationName, String status)
    {
        Channel console = (Channel)channels.get("ISITSTSH");
        Channel.STATUS.put(situationName, status);
        for (String[] situation : Seed.SITUATIONS)
            if (console != null && situation[0].equals(situationName))
                console.push(console.event(situation, status));
    }

    private void save()
    {
        if (file == null)
            return;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(store);
        } catch (Exception e) {
            System.err.println("Store " + file + " not written: " + e);
        }
    }

    /** The user with a session key, if the password is right (users the client made have none);
        else the error the client's logon reads (code -12000). */
    private PBased logon(String userId, PBased constraints) throws PropertyBasedException
    {
        String password = constraints == null ? "" : plain((String)constraints.getProperty("-12100", ""));
        PBased user = (PBased)store.get("USER|" + userId);
        if (user == null || !password.equals(passwords.getOrDefault(userId, password)))
            throw error(userId, -12000, "User authorization has failed", "KFW_USER_AUTH_FAILED");
        // the session key the client hands back with every request
        ((MutablePBased)user).putProperty("-12000", userId + "@" + System.currentTimeMillis());
        // its navigator views as they are kept
        for (Enumeration e = ((Sequence)user.getProperty("-12107", new Array())).elements(); e.hasMoreElements();)
            kept((MutablePBased)e.nextElement());
        return user;
    }

    /** The error the client reads off a failed request: object id, code, text and message id. */
    private static PropertyBasedException error(String id, int code, String text, String messageId)
    {
        PropertySet error = new PropertySet();
        error.putProperty("-1020", id);
        error.putProperty("-2101", new Integer(code));
        error.putProperty("-2102", text);
        error.putProperty("-2104", "");
        error.putProperty("-2105", messageId);
        return new PropertyBasedException(Encoder.mapPBasedToPropertySequence(error));
    }

    /** Undoes the cloaking of SecurityKey (done once or twice): a blank-framed text scrambled by EGG1. */
    static String plain(String text)
    {
        for (int i = 0; i < 2 && text.matches("([0-9a-f]{4})+"); i++) {
            String open = EGG1.unScramble(text, 1);
            if (!open.startsWith(" ") || !open.endsWith(" "))
                break;
            text = open.trim();
        }
        return text;
    }

    private PBasedList list(String type)
    {
        PBasedList list = new PBasedList();
        for (Iterator i = store.keySet().iterator(); i.hasNext();) {
            String key = (String)i.next();
            if (key.startsWith(type + "|"))
                list.add(store.get(key));
        }
        return list;
    }

    /** The situations (those of the affinity, if one is given): an Array, as the situation editor reads them. */
    private Array situations(Object affinity)
    {
        Array situations = new Array();
        for (Enumeration e = list("SITUATION").elements(); e.hasMoreElements();) {
            PBased situation = (PBased)e.nextElement();
            if (affinity == null || affinity.equals(situation.getProperty("-1032")))
                situations.add(situation);
        }
        return situations;
    }

    private PBasedList attributes()
    {
        PBasedList attributes = new PBasedList();
        for (String[][] table : Seed.TABLES)
            for (Enumeration e = Seed.columns(table).elements(); e.hasMoreElements();)
                attributes.add(e.nextElement());
        return attributes;
    }

    private PBasedList views()
    {
        PBasedList views = new PBasedList();
        for (Enumeration e = Seed.navigatorViews().elements(); e.hasMoreElements();)
            views.add(kept((MutablePBased)e.nextElement()));
        return views;
    }

    /** The navigator view with the name and description it is kept with, if it was saved. */
    private MutablePBased kept(MutablePBased view)
    {
        PBased kept = (PBased)store.get("TOPOLOGY|" + view.getProperty("-1020"));
        if (kept != null) {
            view.putProperty("-1022", kept.getProperty("-1022"));
            view.putProperty("-1023", kept.getProperty("-1023"));
        }
        return view;
    }

    /** The items of the navigator view (the logical one, else the physical): the seed's, then those of the
        branches attached to its items, each branch's item under the item it went to and the items below it. */
    private String[][] nodes(String viewId)
    {
        List nodes = new ArrayList(Arrays.asList(viewId.equals("Logical") ? Seed.LOGICAL : Seed.NAVIGATOR));
        for (Iterator i = store.keySet().iterator(); i.hasNext();) {
            String key = (String)i.next();
            if (!key.startsWith("BRANCH|" + viewId + "|"))
                continue;
            String[] branch = (String[])store.get(key);
            List ids = new ArrayList();
            ids.add(branch[0]);
            for (String[] node : branch[2].equals("Logical") ? Seed.LOGICAL : Seed.NAVIGATOR)
                if (node[0].equals(branch[0]))
                    nodes.add(new String[] {node[0], node[1], branch[1], node[3]});
                else if (ids.contains(node[2]) && ids.add(node[0]))
                    nodes.add(node);
        }
        return (String[][])nodes.toArray(new String[0][]);
    }

    /** The tree of the navigator view (the logical one, else the physical), each node with its child
        count ("-1048"); with the constraint "NODE" the subtree of that node, with "-1049" only that
        many levels below it; asked for its state ("-2009" 2) with the events open on that node or
        below it ("-1029" STATEEVENT). */
    private PBasedTree navigator(String viewId, PBased constraints)
    {
        String[][] nodes = nodes(viewId);
        Object root = constraints == null ? null : constraints.getProperty("NODE");
        Object depth = constraints == null ? null : constraints.getProperty("-1049");
        PBasedTree tree = new PBasedTree();
        tree.putProperty("-1020", viewId.equals("Logical") ? viewId : "Physical");
        List ids = new ArrayList();
        List items = new ArrayList();
        List levels = new ArrayList();
        for (String[] node : nodes) {
            int parent = ids.indexOf(node[2]);
            boolean top = root == null ? node[2].length() == 0 : node[0].equals(root);
            int level = top ? 0 : parent < 0 ? -1 : (Integer)levels.get(parent) + 1;
            if (level < 0 || depth instanceof Number && level > ((Number)depth).intValue())
                continue;
            // a navigator item is a model whose class ("-1021") is its object type ("-2002")
            String objectType = node[3] == null ? "-1023" : "-16604";
            PBased kept = (PBased)store.get("TOPOLOGY|" + tree.getProperty("-1020") + "|" + node[0]);
            PBasedModel item = new PBasedModel(node[0], objectType, kept == null ? node[1] : (String)kept.getProperty("-1022"));
            item.putProperty("-2002", objectType);
            item.putProperty("-2003", node[0]);
            // monitorable: the situations of the item are listed (SituationsActionHandler "MANY")
            item.putProperty("-1037", Boolean.TRUE);
            if (node[3] != null)
                item.putProperty("-1032", node[3]);
            int children = 0;
            for (String[] child : nodes)
                children += child[2].equals(node[0]) ? 1 : 0;
            item.putProperty("-1048", new Integer(children));
            if (top)
                tree.addNode(item);
            else
                tree.addEdge(items.get(parent), item, null);
            ids.add(node[0]);
            items.add(item);
            levels.add(level);
        }
        if (root != null && new Integer(2).equals(constraints.getProperty("-2009")))
            tree.putProperty("-1029", state(root));
        return tree;
    }

    /** The events of the seed's situations open (not closed, see Channel.STATUS) on the managed systems at or
        below the navigator item: each with its situation ("-1020"), text ("-1022"), severity ("-4275") and
        managed system. */
    private static PropertySet state(Object item)
    {
        Array events = new Array();
        for (String[] situation : Seed.SITUATIONS)
            for (String node = "N".equals(Channel.STATUS.get(situation[0])) ? "" : situation[4]; node.length() > 0;
                 node = Seed.parent(node))
                if (node.equals(item)) {
                    PropertySet event = Seed.set(situation[0], situation[0] + " - " + situation[5]);
                    event.putProperty("-4275", Integer.valueOf(situation[3]));
                    event.putProperty("-16502", situation[4]);
                    events.add(event);
                    break;
                }
        PropertySet state = new PropertySet();
        state.putProperty("STATEEVENT", events);
        return state;
    }

    /** The configuration of the navigator item "NODE" of the view: its name, description and the
        managed systems at and under it ("-1043"), of the affinity "-1032" if one is given. */
    private PropertySet item(String viewId, PBased constraints)
    {
        PropertySet subtree = new PropertySet();
        subtree.putProperty("NODE", constraints.getProperty("NODE"));
        PBasedTree tree = navigator(viewId, subtree);
        Enumeration nodes = tree.elements();
        PBased node = (PBased)nodes.nextElement();
        PropertySet item = Seed.set((String)node.getProperty("-1020"), (String)node.getProperty("-1022"));
        PBased kept = (PBased)store.get("TOPOLOGY|" + tree.getProperty("-1020") + "|" + node.getProperty("-1020"));
        item.putProperty("-1023", kept == null ? "" : kept.getProperty("-1023", ""));
        Object affinity = constraints.getProperty("-1032");
        Array systems = new Array();
        for (; node != null; node = nodes.hasMoreElements() ? (PBased)nodes.nextElement() : null)
            if (node.getProperty("-1032") != null && (affinity == null || affinity.equals(node.getProperty("-1032"))))
                systems.add(Seed.set((String)node.getProperty("-1020"), (String)node.getProperty("-1022")));
        item.putProperty("-1043", systems);
        return item;
    }

    /** The managed systems ("-1043") and the managed system lists kept ("NODELIST"), those of the
        applications of the affinity if one is given. */
    private PropertySet managedSystems(String affinity)
    {
        Array nodes = new Array();
        for (String[] node : Seed.NAVIGATOR)
            if (node[3] != null && shares(affinity, node[3])) {
                PropertySet system = Seed.set(node[0], node[1]);
                system.putProperty("-1032", node[3]);
                system.putProperty("-16605", new Integer(3));
                nodes.add(system);
            }
        Array lists = new Array();
        for (Iterator i = store.keySet().iterator(); i.hasNext();) {
            String key = (String)i.next();
            PBased kept = key.startsWith("MANAGEDSYSTEMS|") ? (PBased)store.get(key) : null;
            if (kept != null && shares(affinity, (String)kept.getProperty("-1032"))) {
                PropertySet list = Seed.set(key.substring(15), key.substring(15));
                list.putProperty("-1032", kept.getProperty("-1032"));
                list.putProperty("-16605", kept.getProperty("-16605"));
                lists.add(list);
            }
        }
        PropertySet systems = new PropertySet();
        systems.putProperty("NODELIST", lists);
        systems.putProperty("-1043", nodes);
        return systems;
    }

    /** Whether the affinities share an application (any does without the first). */
    private static boolean shares(String affinity, String other)
    {
        try {
            return affinity == null || new Affinity(affinity).intersectsWith(new Affinity(other));
        } catch (AffinityException e) {
            return false;
        }
    }

    /** The hub time: a table of one LOCALTIME.SYSTIME cell, a CT time stamp (CYYMMDDHHMMSSmmm). */
    private PBasedTable hubTime()
    {
        return Seed.table(new String[][] {{"HEARTBEATSECONDS", "LOCALTIME", null}, {"SYSTIME"}, {ctTime(new Date())}});
    }

    static String ctTime(Date date)
    {
        return "1" + new SimpleDateFormat("yyMMddHHmmssSSS").format(date);
    }

    // ==== Encoding ====

    /** The Anys of a result: none for no result, the octets of a serialized one, else the result and its elements. */
    static Any[] encode(Object result)
    {
        if (result == null)
            return new Any[0];
        if (result instanceof byte[]) {
            Any any = ORBHolder.orb.create_any();
            OctetSequenceHelper.insert(any, (byte[])result);
            return new Any[] {any};
        }
        if (result instanceof PBasedTree)
            return new Any[] {graph((PBasedTree)result)};
        if (!(result instanceof PBasedContainer))
            return new Any[] {typed(result)};
        PBasedContainer container = (PBasedContainer)result;
        Any[] anys = new Any[container.size() + 1];
        anys[0] = typed(result);
        Enumeration elements = container.elements();
        for (int i = 1; i < anys.length; i++)
            anys[i] = typed(elements.nextElement());
        return anys;
    }

    /** A model object as a property sequence whose TYPE_MARKER names its class (a table with its
        $COLUMNS$, a container without its elements); any other value as the Encoder makes it. */
    private static Any typed(Object object)
    {
        String type = object.getClass().getName();
        if (!(object instanceof PBased) || !type.startsWith("candle.fw.model."))
            return Encoder.objectToAny(object);
        List properties = new ArrayList(Arrays.asList(Encoder.mapPBasedToPropertySequence((PBased)object)));
        properties.add(new Property("TYPE_MARKER", Encoder.objectToAny(type.substring(16))));
        if (object instanceof PBasedTable) {
            Sequence columns = ((PBasedTable)object).getColumns();
            Any[] anys = new Any[columns.size()];
            for (int i = 0; i < anys.length; i++)
                anys[i] = typed(columns.at(i));
            Any any = ORBHolder.orb.create_any();
            AnySequenceHelper.insert(any, anys);
            properties.add(new Property("$COLUMNS$", any));
        }
        Any any = ORBHolder.orb.create_any();
        PropertySequenceHelper.insert(any, (Property[])properties.toArray(new Property[properties.size()]));
        return any;
    }

    /** A tree as a GraphDef: its nodes (their property sequences), an edge from each node to
        each of its children (by their indexes), and its properties. */
    private static Any graph(PBasedTree tree)
    {
        List nodes = new ArrayList();
        for (Enumeration e = tree.elements(); e.hasMoreElements();)
            nodes.add(e.nextElement());
        GraphNodeDef[] nodeDefs = new GraphNodeDef[nodes.size()];
        List edgeDefs = new ArrayList();
        for (int i = 0; i < nodeDefs.length; i++) {
            PBased node = (PBased)nodes.get(i);
            nodeDefs[i] = new GraphNodeDef(Encoder.objectToAny(node.getProperty("-1020")),
                (String)node.getProperty("-2002"), typed(node));
            for (Enumeration e = tree.childNodes(node); e.hasMoreElements();)
                edgeDefs.add(new GraphEdgeDef(i, nodes.indexOf(e.nextElement()), ORBHolder.orb.create_any(), "",
                    ORBHolder.orb.create_any()));
        }
        Any any = ORBHolder.orb.create_any();
        GraphDefHelper.insert(any, new GraphDef(Encoder.objectToAny(tree.getProperty("-1020")), nodeDefs,
            (GraphEdgeDef[])edgeDefs.toArray(new GraphEdgeDef[edgeDefs.size()]), ORBHolder.orb.create_any(),
            Encoder.mapPBasedToPropertySequence(tree)));
        return any;
    }

    static byte[] serialize(Serializable object)
    {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(new DeflaterOutputStream(bytes,
                new Deflater(Deflater.BEST_COMPRESSION, true)));
            out.writeObject(object);
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    // ==== Events ====

    /** The IOR of the event channel of the id, made on first use. */
    private String channel(String channelId)
    {
        Channel channel = (Channel)channels.get(channelId);
        if (channel == null)
            channels.put(channelId, channel = new Channel(channelId));
        return channel.ior;
    }

    /** An event channel: pushes its events to the push consumers the clients hand over (their
        IORs), each new consumer, a moment after it connects (its connect request done), the
        events of the seed's situations (see event). */
    static class Channel extends ChannelPOA
    {
        /** when the seed's situations opened: the global time stamp of their events */
        private static final String OPENED = ctTime(new Date());
        /** situation -> the delta status of its event, where the client changed it */
        static final HashMap STATUS = new HashMap();

        private final String id;
        private final String ior;
        private final List consumers = new ArrayList();

        Channel(String id)
        {
            this.id = id;
            try {
                ior = ORBHolder.orb.object_to_string(ChannelHelper.narrow(
                    ORBHolder.rootPOA.servant_to_reference(this)));
            } catch (Exception e) {
                throw new IllegalStateException(e.toString());
            }
        }

        public synchronized void push(Any event)
        {
            for (Object consumer : consumers.toArray())
                push((PushConsumer)consumer, event);
        }

        /** Pushes the event to the consumer, dropping a consumer that is gone. */
        private synchronized void push(PushConsumer consumer, Any event)
        {
            try {
                consumer.push(event);
            } catch (org.omg.CORBA.SystemException e) {
                consumers.remove(consumer);
            }
        }

        public void setPushConsumer(String consumerIOR)
        {
            PushConsumer consumer = PushConsumerHelper.narrow(ORBHolder.orb.string_to_object(consumerIOR));
            synchronized (this) {
                consumers.add(consumer);
            }
            new Thread(() -> {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
                for (String[] situation : Seed.SITUATIONS)
                    push(consumer, event(situation, (String)STATUS.getOrDefault(situation[0], "Y")));
            }).start();
        }

        public synchronized void destroy()
        {
            consumers.clear();
        }

        /** The event of the situation, its delta status (DELTASTAT) Y open or N closed. On the channel
            ISITSTSH (the event console's and the navigator's) its extra data is the situation event row,
            its time stamp and global time stamp the one of the opening (the console's key of the event,
            the navigator's of its state), and its data the rows of the navigator items of the managed
            system and of its parent (Seed.node); on any other channel its data is the row of the
            situation's table. */
        private Any event(String[] situation, String status)
        {
            Any any = ORBHolder.orb.create_any();
            boolean console = id.equals("ISITSTSH");
            Object[] extra = console ? new Object[] {situation[0], "", situation[4], situation[4], OPENED,
                ctTime(new Date()), status, new Integer(0), situation[8]} : new Object[0];
            Object[] system = Seed.node(situation[4]);
            Object[][] cells = console ? new Object[][] {system, Seed.node((String)system[1])}
                : new Object[][] {Seed.row(situation[6], situation[4])};
            Any[][] data = new Any[cells.length][];
            for (int r = 0; r < data.length; r++)
                data[r] = anys(cells[r]);
            EventHelper.insert(any, new Event(situation[0], console ? OPENED : ctTime(new Date()), console ? id : situation[6], situation[4],
                situation[4], situation[5], situation[8], Integer.parseInt(situation[3]), console ? id : "",
                anys(extra), new Any[0], data));
            return any;
        }

        private static Any[] anys(Object[] cells)
        {
            Any[] anys = new Any[cells.length];
            for (int i = 0; i < anys.length; i++)
                anys[i] = Encoder.objectToAny(cells[i]);
            return anys;
        }
    }
}
