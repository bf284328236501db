// Stand-in for the app's PHP endpoint (stock.php) and its SQL Server database: H2 in MSSQLServer mode.
package stockserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.sql.*;
import java.util.*;

/**
 * Serves every path. GET (or form POST) parameters: action ("Probar Conexion", "select", "noselect"), user,
 * password, database, sql; host, servername and sistema are ignored. One H2 file database per database name
 * under the data folder, created from schema.sql (class path) when new. Errors answer HTTP 500 with the message.
 */
public class StockServer {
    private final HttpServer server;
    private final Path dataDir;

    private StockServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        Files.createDirectories(dataDir);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start(); // default executor: one thread, requests run one after another
    }

    public static StockServer start(int port, Path dataDir) throws IOException {
        return new StockServer(port, dataDir);
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: StockServer PORT DATA_DIR");
            System.exit(2);
        }
        StockServer s = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("StockServer listening on 127.0.0.1:" + s.port() + ", data in " + args[1]);
        Thread.currentThread().join(); // until killed
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        String type = "text/plain; charset=utf-8";
        try {
            String query = ex.getRequestURI().getRawQuery();
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                query = query == null || query.isEmpty() ? form : query + "&" + form;
            }
            Map<String, String> p = parse(query);
            String action = p.getOrDefault("action", "");
            String sql = p.getOrDefault("sql", "");
            try (Connection c = open(p.getOrDefault("database", ""), p.getOrDefault("user", ""),
                    p.getOrDefault("password", ""))) {
                if (action.equals("Probar Conexion")) {
                    body = "OK";
                } else if (action.equals("select")) {
                    try (Statement st = c.createStatement()) {
                        body = st.execute(sql) ? toJson(st.getResultSet()) : "[]";
                    }
                    type = "application/json; charset=utf-8";
                } else if (action.equals("noselect")) {
                    try (Statement st = c.createStatement()) {
                        st.execute(sql);
                    }
                    body = "OK";
                } else {
                    status = 500;
                    body = "unknown action: " + action;
                }
            }
        } catch (SQLException | RuntimeException e) {
            status = 500;
            type = "text/plain; charset=utf-8";
            body = String.valueOf(e.getMessage());
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Connection open(String database, String user, String password) throws SQLException {
        String name = database.replaceAll("[^A-Za-z0-9_]", "_");
        if (name.isEmpty()) name = "_";
        Path file = dataDir.resolve(name).toAbsolutePath();
        boolean isNew = !Files.exists(Paths.get(file + ".mv.db"));
        try {
            Class.forName("org.h2.Driver");
        } catch (ClassNotFoundException e) {
            throw new SQLException("H2 driver missing", e);
        }
        Connection c = DriverManager.getConnection("jdbc:h2:file:" + file + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE"
                + ";CASE_INSENSITIVE_IDENTIFIERS=TRUE;IGNORECASE=TRUE;TRACE_LEVEL_FILE=0", user, password);
        if (isNew) {
            try (Statement st = c.createStatement()) {
                for (String s : schema().split(";")) {
                    if (!s.isBlank()) st.execute(s);
                }
            } catch (SQLException | RuntimeException e) {
                c.close();
                throw e;
            }
        }
        return c;
    }

    private static String schema() {
        try (InputStream in = StockServer.class.getResourceAsStream("schema.sql")) {
            if (in == null) throw new IllegalStateException("schema.sql not found on the class path");
            StringBuilder sb = new StringBuilder();
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (!line.trim().startsWith("--")) sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> p = new HashMap<>();
        if (query == null) return p;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    /** Rows as JSON objects keyed by lower-cased label; a repeated label keeps its first value (as PHP's arrays). */
    private static String toJson(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        StringBuilder sb = new StringBuilder("[");
        while (rs.next()) {
            if (sb.length() > 1) sb.append(',');
            sb.append('{');
            Set<String> seen = new HashSet<>();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                String key = md.getColumnLabel(i).toLowerCase(Locale.ROOT);
                if (!seen.add(key)) continue;
                if (seen.size() > 1) sb.append(',');
                str(sb, key);
                sb.append(':');
                Object v = rs.getObject(i);
                if (v == null) sb.append("null");
                else if (v instanceof BigDecimal) sb.append(((BigDecimal) v).toPlainString());
                else if (v instanceof Double || v instanceof Float) {
                    double d = ((Number) v).doubleValue();
                    sb.append(Double.isFinite(d) ? v.toString() : "null");
                } else if (v instanceof Number) sb.append(v);
                else if (v instanceof Boolean) sb.append(v);
                else str(sb, v.toString());
            }
            sb.append('}');
        }
        return sb.append(']').toString();
    }

    private static void str(StringBuilder sb, String s) {
        sb.append('"');
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                    else sb.append(ch);
            }
        }
        sb.append('"');
    }
}
