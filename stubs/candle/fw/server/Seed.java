/*
 * The stand-in portal server: its seed data. Two users (with passwords and permissions), a
 * navigator of a few managed systems, a workplace and the workspaces of the navigator items with
 * their views, two situations and the events they raise, the query tables (a few rows for each
 * managed system), the functions of formulas, the object types with their popup actions and the
 * adapter types of the views.
 */
package candle.fw.server;

import candle.fw.model.Attribute;
import candle.fw.model.Link;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;

import com.objectspace.jgl.Array;

import java.util.Arrays;

class Seed
{
    /** user id, password, name, permissions */
    static final String[][] USERS = {
        {"SYSADMIN", "candle", "System Administrator",
         "KFW/SITUATION/*/VIEW KFW/SITUATION/*/MODIFY KFW/WORKSPACE/*/AUTHORMODE KFW/EVENT/*/VIEW "
         + "KFW/EVENT/*/MODIFY KFW/QUERY/*/MODIFY KFW/USER/*/VIEW KFW/USER/*/MODIFY KFW/MANSYSTEM/*/VIEW "
         + "KFW/MANSYSTEM/*/MODIFY KFW/HISTORY/*/CONFIGURE KFW/POLICY/*/VIEW KFW/ACTION/*/VIEW KFW/ACTION/*/MODIFY "
         + "KFW/SITUATION/*/START_STOP"},
        {"OPERATOR", "operator", "Console Operator", "KFW/EVENT/*/VIEW KFW/MANSYSTEM/*/VIEW"},
    };

    static final String WINDOWS = "0400000000000000000000000000000000000000000";
    static final String UNIX = "0800000000000000000000000000000000000000000";
    /** every application: the affinity of the users */
    static final String GLOBAL = "################################";

    /** navigator nodes: id, name, parent id ("" for the root), affinity (managed systems only) */
    static final String[][] NAVIGATOR = {
        {"Enterprise", "Enterprise", "", null},
        {"Windows Systems", "Windows Systems", "Enterprise", null},
        {"WINHOST1", "WINHOST1", "Windows Systems", null},
        {"Primary:WINHOST1:NT", "Windows OS", "WINHOST1", WINDOWS},
        {"UNIX Systems", "UNIX Systems", "Enterprise", null},
        {"unixhost1", "unixhost1", "UNIX Systems", null},
        {"unixhost1:KUX", "Unix OS", "unixhost1", UNIX},
    };

    /** navigator views ("-12107" of each user): id, name, description, root item ("-5004"), whether it is a
        logical one the user edits ("-1036"; the physical one holds the managed systems under their hosts) */
    static final String[][] NAVIGATOR_VIEWS = {
        {"Physical", "Physical", "The managed systems under their hosts", "Enterprise", "false"},
        {"Logical", "Logical", "The managed systems by operating system", "Operating Systems", "true"},
    };

    /** the items of the logical view, as NAVIGATOR */
    static final String[][] LOGICAL = {
        {"Operating Systems", "Operating Systems", "", null},
        {"Primary:WINHOST1:NT", "Windows OS", "Operating Systems", WINDOWS},
        {"unixhost1:KUX", "Unix OS", "Operating Systems", UNIX},
    };

    /** situations: name, description, affinity, event severity (a threshold's: 90 Critical, 30 Warning),
        managed system, event text, table, formula, state name (the severity the console's filters read) */
    static final String[][] SITUATIONS = {
        {"NT_Disk_Low", "Logical disk space below 10 percent", WINDOWS, "90", "Primary:WINHOST1:NT",
         "C: free space 6 percent", "NT_Logical_Disk", "*IF ( *VALUE NT_Logical_Disk.FREEPCT *LT 10 )",
         "Critical"},
        {"UX_CPU_High", "Processor busy above 90 percent", UNIX, "30", "unixhost1:KUX",
         "CPU busy 94 percent", "UX_System", "*IF ( *VALUE UX_System.CPUBUSY *GT 90 )",
         "Warning"},
    };

    /** query tables: id, attribute group and affinity; the column names; then the rows (the situation
        event table ISITSTSH has none: the event console asks it for its columns, its rows are pushed) */
    static final String[][][] TABLES = {
        {{"NT_Logical_Disk", "NT_Logical_Disk", WINDOWS}, {"ORIGINNODE", "NAME", "FREEPCT", "FREEMB", "USEDMB"},
         {"Primary:WINHOST1:NT", "C:", "6", "1210", "18950"}, {"Primary:WINHOST1:NT", "D:", "48", "98304", "106496"}},
        {{"UX_System", "UX_System", UNIX}, {"ORIGINNODE", "CPUBUSY", "LOADAVG", "USERS"},
         {"unixhost1:KUX", "94", "3.12", "17"}, {"unixhost1:KUX", "91", "2.87", "15"}},
        {{"Agent_Status", "Agent_Status", null}, {"ORIGINNODE", "HOSTNAME", "PRODUCT", "STATUS"},
         {"Primary:WINHOST1:NT", "WINHOST1", "Windows OS", "ONLINE"}, {"unixhost1:KUX", "unixhost1", "Unix OS", "ONLINE"}},
        {{"zkfw.ISITSTSH_EMPTY", "ISITSTSH", null}, {"SITNAME", "ATOMIZE", "ORIGINNODE", "NODE", "GBLTMSTMP", "LCLTMSTMP",
         "DELTASTAT", "TYPE", "SEVERITY"}},
        {{"kcj.foundodifiles", "ODIFILES", null}, {"FILENAME", "APPID", "PROJECT", "APPNAME"},
         {"dockknt", "KNT", "knt", "Windows OS"}, {"dockkux", "KUX", "kux", "Unix OS"}},
    };

    /** object actions: name, label resource id (with an icon: EvtResetActionHandler marks it), handler class
        (candle.fw.pres.dialogs), permission, arguments */
    static final String[][] ACTIONS = {
        {"TakeAction", "TAKEACTION", "TakeActionActionHandler", null},
        {"EditAction", "EDIT", "EditActionActionHandler", "EVENT.MODIFY"},
        {"Situations", "SITFOLDER", "SituationsActionHandler", "SITUATION.VIEW", "ONE"},
        {"ItemSituations", "SITFOLDER", "SituationsActionHandler", "SITUATION.VIEW", "MANY"},
        {"CloseEvent", "Closed", "EvtResetActionHandler", "EVENT.MODIFY"},
        {"Export", "EXPORT_TO_DISK", "ExportToDiskActionHandler", null},
        {"HideEvent", "KFW00698", "EvtHideActionHandler", null},
        {"RemoveEvent", "KFWc0074", "EvtRemoveActionHandler", "EVENT.MODIFY"},
        // the situation editor's own: selecting a situation in its tree, its create button
        {"kfw.SelectSituation", "SITFOLDER", "SituationActionHandler", "SITUATION.VIEW", "SELECT"},
        {"kfw.CreateSituation", "SITFOLDER", "SituationActionHandler", "SITUATION.MODIFY", "NEW"},
        // and the pop-up of a situation in its tree
        {"kfw.StartSituation", "START", "SituationActionHandler", "SITUATION.START_STOP", "START"},
        {"kfw.StopSituation", "STOP", "SituationActionHandler", "SITUATION.START_STOP", "STOP"},
    };

    /** object types: name (the "-1021A" of the objects, else their "-1021"), then its actions in popup order */
    static final String[][] OBJECT_TYPES = {
        {"EventConsoleRow", "TakeAction", "EditAction", "Situations", "CloseEvent", "HideEvent", "RemoveEvent", "Export"},
        {"kfw.LinkAnchor", "TakeAction", "Export"},
        {"SITUATION", "kfw.StartSituation", "kfw.StopSituation"},
        // navigator items (their "-1021"): branches, managed systems and the nodes of events; report rows
        // (their table's group)
        {"-1023", "ItemSituations"}, {"-16604", "TakeAction", "ItemSituations"}, {"EVENT", "Situations", "CloseEvent"},
        {"NT_Logical_Disk", "TakeAction", "Export"}, {"UX_System", "TakeAction", "Export"},
        {"Agent_Status", "TakeAction", "Export"},
    };

    /** The state a chart view starts with (read by JCChartAdapter): flat ("-4202"), its name as header
        ("-4203".."-4208"), no footer ("-4209".."-4213"), the legend at the right ("-4214".."-4219"), the x and
        y axis ("-4221".."-4242": grid lines, titles, fonts, orientation of the titles and ticks), not inverted. */
    static final Object[] CHART = {"-4202", false, "-4203", true, "-4204", false, "-4206", "SansSerif", "-4207", 14,
        "-4208", 1, "-4209", false, "-4210", "", "-4211", "SansSerif", "-4212", 12, "-4213", 0,
        "-4214", true, "-4215", false, "-4216", 2, "-4217", "SansSerif", "-4218", 11, "-4219", 0,
        "-4221", true, "-4223", false, "-4224", "", "-4225", "SansSerif", "-4226", 12, "-4227", 1, "-4228", 1,
        "-4229", "SansSerif", "-4230", 11, "-4231", 0, "-4232", 1,
        "-4222", true, "-4233", false, "-4234", "", "-4235", "SansSerif", "-4236", 12, "-4237", 1, "-4238", 2,
        "-4239", "SansSerif", "-4240", 11, "-4241", 0, "-4242", 1, "-4243", false};

    /** The state a circular gauge starts with: the center of its dials shown ("-4280", "-4281") and their
        needle's style, length and width in percent and colour ("-4282".."-4285"; see JCCircularGaugeAdapter). */
    static final Object[] DIAL = {"-4280", true, "-4281", "#404040", "-4282", "KFWz001200", "-4283", 80,
        "-4284", 10, "-4285", "#c00000"};

    /** The state a linear gauge starts with: the needle, whose colour fills the scale (see JCLinearGaugeAdapter). */
    static final Object[] LEVEL = {"-4282", "KFWz001200", "-4283", 80, "-4284", 10, "-4285", "#ff0000"};

    /** adapter types: the "-1021A" of the views ("kfw." and this name), the resource id of their folder; for
        charts and gauges their adapter class (else the type's name), their kind ("-4201": 0 bar, 3 pie, 4 plot,
        5 area, 6 circular and 8 linear gauge) and the state a view of the type starts with */
    static final Object[][] ADAPTER_TYPES = {
        {"TableAdapter", "TABLEFOLDER"},
        {"TextAreaAdapter", "TEXTAREAFOLDER"}, {"EventConsoleAdapter", "EVENTCONSOLEFOLDER"},
        {"BrowserAdapter", "BROWSERFOLDER"}, {"TerminalEmulatorAdapter", "TERMINALEMULATORFOLDER"},
        {"TakeActionAdapter", "TAKEACTIONFOLDER"}, {"NavigatorGraphAdapter", "GRAPHFOLDER"},
        {"BarChart", "BARFOLDER", "JCBarChartAdapter", 0, CHART}, {"PieChart", "PIEFOLDER", "JCChartAdapter", 3, CHART},
        {"PlotChart", "PLOTFOLDER", "JCChartAdapter", 4, CHART}, {"AreaChart", "AREAFOLDER", "JCChartAdapter", 5, CHART},
        {"CircularGauge", "CIRCULAR_GAUGEFOLDER", "JCCircularGaugeAdapter", 6, DIAL},
        {"LinearGauge", "LINEAR_GAUGEFOLDER", "JCLinearGaugeAdapter", 8, LEVEL},
    };

    /** The edit sheets of the view types: the adapter class, then the pages (classes of candle.fw.pres.dialogs);
        a style page names its image map panel, then each region of the map with its settings panel. */
    static final String[][][] EDITORS = {
        {{"TableAdapter"}, {"FilterPanel"}, {"ThresholdPanel"}},
        {{"TextAreaAdapter"}, {"StylePanel", "TextAreaImageMapPanel", "Header", "ChartTitlePanel", "Plot", "TextAreaInfoPanel"}},
        {{"TerminalEmulatorAdapter"}, {"StylePanel", "TerminalImageMapPanel", "Plot", "TerminalStylePanel"}},
        {{"BarChart"}, chart("BarChartImageMapPanel"), {"FilterPanel"}},
        {{"PieChart"}, chart("PieChartImageMapPanel"), {"FilterPanel"}},
        {{"PlotChart"}, chart("LineChartImageMapPanel"), {"FilterPanel"}},
        {{"AreaChart"}, chart("LineChartImageMapPanel"), {"FilterPanel"}},
        {{"CircularGauge"}, {"StylePanel", "GaugeChartImageMapPanel", "Header", "ChartTitlePanel",
            "Legend", "ChartLegendPanel", "Plot", "CircularGaugeCenterPanel GaugeNeedlePanel",
            "Value", "ChartTitlePanel"}, {"FilterPanel"}},
        {{"LinearGauge"}, {"StylePanel", "ThermometerImageMapPanel", "Header", "ChartTitlePanel",
            "Legend", "ChartLegendPanel", "Plot", "GaugeNeedlePanel", "Value", "ChartTitlePanel"}, {"FilterPanel"}},
    };

    /** The style page of a chart: the regions of its image map and their settings panels. */
    static String[] chart(String imageMap)
    {
        return new String[] {"StylePanel", imageMap, "Header", "ChartTitlePanel", "Plot", "ChartInfoPanel",
            "Legend", "ChartLegendPanel", "CategoryAxis", "ChartAxisPanel", "ValueAxis", "ChartAxisPanel",
            "Footer", "ChartTitlePanel"};
    }

    /** the range ("-16013", "-16014") of the number columns that gauges show */
    static final String[][] RANGES = {{"NT_Logical_Disk.FREEPCT", "0", "100"}, {"UX_System.CPUBUSY", "0", "100"}};

    static PropertySet set(String id, String name)
    {
        PropertySet set = new PropertySet();
        set.putProperty("-1020", id);
        set.putProperty("-1022", name);
        return set;
    }

    static PropertySet user(String[] user)
    {
        PropertySet set = set(user[0], user[2]);
        set.putProperty("-12107", navigatorViews());
        set.putProperty("-12106", new Array(user[3].split(" ")));
        // the applications the user may see: every one (the global affinity)
        set.putProperty("-1032", GLOBAL);
        return set;
    }

    static Array navigatorViews()
    {
        Array views = new Array();
        for (String[] def : NAVIGATOR_VIEWS) {
            PropertySet view = set(def[0], def[1]);
            view.putProperty("-1023", def[2]);
            view.putProperty("-5003", "STATEFUL");
            view.putProperty("-5004", def[3]);
            view.putProperty("-1036", Boolean.valueOf(def[4]));
            views.add(view);
        }
        return views;
    }

    /** The state of the items of the workplace's navigator view comes with the situation events
        (StateEventObserver); the first request of the items asks for their state ("-2009" 1), after which
        the events that came are dispatched. (The views of a user travel unserialized, their lists as
        PBasedLists, not the PBasedArray SGraphContext reads: they have none; the navigator presents each
        with the workplace's feeds.) */
    static void stateEvents(PropertySet view)
    {
        PropertySet events = set("events.state", "events.state");
        events.putProperty("-2001", "EVENT");
        events.putProperty("-2030", new Integer(5));
        events.putProperty("-2002", "ISITSTSH");
        events.putProperty("-2003", "");
        events.putProperty("-2014", "candle.fw.model.StateEventObserver");
        events.putProperty("-2015", "candle.fw.pres.StateEventHandler");
        PBasedArray requests = new PBasedArray();
        requests.add(events);
        view.putProperty("-2013", requests);
        PropertySet constraints = new PropertySet();
        constraints.putProperty("-2009", new Integer(1));
        view.putProperty("-2006", constraints);
    }

    static PropertySet situation(String[] situation)
    {
        PropertySet set = set(situation[0], situation[0]);
        set.putProperty("-1023", situation[1]);
        set.putProperty("-1032", situation[2]);
        // editable, its attribute group, its formula and the managed system it is distributed to
        set.putProperty("-1036", Boolean.TRUE);
        set.putProperty("-16002", situation[6]);
        set.putProperty("-17007", new Array(new Object[] {situation[7]}));
        set.putProperty("-17005", new Array(new Object[] {situation[4]}));
        return set;
    }

    /** The attributes (column descriptions) of a table: id group.column, group, table, column, affinity,
        type (number where the first row holds a number there, else text), length. */
    static Array columns(String[][] def)
    {
        Array columns = new Array();
        for (int c = 0; c < def[1].length; c++) {
            Attribute column = new Attribute();
            column.putProperty("-1020", def[0][1] + "." + def[1][c]);
            column.putProperty("-1022", def[1][c]);
            column.putProperty("-16000", def[0][1]);
            column.putProperty("-16002", def[0][0]);
            column.putProperty("-16003", def[1][c]);
            if (def[0][2] != null)
                column.putProperty("-16004", def[0][2]);
            column.putProperty("-16005", new Integer(def.length > 2 && cell(def[2][c]) instanceof Number ? 2 : 4));
            column.putProperty("-16006", new Integer(32));
            column.putProperty("-16009", def[1][c]);
            for (String[] range : RANGES)
                if (range[0].equals(def[0][1] + "." + def[1][c])) {
                    column.putProperty("-16013", Double.valueOf(range[1]));
                    column.putProperty("-16014", Double.valueOf(range[2]));
                }
            columns.add(column);
        }
        return columns;
    }

    /** The data sources of queries (the Create Query dialog's list): type, name, description. */
    static PBasedList dataSources()
    {
        PropertySet source = set("HUB_CMS", "HUB_CMS");
        source.putProperty("-2507", "CMS");
        source.putProperty("-1023", "The tables of the monitoring server");
        PBasedList sources = new PBasedList();
        sources.add(source);
        return sources;
    }

    /** The query of a table of an application: the monitoring server its source, its specification
        ("-1039") the table and its columns; the disk query sorted by free space, its first 10 rows. */
    static PBasedModel query(String[][] def)
    {
        PBasedModel query = new PBasedModel(def[0][0], "QUERY", def[0][0]);
        query.putProperty("-1023", "All " + def[0][1] + " rows");
        query.putProperty("-1032", def[0][2]);
        query.putProperty("-2504", dataSources().at(0));
        PropertySet spec = new PropertySet();
        spec.putProperty("-16002", new Array(new Object[] {def[0][0]}));
        spec.putProperty("-16003", new Array(def[1]));
        if (def[0][0].equals("NT_Logical_Disk")) {
            PropertySet sort = new PropertySet();
            sort.putProperty("-16003", "NT_Logical_Disk.FREEPCT");
            sort.putProperty("-2551", "YES");
            spec.putProperty("-2550", new Array(new Object[] {sort}));
            spec.putProperty("-17032", "FIRST(10)");
        }
        query.putProperty("-1039", spec);
        return query;
    }

    static PBasedTable table(String[][] def)
    {
        PBasedTable table = new PBasedTable(columns(def));
        table.putProperty("-1020", def[0][0]);
        table.putProperty("-1021A", def[0][1]);
        for (int r = 2; r < def.length; r++)
            table.addRow(new Array(cells(def[r])));
        return table;
    }

    /** The cells of a row: numbers as numbers (a CT time stamp, CYYMMDDHHMMSSmmm, stays text). */
    static Object[] cells(String[] row)
    {
        Object[] cells = new Object[row.length];
        for (int c = 0; c < row.length; c++)
            cells[c] = cell(row[c]);
        return cells;
    }

    static Object cell(String text)
    {
        try {
            return text.length() == 16 ? text : text.contains(".") ? (Object)Double.valueOf(text) : (Object)Long.valueOf(text);
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /** The views of the workspaces: id, name, adapter type (see ADAPTER_TYPES), the query table they show
        (null for none); charts and gauges then name the columns they show ("-4057") and the column that
        labels the points ("-4052"). */
    static final String[][] VIEWS = {
        {"view.agents", "Agent Status", "TableAdapter", "Agent_Status"},
        {"view.events", "Situation Event Console", "EventConsoleAdapter", null},
        {"view.graph", "Graphic View", "NavigatorGraphAdapter", null},
        {"view.notes", "Notepad", "TextAreaAdapter", null},
        {"view.browser", "Browser", "BrowserAdapter", null},
        {"view.terminal", "Terminal Emulator", "TerminalEmulatorAdapter", null},
        {"view.takeaction", "Take Action", "TakeActionAdapter", null},
        {"view.disks", "Logical Disks", "TableAdapter", "NT_Logical_Disk"},
        {"view.diskpie", "Disk Space", "PieChart", "NT_Logical_Disk", "USEDMB FREEMB", "NAME"},
        {"view.diskbar", "Disk Free Megabytes", "BarChart", "NT_Logical_Disk", "FREEMB", "NAME"},
        {"view.diskgauge", "Disk Free Percent", "CircularGauge", "NT_Logical_Disk", "FREEPCT"},
        {"view.system", "System", "TableAdapter", "UX_System"},
        {"view.cpuplot", "CPU Busy", "PlotChart", "UX_System", "CPUBUSY"},
        {"view.cpuarea", "Load Average", "AreaChart", "UX_System", "LOADAVG"},
        {"view.cpugauge", "Processor Busy", "LinearGauge", "UX_System", "CPUBUSY"},
    };

    /** The workspaces: the navigator item whose workspace it is, its name, then its views. */
    static final String[][] WORKSPACES = {
        {"Enterprise", "Enterprise Status", "view.events", "view.graph"},
        {"Windows Systems", "Windows Systems", "view.notes", "view.browser"},
        {"WINHOST1", "WINHOST1", "view.terminal", "view.takeaction"},
        {"Primary:WINHOST1:NT", "Windows OS", "view.disks", "view.diskpie", "view.diskbar", "view.agents",
         "view.diskgauge"},
        {"unixhost1:KUX", "Unix OS", "view.system", "view.cpuplot", "view.cpuarea", "view.cpugauge"},
        // the nodes of the situations' events (SGraphContext.createEventNode: situation@system@system@text)
        {"NT_Disk_Low@Primary:WINHOST1:NT@Primary:WINHOST1:NT@C: free space 6 percent", "NT_Disk_Low", "view.disks"},
        {"UX_CPU_High@unixhost1:KUX@unixhost1:KUX@CPU busy 94 percent", "UX_CPU_High", "view.system"},
    };

    /** The definition of a view ("-10110" of its workspace): its adapter class ("-1021"), type
        ("-1021A") and the request of its context (a graphic view's: the navigator's topology); the state
        ("-1029") of a chart or gauge with the columns it shows ("-4050"); the agent status rows link to
        their host's workspace. */
    static PropertySet view(String[] def)
    {
        PropertySet view = set(def[0], def[1]);
        Object[] type = null;
        for (Object[] t : ADAPTER_TYPES)
            if (t[0].equals(def[2]))
                type = t;
        view.putProperty("-1021", "candle.fw.pres.adapters." + type[type.length > 2 ? 2 : 0]);
        view.putProperty("-1021A", "kfw." + def[2]);
        if (type.length > 2) {
            PBasedModel start = new PBasedModel();
            start.putProperty("-4201", type[3]);
            Object[] state = (Object[])type[4];
            for (int i = 0; i < state.length; i += 2)
                start.putProperty((String)state[i], state[i + 1]);
            PropertySet shown = new PropertySet();
            String[] columns = def[4].split(" ");
            for (int c = 0; c < columns.length; c++)
                columns[c] = def[3] + "." + columns[c];
            shown.putProperty("-4057", columns);
            if (def.length > 5)
                shown.putProperty("-4052", def[3] + "." + def[5]);
            start.putProperty("-4050", shown);
            view.putProperty("-1029", start);
        }
        if (def[2].equals("TextAreaAdapter")) {
            // a notepad's header is edited as a chart's, of no chart kind ("-4201"); it shows none ("-4203")
            PBasedModel notes = new PBasedModel();
            notes.putProperty("-4201", new Integer(-1));
            notes.putProperty("-4203", Boolean.FALSE);
            view.putProperty("-1029", notes);
        }
        if (def[2].equals("BrowserAdapter"))
            // a browser's location (as a notepad's text): a page shipped with the client, in its working directory
            view.putProperty("-1023", "html/systems.html");
        if (def[3] != null) {
            view.putProperty("-2001", "REPORT");
            view.putProperty("-2002", "REPORT");
            view.putProperty("-2003", def[3]);
        }
        if (def[2].equals("NavigatorGraphAdapter")) {
            view.putProperty("-2001", "TOPOLOGY");
            view.putProperty("-2002", "STATEFUL");
            view.putProperty("-2003", "Physical");
        }
        if (def[0].equals("view.agents")) {
            Link link = new Link();
            link.putProperty("-1020", "link.host");
            link.putProperty("-1022", "Host");
            link.putProperty("-10105", "WINHOST1");
            link.putProperty("-10109", "$kfw.CurrentObject:Agent_Status.HOSTNAME$");
            PropertySet links = new PropertySet();
            links.putProperty("link.host", link);
            view.putProperty("-3007", links);
            PropertySet anchor = new PropertySet();
            anchor.putProperty("-3010", Boolean.TRUE);
            anchor.putProperty("-10108", "link.host");
            PropertySet anchors = new PropertySet();
            anchors.putProperty("TBLROW", anchor);
            view.putProperty("-3008", anchors);
        }
        return view;
    }

    /** The workspace of a navigator item ("-10110" its views). */
    static PropertySet workspace(String[] def)
    {
        PropertySet workspace = set(def[0], def[1]);
        PBasedArray views = new PBasedArray();
        for (int v = 2; v < def.length; v++)
            for (String[] view : VIEWS)
                if (view[0].equals(def[v]))
                    views.add(view(view));
        workspace.putProperty("-10110", views);
        return workspace;
    }

    /** The functions (FUNCTOR) of formulas and filters: id (also the resource id of its name and
        description), class (candle.fw.functions), the type of its first argument, its return type,
        whether a column function (of a group of rows), then its editor, evaluator and predicate mapper
        (classes nested in the functor's; "" for none), and the format of its SQL if not "{1} {2} {3}"
        (AbstractFunctor.Mapper's: {0} the function, {1} the attribute, {2} the operator, {3} the value). */
    static final String[][] FUNCTORS = {
        {"VALUE", "AbstractSituationFunctor", "java.lang.Object", "java.lang.Object", "N", "", "", "AbstractFunctor$Mapper"},
        {"MIN", "MinFunctor", "java.lang.Number", "java.lang.Number", "Y", "Editor", "", "Mapper"},
        {"MAX", "MaxFunctor", "java.lang.Number", "java.lang.Number", "Y", "Editor", "", "Mapper"},
        {"AVG", "AbstractSituationFunctor", "java.lang.Number", "java.lang.Number", "Y", "", "", "AbstractFunctor$Mapper"},
        {"SUM", "AbstractSituationFunctor", "java.lang.Number", "java.lang.Number", "Y", "", "", "AbstractFunctor$Mapper"},
        {"COUNT", "AbstractSituationFunctor", "java.lang.Object", "java.lang.Number", "Y", "", "", "AbstractFunctor$Mapper"},
        {"SCAN", "StringScan", "java.lang.String", "java.lang.Boolean", "N", "", "Evaluator", "Mapper"},
        {"DATE", "DateFunctor", "java.util.Date", "java.util.Date", "N", "Editor", "Evaluator", "Mapper"},
        {"TIME", "MKTimeFunctor", "java.util.Date", "java.util.Date", "N", "Editor", "Evaluator", "Mapper"},
        {"SUBSTR", "SubstrFunctor", "java.lang.String", "java.lang.String", "N", "Editor", "Evaluator", "Mapper"},
        {"MISSING", "MissingFunctor", "java.lang.Object", "java.lang.Object", "N", "Editor", "", "Mapper"},
        {"BETWEEN", "BetweenFunctor", "java.lang.Number", "java.lang.Boolean", "N", "Editor", "Evaluator", "AbstractFunctor$Mapper",
         "{0}({1},{3}) {2} 1"},
        {"TIMESPAN", "TimeSpanFunctor", "java.util.Date", "java.lang.Boolean", "N", "Editor", "Evaluator", "Mapper"},
    };

    /** The definition of a function, as FunctorMgr makes its functor from it ("-1021" the class). */
    static PropertySet functor(String[] def)
    {
        PropertySet functor = set(def[0], def[0]);
        String type = "candle.fw.functions." + def[1];
        functor.putProperty("-1021", type);
        functor.putProperty("-1023", def[0]);
        functor.putProperty("-3000", def[0]);
        functor.putProperty("-17500", new String[] {def[2]});
        functor.putProperty("-17501", new String[] {def[2]});
        functor.putProperty("-17502", def[3]);
        functor.putProperty("-17507", Boolean.valueOf(def[4].equals("N")));
        functor.putProperty("-17508", Boolean.valueOf(def[4].equals("Y")));
        String[] keys = {"-17503", "-17504", "-17506"};
        for (int k = 0; k < keys.length; k++)
            if (def[5 + k].length() > 0)
                functor.putProperty(keys[k], def[5 + k].contains("$") ? "candle.fw.functions." + def[5 + k]
                                    : type + "$" + def[5 + k]);
        if (def.length > 8)
            functor.putProperty("-17509", def[8]);
        return functor;
    }

    /** The object type table (see candle.fw.pres.ObjectTypeMgr): each type under its name, the actions under "ACTIONS". */
    static PropertySet objectTypes()
    {
        PropertySet types = new PropertySet();
        PropertySet actions = new PropertySet();
        for (String[] def : ACTIONS) {
            PropertySet action = set(def[0], def[1]);
            action.putProperty("-18005", "candle.fw.pres.dialogs." + def[2]);
            if (def[3] != null)
                action.putProperty("PERMISSION", def[3]);
            action.putProperty("ARGS", new Array(Arrays.copyOfRange(def, 4, def.length)));
            actions.putProperty(def[0], action);
        }
        types.putProperty("ACTIONS", actions);
        for (String[] def : OBJECT_TYPES) {
            PropertySet type = set(def[0], def[0]);
            type.putProperty("ACTIONS", new Array(Arrays.copyOfRange(def, 1, def.length)));
            types.putProperty(def[0], type);
        }
        return types;
    }

    /** The adapter type table the workplace builds through the ObjectFactory: an entry per adapter type. */
    static PropertySet adapterTypes()
    {
        PropertySet types = new PropertySet();
        types.putProperty("-1021", "candle.fw.pres.AdapterTypeTable");
        for (Object[] def : ADAPTER_TYPES)
            types.putProperty("kfw." + def[0], set("kfw." + def[0], (String)def[1]));
        for (String[][] editor : EDITORS)
            ((PropertySet)types.getProperty("kfw." + editor[0][0])).putProperty("-4010", editor(editor));
        return types;
    }

    /** The edit adapter of a view type ("-4010" of its adapter type): a preview of the view above the pages
        in tabs ("-4001", whose elements are the pages; a style page's image map under "IMAGEMAP", the
        settings panel of each region under the region's name). */
    static PropertySet editor(String[][] pages)
    {
        PBasedArray tabs = new PBasedArray();
        tabs.putProperty("-1021", "candle.fw.pres.adapters.TabbedAdapter");
        for (int p = 1; p < pages.length; p++) {
            PropertySet page = new PropertySet();
            page.putProperty("-1021", "candle.fw.pres.dialogs." + pages[p][0]);
            if (pages[p].length > 1)
                page.putProperty("IMAGEMAP", pages[p][1]);
            for (int r = 2; r + 1 < pages[p].length; r += 2)
                page.putProperty(pages[p][r], pages[p][r + 1]);
            tabs.add(page);
        }
        PropertySet editor = new PropertySet();
        editor.putProperty("-1021", "candle.fw.pres.adapters.PresentationEditAdapter");
        editor.putProperty("-4001", tabs);
        return editor;
    }

    /** The id of the navigator node's parent, "" for the root or a node not in the navigator. */
    static String parent(String node)
    {
        for (String[] def : NAVIGATOR)
            if (def[0].equals(node))
                return def[2];
        return "";
    }

    /** The row of a navigator item in an event's data: name, parent id, id, object type. */
    static Object[] node(String id)
    {
        for (String[] node : NAVIGATOR)
            if (node[0].equals(id))
                return new Object[] {node[1], node[2], node[0], node[3] == null ? "-1023" : "-16604"};
        return new Object[0];
    }

    static Object[] row(String table, String system)
    {
        for (String[][] def : TABLES)
            for (int r = 2; r < def.length; r++)
                if (def[0][0].equals(table) && def[r][0].equals(system))
                    return cells(def[r]);
        return new Object[0];
    }
}
