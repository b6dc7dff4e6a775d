/*
 * The stand-in portal server: its seed data. Two users (with passwords and permissions), a
 * navigator of a few managed systems, a workplace and a workspace, two situations and the
 * events they raise, and the query tables (a few rows for each managed system).
 */
package candle.fw.server;

import candle.fw.model.Attribute;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;

import com.objectspace.jgl.Array;

class Seed
{
    /** user id, password, name, permissions */
    static final String[][] USERS = {
        {"SYSADMIN", "candle", "System Administrator",
         "KFW/SITUATION/*/VIEW KFW/SITUATION/*/MODIFY KFW/WORKSPACE/*/AUTHORMODE KFW/EVENT/*/VIEW "
         + "KFW/EVENT/*/MODIFY KFW/QUERY/*/MODIFY KFW/USER/*/VIEW KFW/USER/*/MODIFY KFW/MANSYSTEM/*/VIEW "
         + "KFW/MANSYSTEM/*/MODIFY KFW/HISTORY/*/CONFIGURE KFW/POLICY/*/VIEW"},
        {"OPERATOR", "operator", "Console Operator", "KFW/EVENT/*/VIEW KFW/MANSYSTEM/*/VIEW"},
    };

    static final String WINDOWS = "0400000000000000000000000000000000000000000";
    static final String UNIX = "0800000000000000000000000000000000000000000";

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

    /** situations: name, description, affinity, event severity, managed system, event text, table */
    static final String[][] SITUATIONS = {
        {"NT_Disk_Low", "Logical disk space below 10 percent", WINDOWS, "4", "Primary:WINHOST1:NT",
         "C: free space 6 percent", "NT_Logical_Disk"},
        {"UX_CPU_High", "Processor busy above 90 percent", UNIX, "2", "unixhost1:KUX",
         "CPU busy 94 percent", "UX_System"},
    };

    /** query tables: id, attribute group and affinity; the column names; then the rows */
    static final String[][][] TABLES = {
        {{"NT_Logical_Disk", "NT_Logical_Disk", WINDOWS}, {"ORIGINNODE", "NAME", "FREEPCT", "FREEMB"},
         {"Primary:WINHOST1:NT", "C:", "6", "1210"}, {"Primary:WINHOST1:NT", "D:", "48", "98304"}},
        {{"UX_System", "UX_System", UNIX}, {"ORIGINNODE", "CPUBUSY", "LOADAVG", "USERS"},
         {"unixhost1:KUX", "94", "3.12", "17"}, {"unixhost1:KUX", "91", "2.87", "15"}},
        {{"kcj.foundodifiles", "ODIFILES", null}, {"FILENAME", "APPID", "PROJECT", "APPNAME"},
         {"dockknt", "KNT", "knt", "Windows OS"}, {"dockkux", "KUX", "kux", "Unix OS"}},
    };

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
        set.putProperty("-12106", new Array(user[3].split(" ")));
        return set;
    }

    static PropertySet situation(String[] situation)
    {
        PropertySet set = set(situation[0], situation[0]);
        set.putProperty("-1023", situation[1]);
        set.putProperty("-1032", situation[2]);
        return set;
    }

    /** The attributes (column descriptions) of a table: id group.column, group, table, column, affinity, text type. */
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
            column.putProperty("-16005", new Integer(4));
            column.putProperty("-16009", def[1][c]);
            columns.add(column);
        }
        return columns;
    }

    static PBasedTable table(String[][] def)
    {
        PBasedTable table = new PBasedTable(columns(def));
        table.putProperty("-1020", def[0][0]);
        for (int r = 2; r < def.length; r++)
            table.addRow(new Array(def[r]));
        return table;
    }

    static String[] row(String table, String system)
    {
        for (String[][] def : TABLES)
            for (int r = 2; r < def.length; r++)
                if (def[0][0].equals(table) && def[r][0].equals(system))
                    return def[r];
        return new String[0];
    }
}
