/*
 * Stand-in for the BAMS PHP backend (bams3mobilesales/*.php for Volley, bamsdashboard2020/*.php for Retrofit),
 * which cannot be had here. A small HTTP server (com.sun.net.httpserver) over an in-memory H2 database loaded from
 * seed.sql: each endpoint maps the request's form or query fields to SQL, and the rows to the JSON the app reads.
 * The app reaches it through the bams.server setting (host:port), and its news feed through bams.rss, which start()
 * sets. An endpoint that returns a String sends it as it is (the RSS feed's XML).
 */
package com.valrebex.bams.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    interface Endpoint {
        Object handle(Map<String, String> p) throws SQLException;
    }

    private static StandInServer running;

    private final Connection db;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    /** Starts the server once (on a free loopback port) and points bams.server at it. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            running = new StandInServer();
        }
        System.setProperty("bams.server", "127.0.0.1:" + running.http.getAddress().getPort());
        System.setProperty("bams.rss", "http://127.0.0.1:" + running.http.getAddress().getPort() + "/exampledealer");
        return running;
    }

    private StandInServer() throws Exception {
        db = DriverManager.getConnection("jdbc:h2:mem:bams;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1");
        reset();
        SignEndpoints.register(this);
        PipelineEndpoints.register(this);
        OpportunityEndpoints.register(this);
        FollowUpEndpoints.register(this);
        DashboardEndpoints.register(this);
        HomeEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            Endpoint endpoint = endpoints.get(path);
            int status = 200;
            String body;
            try {
                if (endpoint == null) {
                    status = 404;
                    body = "not found: " + path;
                } else {
                    synchronized (this) {
                        Object reply = endpoint.handle(params);
                        body = reply instanceof String ? (String) reply : new Gson().toJson(reply);
                    }
                }
            } catch (Exception e) {
                status = 500;
                body = String.valueOf(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
    }

    /** Drops every table and loads seed.sql again. */
    public synchronized void reset() throws SQLException {
        try (PreparedStatement st = db.prepareStatement("DROP ALL OBJECTS")) {
            st.execute();
        }
        try (PreparedStatement st = db.prepareStatement("RUNSCRIPT FROM 'classpath:/seed.sql'")) {
            st.execute();
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Rows of a query, every value as a string ("" for SQL NULL), keyed by lower-case column label. */
    public synchronized List<Map<String, Object>> query(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= n; i++) {
                    String v = rs.getString(i);
                    row.put(rs.getMetaData().getColumnLabel(i), v == null ? "" : v);
                }
                rows.add(row);
            }
            return rows;
        }
    }

    /** The first row of a query, or null. */
    Map<String, Object> one(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> rows = query(sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Runs an insert, update or delete; returns the number of rows changed. */
    public synchronized int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = prepare(sql, args)) {
            return st.executeUpdate();
        }
    }

    private PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            st.setObject(i + 1, args[i]);
        }
        return st;
    }

    /** The {success, message} reply of the PHP scripts. */
    static Map<String, Object> result(int success, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", success);
        r.put("message", message);
        return r;
    }
}
