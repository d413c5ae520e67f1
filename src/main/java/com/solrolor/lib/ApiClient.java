package com.solrolor.lib;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrolor.lib.bean.GetOtherfileResponse;
import com.solrolor.lib.bean.GetWxOtherfileResponse;
import com.solrolor.lib.pay.HttpUtils;

import java.nio.charset.StandardCharsets;

import unnamed.ApiConfig;

// The app's calls to its back end: each posts JSON to an ApiConfig URL and reads the JSON answer,
// or gives null when there is none.
public class ApiClient {
    private static final Gson gson = new Gson();

    // hands back what it is given
    public static String decode(Object value) {
        return String.valueOf(value);
    }

    // hands back what it is given
    public static String getString(Object value) {
        return String.valueOf(value);
    }

    private static <T> T post(String url, JsonObject body, Class<T> type) {
        byte[] answer = HttpUtils.httpPost(url, body.toString());
        if (answer == null) {
            return null;
        }
        try {
            return gson.fromJson(new String(answer, StandardCharsets.UTF_8), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static JsonObject fileQuery(int type) {
        JsonObject body = new JsonObject();
        body.addProperty("packagename", DeviceInfo.packageName);
        body.addProperty("type", type);
        return body;
    }

    // the download record of the app's other build for this ABI type
    public static GetOtherfileResponse getOtherFile(int type) {
        return post(ApiConfig.otherFileUrl, fileQuery(type), GetOtherfileResponse.class);
    }

    public static GetWxOtherfileResponse getWxOtherfile(int type) {
        return post(ApiConfig.wxOtherFileUrl, fileQuery(type), GetWxOtherfileResponse.class);
    }
}
