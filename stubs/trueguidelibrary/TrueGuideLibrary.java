// Stand-in for the maker's connection library (trueguidelibrary.TrueGuideLibrary), which can't be had.
// Written from the app's callers. It talks over JDBC to the PostgreSQL stand-in server (stubs/server,
// schema trueguide): raw SQL runs as given, TLV requests are translated into one SQL statement with
// every value bound as a parameter, and req 113/116 (server procedures) are done here with SQL.
package trueguidelibrary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrueGuideLibrary {

    // true: credentials are kept in the config file (configMap); false: the app's local DB is used.
    public static boolean fileOp = false;
    // 1 once connect() reached the server.
    public static int connect_status = 0;
    public static String versionErrString = "This version of the app is no longer supported. Please install the latest version.";
    // <filesDir>/tgconfig.properties, set by the constructor.
    static File configFile = null;

    // Result of the last request: 0 ok, 2 no rows / no row changed, 9 statement rejected, 101 server unreachable.
    public int error_code = 0;
    public boolean toastBox = false;
    public String toastMsg = "";
    public String busyMsg = "";
    public boolean async_on = false;
    public boolean dont_disconnect = false;

    public String userid = "";
    public String MobileNumber = "";
    public String Password = "";
    public String Module_ID = "";
    public String Role_id = "";
    public String app_version_in_db = "";
    public String app_link = "";
    public String version = "1";
    public String version_id = "1.0";
    public String UpgradeErrorString = "A newer version of the app is available. Please upgrade to continue.";
    public String link = "";
    public String action = "";
    public List<String> Notification_msgs = new ArrayList<String>();
    public String[] Hostnames = null;
    public boolean ips_fetched = false;
    public Map<String, String> configMap = new HashMap<String, String>();
    // req 607 "sms=<0|1>": SMS switch of this connection.
    public String sms = "0";

    Connection conn = null;

    public TrueGuideLibrary(File filesDir) {
        configFile = new File(filesDir, "tgconfig.properties");
    }

    // Setting from a System property, then the environment, else the default.
    static String setting(String name, String def) {
        String v = System.getProperty(name);
        if (v == null || v.isEmpty()) {
            v = System.getenv(name);
        }
        if (v == null || v.isEmpty()) {
            v = def;
        }
        return v;
    }

    public synchronized void connect() {
        error_code = 0;
        String host;
        if (Hostnames != null && Hostnames.length > 0 && Hostnames[0] != null
                && !Hostnames[0].trim().isEmpty() && !Hostnames[0].trim().equals("None")) {
            host = Hostnames[0].trim();
        } else {
            host = setting("TG_SERVER", "localhost");
        }
        String port = setting("TG_PORT", "55432");
        String url = "jdbc:postgresql://" + host + ":" + port + "/postgres?user=postgres&stringtype=unspecified&connectTimeout=5";
        try {
            conn = DriverManager.getConnection(url);
            connect_status = 1;
        } catch (SQLException e) {
            System.out.println("connect failed: " + e.getMessage());
            conn = null;
            connect_status = 0;
            error_code = 101;
        }
    }

    // Opens the connection when it was closed or never opened; false (error_code 101) when the server can't be reached.
    boolean ensure_connection() {
        try {
            if (conn != null && !conn.isClosed()) {
                return true;
            }
        } catch (SQLException e) {
            conn = null;
        }
        connect();
        return conn != null;
    }

    public synchronized void disconnect_connection() {
        if (dont_disconnect || async_on) {
            return;
        }
        close_connection();
    }

    void close_connection() {
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                System.out.println("close: " + e.getMessage());
            }
        }
        conn = null;
    }

    // SQLState class 08 (connection lost/refused) or 57P (server shutting down): 101, and the next request
    // reconnects. Anything else: 9.
    void sql_failed(SQLException e, String sql) {
        System.out.println("SQL error: " + e.getMessage() + " in: " + sql);
        String state = e.getSQLState();
        if (state != null && (state.startsWith("08") || state.startsWith("57P"))) {
            close_connection();
            error_code = 101;
        } else {
            error_code = 9;
        }
    }

    // TLV request; req 113/116 are procedures, 607 the SMS switch.
    public synchronized Map<String, ArrayList<String>> send_request(int reqType, String tlvStr) {
        error_code = 0;
        Map<String, ArrayList<String>> result = new LinkedHashMap<String, ArrayList<String>>();
        if (reqType == 607) {
            if (tlvStr != null && tlvStr.startsWith("sms=")) {
                sms = tlvStr.substring(4);
            } else {
                error_code = 9;
            }
            return result;
        }
        if (!ensure_connection()) {
            return result;
        }
        if (reqType == 113) {
            schedule_exam(tlvStr);
            return result;
        }
        if (reqType == 116) {
            create_mock_students(tlvStr);
            return result;
        }
        List<String> params = new ArrayList<String>();
        String sql = tlv_to_sql(tlvStr, params);
        if (sql == null) {
            System.out.println("TLV not understood: " + tlvStr);
            error_code = 9;
            return result;
        }
        return run(sql, params);
    }

    // Raw SQL run as given; params are bound to its ? marks.
    public synchronized Map<String, ArrayList<String>> send_query(String sql, String... params) {
        error_code = 0;
        Map<String, ArrayList<String>> result = new LinkedHashMap<String, ArrayList<String>>();
        if (!ensure_connection()) {
            return result;
        }
        List<String> list = new ArrayList<String>();
        if (params != null) {
            for (String p : params) {
                list.add(p);
            }
        }
        return run(sql, list);
    }

    Map<String, ArrayList<String>> run(String sql, List<String> params) {
        Map<String, ArrayList<String>> result = new LinkedHashMap<String, ArrayList<String>>();
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            bind(ps, params);
            if (ps.execute()) {
                try (ResultSet rs = ps.getResultSet()) {
                    result = read_rows(rs);
                }
                if (result.isEmpty()) {
                    error_code = 2;
                }
            } else if (ps.getUpdateCount() == 0) {
                error_code = 2;
            }
        } catch (SQLException e) {
            sql_failed(e, sql);
            result.clear();
        }
        return result;
    }

    static void bind(PreparedStatement ps, List<String> params) throws SQLException {
        for (int i = 0; i < params.size(); i++) {
            String v = params.get(i);
            if (v == null) {
                ps.setNull(i + 1, Types.OTHER);
            } else {
                ps.setString(i + 1, v);
            }
        }
    }

    // Columns "1".."N" in select order, SQL NULL as "None"; no rows gives an empty map.
    static Map<String, ArrayList<String>> read_rows(ResultSet rs) throws SQLException {
        Map<String, ArrayList<String>> result = new LinkedHashMap<String, ArrayList<String>>();
        ResultSetMetaData md = rs.getMetaData();
        int n = md.getColumnCount();
        boolean any = false;
        while (rs.next()) {
            if (!any) {
                for (int i = 1; i <= n; i++) {
                    result.put("" + i, new ArrayList<String>());
                }
                any = true;
            }
            for (int i = 1; i <= n; i++) {
                String v = rs.getString(i);
                result.get("" + i).add(v == null ? "None" : v);
            }
        }
        return result;
    }

    // ---- files of the server (uploads, downloads, picture counts), kept in trueguide.tfilestore ----

    // Stores the local file as serverPath, replacing an earlier one: 0, 9 (file unreadable) or 101.
    public synchronized void upload_file(File local, String serverPath) {
        error_code = 0;
        if (!ensure_connection()) {
            return;
        }
        try (PreparedStatement del = conn.prepareStatement("delete from trueguide.tfilestore where fpath = ?");
             PreparedStatement ins = conn.prepareStatement("insert into trueguide.tfilestore (fpath, fdata) values (?, ?)")) {
            byte[] data = Files.readAllBytes(local.toPath());
            del.setString(1, serverPath);
            del.executeUpdate();
            ins.setString(1, serverPath);
            ins.setBytes(2, data);
            ins.executeUpdate();
        } catch (IOException e) {
            System.out.println("upload: " + e);
            error_code = 9;
        } catch (SQLException e) {
            sql_failed(e, "upload " + serverPath);
        }
    }

    // Writes the server file serverPath to local: 0, 2 (no such file), 9 (not written) or 101.
    public synchronized void download_file(String serverPath, File local) {
        error_code = 0;
        if (!ensure_connection()) {
            return;
        }
        try (PreparedStatement ps = conn.prepareStatement("select fdata from trueguide.tfilestore where fpath = ?")) {
            ps.setString(1, serverPath);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    error_code = 2;
                    return;
                }
                local.getParentFile().mkdirs();
                Files.write(local.toPath(), rs.getBytes(1));
            }
        } catch (IOException e) {
            System.out.println("download: " + e);
            error_code = 9;
        } catch (SQLException e) {
            sql_failed(e, "download " + serverPath);
        }
    }

    // Number of server files in the folder serverFolder (and below it).
    public synchronized int count_files(String serverFolder) {
        Map<String, ArrayList<String>> r = send_query("select count(*) from trueguide.tfilestore where starts_with(fpath, ?)", serverFolder + "/");
        return error_code == 0 ? Integer.parseInt(r.get("1").get(0)) : 0;
    }

    // ---- TLV -> SQL ----

    // An item starts after an '&' that is followed by "__o__" or "<table>." / "<table>^" and a numbered or named column.
    static final String ITEM_SPLIT = "&(?=__o__|[A-Za-z_][A-Za-z0-9_]*[.^]([0-9]+[a-z]?_|[A-Za-z_][A-Za-z0-9_]*#))";
    static final Pattern TABLE_ITEM = Pattern.compile("([A-Za-z_][A-Za-z0-9_]*)[.^](.*)", Pattern.DOTALL);
    static final Pattern WHERE_ITEM = Pattern.compile("[0-9]+[a-z]?_(\\(*)\\s*([A-Za-z_][A-Za-z0-9_]*)_\\?([$+]?)#?\\s*(<=|>=|<|>|=)?\\s*(.*)", Pattern.DOTALL);
    static final Pattern SELECT_ITEM = Pattern.compile("[0-9]+[a-z]?_(.+)#\\?\\s*");
    static final Pattern SET_ITEM = Pattern.compile("([A-Za-z_][A-Za-z0-9_]*)#=\\s*(.*)", Pattern.DOTALL);
    static final Pattern INSERT_ITEM = Pattern.compile("([A-Za-z_][A-Za-z0-9_]*)#\\s*(.*)", Pattern.DOTALL);
    static final Pattern COLUMN = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    static final Pattern SUM = Pattern.compile("sum\\(\\s*([A-Za-z_][A-Za-z0-9_]*)\\s*\\)");
    static final Pattern DISTINCT = Pattern.compile("distinct\\s*\\(?\\s*([A-Za-z_][A-Za-z0-9_]*(\\s*,\\s*[A-Za-z_][A-Za-z0-9_]*)*)\\s*\\)?");
    static final Pattern ORDER_BY = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(\\s*,\\s*[A-Za-z_][A-Za-z0-9_]*)*(\\s+(asc|desc))?");

    // Translates one TLV string; values go to params in the order of the ? marks. null when the TLV can't be parsed.
    static String tlv_to_sql(String tlv, List<String> params) {
        if (tlv == null || tlv.trim().isEmpty()) {
            return null;
        }
        String table = null;
        List<String> selects = new ArrayList<String>();
        List<String> setCols = new ArrayList<String>();
        List<String> setVals = new ArrayList<String>();
        List<String> insCols = new ArrayList<String>();
        List<String> insVals = new ArrayList<String>();
        StringBuilder where = new StringBuilder();
        List<String> whereVals = new ArrayList<String>();
        String orderBy = null;

        for (String raw : tlv.split(ITEM_SPLIT)) {
            String item = raw.trim();
            if (item.startsWith("__o__")) {
                orderBy = item.substring(5).trim();
                if (!ORDER_BY.matcher(orderBy).matches()) {
                    return null;
                }
                continue;
            }
            Matcher t = TABLE_ITEM.matcher(item);
            if (!t.matches()) {
                return null;
            }
            if (table == null) {
                table = t.group(1);
            }
            String rest = t.group(2);

            // the value runs from the first ' to the last ' of the item; ')' after it close groups
            int q1 = rest.indexOf('\'');
            int q2 = rest.lastIndexOf('\'');
            String head = q1 < 0 ? rest : rest.substring(0, q1);
            String value = null;
            String tail = "";
            if (q1 >= 0) {
                if (q2 == q1) {
                    return null;
                }
                value = rest.substring(q1 + 1, q2);
                tail = rest.substring(q2 + 1).trim();
            }

            if (head.contains("_?")) {
                Matcher w = WHERE_ITEM.matcher(head);
                if (!w.matches()) {
                    return null;
                }
                String after = w.group(5);
                if (value == null) {
                    // unquoted value, e.g. <=2
                    tail = after.trim();
                    int end = tail.length();
                    while (end > 0 && tail.charAt(end - 1) == ')') {
                        end--;
                    }
                    value = tail.substring(0, end).trim();
                    tail = tail.substring(end);
                    if (value.isEmpty()) {
                        return null;
                    }
                } else if (!after.trim().isEmpty()) {
                    return null;
                }
                if (!tail.replace(")", "").trim().isEmpty()) {
                    return null;
                }
                if (where.length() == 0) {
                    where.append(" where ");
                } else if (w.group(3).equals("+")) {
                    where.append(" or ");
                } else {
                    where.append(" and ");
                }
                String op = w.group(4) == null ? "=" : w.group(4);
                where.append(w.group(1)).append(w.group(2)).append(" ").append(op).append(" ?").append(tail.replace(" ", ""));
                whereVals.add(value);
                continue;
            }
            if (value == null) {
                Matcher s = SELECT_ITEM.matcher(head);
                if (s.matches()) {
                    String expr = select_expr(s.group(1).trim());
                    if (expr == null) {
                        return null;
                    }
                    selects.add(expr);
                    continue;
                }
            }
            Matcher u = SET_ITEM.matcher(head);
            if (u.matches() && (value != null || !u.group(2).trim().isEmpty())) {
                setCols.add(u.group(1));
                setVals.add(value != null ? value : u.group(2).trim());
                continue;
            }
            Matcher i = INSERT_ITEM.matcher(head);
            if (i.matches() && (value != null || !i.group(2).trim().isEmpty())) {
                insCols.add(i.group(1));
                insVals.add(value != null ? value : i.group(2).trim());
                continue;
            }
            return null;
        }
        if (table == null) {
            return null;
        }

        String sql;
        if (!insCols.isEmpty()) {
            StringBuilder marks = new StringBuilder();
            for (int k = 0; k < insCols.size(); k++) {
                marks.append(k == 0 ? "?" : ", ?");
            }
            sql = "insert into trueguide." + table + " (" + String.join(", ", insCols) + ") values (" + marks + ")";
            add_values(params, insVals);
        } else if (!setCols.isEmpty()) {
            StringBuilder set = new StringBuilder();
            for (int k = 0; k < setCols.size(); k++) {
                set.append(k == 0 ? "" : ", ").append(setCols.get(k)).append(" = ?");
            }
            sql = "update trueguide." + table + " set " + set + where;
            add_values(params, setVals);
            add_values(params, whereVals);
        } else if (!selects.isEmpty()) {
            sql = "select " + String.join(", ", selects) + " from trueguide." + table + where;
            if (orderBy != null) {
                sql = sql + " order by " + orderBy;
            }
            add_values(params, whereVals);
        } else if (where.length() > 0) {
            sql = "delete from trueguide." + table + where;
            add_values(params, whereVals);
        } else {
            return null;
        }
        return sql;
    }

    // column, count(*), sum(col), distinct col, distinct(col), distinct(a,b) -> distinct a, b
    static String select_expr(String e) {
        if (COLUMN.matcher(e).matches()) {
            return e;
        }
        if (e.replace(" ", "").equals("count(*)")) {
            return "count(*)";
        }
        Matcher m = SUM.matcher(e);
        if (m.matches()) {
            return "sum(" + m.group(1) + ")";
        }
        m = DISTINCT.matcher(e);
        if (m.matches()) {
            return "distinct " + m.group(1).replaceAll("\\s*,\\s*", ", ");
        }
        return null;
    }

    // the literal 'null' is bound as SQL NULL
    static void add_values(List<String> params, List<String> values) {
        for (String v : values) {
            params.add(v.equals("null") ? null : v);
        }
    }

    // ---- server procedures ----

    // Active batch of the institution (tbatchtbl.status 2, as the app picks it), or null.
    String active_batch(String instid) throws SQLException {
        String sql = "select batchid from trueguide.tbatchtbl where instid = ? and status = '2' order by batchid desc";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, instid);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    static List<String> column(PreparedStatement ps) throws SQLException {
        List<String> list = new ArrayList<String>();
        try (ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                list.add(rs.getString(1));
            }
        }
        return list;
    }

    // req 113 "instid#classid#examname": one texamtbl row (status 0) per section and subject of the class in the active batch.
    void schedule_exam(String args) {
        String[] a = args == null ? new String[0] : args.split("#", 3);
        if (a.length < 3 || a[2].isEmpty()) {
            System.out.println("req 113: bad arguments: " + args);
            error_code = 9;
            return;
        }
        String instid = a[0], classid = a[1], examname = a[2];
        String sql = "";
        try {
            String batchid = active_batch(instid);
            List<String> sections = new ArrayList<String>();
            List<String> subjects = new ArrayList<String>();
            if (batchid != null) {
                sql = "select distinct secdesc from trueguide.tclasectbl where instid = ? and classid = ? and (batchid = ? or batchid is null) and secdesc is not null order by secdesc";
                try (PreparedStatement ps = conn.prepareStatement(sql)) {
                    ps.setString(1, instid);
                    ps.setString(2, classid);
                    ps.setString(3, batchid);
                    sections = column(ps);
                }
                sql = "select distinct subid from trueguide.tinstdcstbl where instid = ? and classid = ? and subid is not null order by subid";
                try (PreparedStatement ps = conn.prepareStatement(sql)) {
                    ps.setString(1, instid);
                    ps.setString(2, classid);
                    subjects = column(ps);
                }
            }
            if (batchid == null || sections.isEmpty() || subjects.isEmpty()) {
                error_code = 2;
                return;
            }
            sql = "insert into trueguide.texamtbl (instid, classid, secdesc, subid, examname, batchid, status) values (?, ?, ?, ?, ?, ?, '0')";
            conn.setAutoCommit(false);
            try (PreparedStatement ps = conn.prepareStatement(sql)) {
                for (String secdesc : sections) {
                    for (String subid : subjects) {
                        ps.setString(1, instid);
                        ps.setString(2, classid);
                        ps.setString(3, secdesc);
                        ps.setString(4, subid);
                        ps.setString(5, examname);
                        ps.setString(6, batchid);
                        ps.executeUpdate();
                    }
                }
                conn.commit();
            } finally {
                end_transaction();
            }
        } catch (SQLException e) {
            sql_failed(e, sql);
        }
    }

    // req 116 "rollfrom#rolltill#instid#classid#secdesc": one student (tstudenttbl, status 1, ctype 0, active batch)
    // with its own tusertbl row for each roll number of the range.
    void create_mock_students(String args) {
        String[] a = args == null ? new String[0] : args.split("#", 5);
        int from, till;
        try {
            from = Integer.parseInt(a[0].trim());
            till = Integer.parseInt(a[1].trim());
        } catch (RuntimeException e) {
            System.out.println("req 116: bad arguments: " + args);
            error_code = 9;
            return;
        }
        if (a.length < 5 || from > till) {
            System.out.println("req 116: bad arguments: " + args);
            error_code = 9;
            return;
        }
        String instid = a[2], classid = a[3], secdesc = a[4];
        try {
            String batchid = active_batch(instid);
            if (batchid == null) {
                error_code = 2;
                return;
            }
            conn.setAutoCommit(false);
            try (PreparedStatement user = conn.prepareStatement("insert into trueguide.tusertbl (status) values ('0') returning usrid");
                 PreparedStatement stud = conn.prepareStatement("insert into trueguide.tstudenttbl (usrid, instid, classid, secdesc, rollno, batchid, status, ctype) values (?, ?, ?, ?, ?, ?, '1', '0')")) {
                for (int roll = from; roll <= till; roll++) {
                    String usrid;
                    try (ResultSet rs = user.executeQuery()) {
                        rs.next();
                        usrid = rs.getString(1);
                    }
                    stud.setString(1, usrid);
                    stud.setString(2, instid);
                    stud.setString(3, classid);
                    stud.setString(4, secdesc);
                    stud.setString(5, "" + roll);
                    stud.setString(6, batchid);
                    stud.executeUpdate();
                }
                conn.commit();
            } finally {
                end_transaction();
            }
        } catch (SQLException e) {
            sql_failed(e, "req 116 " + args);
        }
    }

    // rolls back what was not committed and returns to auto-commit
    void end_transaction() throws SQLException {
        if (conn != null && !conn.isClosed() && !conn.getAutoCommit()) {
            conn.rollback();
            conn.setAutoCommit(true);
        }
    }

    // ---- config file ----

    public void save_config() throws IOException {
        if (configFile == null) {
            throw new IOException("no config file");
        }
        Properties p = new Properties();
        p.putAll(configMap);
        try (FileOutputStream out = new FileOutputStream(configFile)) {
            p.store(out, "saved login");
        }
    }

    public static void deleteConfig() {
        if (configFile != null && configFile.exists()) {
            configFile.delete();
        }
    }

    // Fills configMap, MobileNumber and Password from the saved file; true when both were saved.
    public boolean loadConfig() {
        if (configFile == null || !configFile.exists()) {
            return false;
        }
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(configFile)) {
            p.load(in);
        } catch (IOException e) {
            System.out.println("config: " + e.getMessage());
            return false;
        }
        for (String key : p.stringPropertyNames()) {
            configMap.put(key, p.getProperty(key));
        }
        if (configMap.get("U") == null || configMap.get("P") == null) {
            return false;
        }
        MobileNumber = configMap.get("U");
        Password = configMap.get("P");
        return true;
    }

    // ---- small helpers used by the screens ----

    public boolean checkVersions() {
        Map<String, ArrayList<String>> r = send_query("select version from trueguide.tversionctrltbl where module = ? and role = ?", Module_ID, Role_id);
        if (r.isEmpty()) {
            return true;
        }
        for (String v : r.get("1")) {
            try {
                if (Integer.parseInt(v.trim()) > Integer.parseInt(version.trim())) {
                    return false;
                }
            } catch (NumberFormatException e) {
                System.out.println("version not a number: " + v);
            }
        }
        return true;
    }

    // link = "<instlink> <tglink>", "None" for a missing one
    public void get_link(String sindex) {
        Map<String, ArrayList<String>> r = send_query("select instlink, tglink from trueguide.psubindextable where sindex = ?", sindex);
        if (r.isEmpty()) {
            link = "None None";
        } else {
            link = r.get("1").get(0) + " " + r.get("2").get(0);
        }
    }

    public String restoreValues(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("--hash--", "#").replace("--cap--", "^");
    }

    public static String getRandomNum(int n) {
        Random r = new Random();
        String s = "";
        for (int i = 0; i < n; i++) {
            s = s + r.nextInt(10);
        }
        return s;
    }
}
