package com.solrolor.lib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

// A test's own calls to the back end's stand-in (stubs/backend/server.py).
public class Backend {
    private static final String ADMIN = "https://api.service.example/admin/";

    static String call(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ADMIN + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                text.write(buffer, 0, read);
            }
            return text.toString("UTF-8");
        }
    }

    // the record the back end keeps for this endpoint and key (package name, or package/type)
    public static void hold(String endpoint, String key, String json) throws Exception {
        call("PUT", "hold/" + endpoint + "/" + key, json);
    }

    public static void markPaid(String prepayId, String orderJson) throws Exception {
        call("PUT", "paid/" + prepayId, orderJson);
    }

    public static String lastCode(String username) throws Exception {
        return call("GET", "code/" + URLEncoder.encode(username, "UTF-8"), null).replaceAll(".*\"code\": \"(\\d+)\".*", "$1");
    }

    // the prepay id of the last order the app made
    public static String lastOrder() throws Exception {
        return call("GET", "orders", null).replaceAll(".*\"(\\w+)\"\\]$", "$1");
    }

    // lets the back-end sync that the app's start began finish, so that it cannot overwrite
    // what a test sets up
    public static void awaitStartSync() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof DataSyncThread) {
                thread.join();
            }
        }
    }
}
