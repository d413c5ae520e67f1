/*
 * Client for the back end. Each public call builds a request body from DeviceInfo and its
 * arguments. post or get sends it through HttpUtils, and read turns the UTF-8 answer into a Gson
 * type. Every call runs synchronously, so it belongs on a worker thread such as LoginThread.
 * DeviceInfo.init must run first, or the package name, version and device fields go out empty or
 * zero.
 */
package com.solrolor.lib;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetOtherfileResponse;
import com.solrolor.lib.bean.GetIsPayRequest;
import com.solrolor.lib.bean.GetIsPayResponse;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.GetWxOtherfileResponse;
import com.solrolor.lib.bean.LoginRequest;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoAppUserRequest;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeResponse;
import com.solrolor.lib.bean.UserlogoutResponse;
import com.solrolor.lib.pay.HttpUtils;

import java.nio.charset.StandardCharsets;

import unnamed.ApiConfig;

// The app's calls to its back end: each posts JSON to an ApiConfig URL and reads the JSON answer,
// or gives null when there is none.
public class ApiClient {
    /**
     * One Gson instance serves every call; it is shared across threads and keeps no state between
     * requests.
     */
    private static final Gson gson = new Gson();

    // hands back what it is given
    public static String decode(Object value) {
        return String.valueOf(value);
    }

    // hands back what it is given
    public static String getString(Object value) {
        return String.valueOf(value);
    }

    private static <T> T post(String url, Object body, Class<T> type) {
        // The body can be a bean or a JsonObject; Gson writes either as JSON text.
        return read(HttpUtils.httpPost(url, gson.toJson(body)), type);
    }

    private static <T> T get(String url, Class<T> type) {
        return read(HttpUtils.httpGet(url), type);
    }

    private static <T> T read(byte[] answer, Class<T> type) {
        // A null answer means HttpUtils gave nothing back, and it becomes a null result instead of
        // an exception.
        if (answer == null) {
            return null;
        }
        try {
            // Gson returns null for empty text, so an empty answer also gives null.
            return gson.fromJson(new String(answer, StandardCharsets.UTF_8), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shared base body for the file-record calls and for saveOrder: packagename plus a type
     * number.
     */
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

    private static String channelQuery(String url) {
        // The URL template must take three string placeholders in this order: package name,
        // channel code, version name.
        return String.format(url, DeviceInfo.packageName, ApiConfig.channelCode, DeviceInfo.versionName);
    }

    public static ChannelInfoResponse fetchChannelInfo() {
        return get(channelQuery(ApiConfig.channelInfoUrl), ChannelInfoResponse.class);
    }

    public static ChanelMessageResponse fetchMessage() {
        return get(channelQuery(ApiConfig.channelMsgUrl), ChanelMessageResponse.class);
    }

    // the customer-service details as the back end sends them
    public static String fetchKfInfo() {
        byte[] answer = HttpUtils.httpGet(String.format(ApiConfig.kfInfoUrl, DeviceInfo.packageName));
        // The text is returned raw, not parsed, so the caller decides how to read it.
        return answer == null ? null : new String(answer, StandardCharsets.UTF_8);
    }

    public static GetSplashADResponse fetchSplashAd() {
        return post(ApiConfig.splashAdUrl, orderQuery(), GetSplashADResponse.class);
    }

    /**
     * The device fields go out for the order, splash and upgrade calls. androidver is sent as
     * text, for example SDK 30 becomes "30", and uniqueid is DeviceInfo.customizedId.
     */
    private static OrderInfoAppUserRequest orderQuery() {
        OrderInfoAppUserRequest request = new OrderInfoAppUserRequest();
        request.setPackagename(DeviceInfo.packageName);
        request.setVercode(DeviceInfo.versionCode);
        request.setModel(DeviceInfo.model);
        request.setImei(DeviceInfo.imei);
        request.setUniqueid(DeviceInfo.customizedId);
        request.setAndroidver(String.valueOf(DeviceInfo.sdkVersion));
        return request;
    }

    public static OrderInfoResponse fetchOrderInfo() {
        return post(ApiConfig.newOrderInfoUrl, orderQuery(), OrderInfoResponse.class);
    }

    public static OrderInfoResponse fetchOrderInfoForUser(String uid, String token) {
        // Starts from the same device fields as fetchOrderInfo and adds the account's uid and
        // token.
        OrderInfoAppUserRequest request = orderQuery();
        request.setUid(uid);
        request.setToken(token);
        return post(ApiConfig.newOrderInfoAppUserUrl, request, OrderInfoResponse.class);
    }

    // a new unpaid order for the product: its prepay id and the rest of WeChat's pay request
    public static JsonObject saveOrder(String uid, String token, int type) {
        // Reuses fileQuery, so the body carries packagename and type and then uid and token; the
        // answer is kept as a raw JsonObject.
        JsonObject body = fileQuery(type);
        body.addProperty("uid", uid);
        body.addProperty("token", token);
        return post(ApiConfig.saveOrderUrl, body, JsonObject.class);
    }

    public static GetIsPayResponse isPay(String uid, String token, String prepayId) {
        GetIsPayRequest request = new GetIsPayRequest();
        request.setPackagename(DeviceInfo.packageName);
        request.setVercode(DeviceInfo.versionCode);
        request.setUid(uid);
        request.setToken(token);
        request.setPrepayId(prepayId);
        // The prepay id ties this check to the order that saveOrder created.
        return post(ApiConfig.isPayUrl, request, GetIsPayResponse.class);
    }

    /**
     * Account body shared by requestCode and login; login adds only the code on top of it.
     */
    private static LoginRequest account(String username) {
        LoginRequest request = new LoginRequest();
        request.setUsername(username);
        request.setPackagename(DeviceInfo.packageName);
        request.setVercode(DeviceInfo.versionCode);
        request.setModel(DeviceInfo.model);
        request.setImei(DeviceInfo.imei);
        request.setAndroidid(DeviceInfo.androidId);
        request.setUniqueid(DeviceInfo.customizedId);
        return request;
    }

    // asks the back end to send the user a verification code
    public static JsonObject requestCode(String username) {
        return post(ApiConfig.verificationCodeUrl, account(username), JsonObject.class);
    }

    public static LoginResponse login(String username, String code) {
        LoginRequest request = account(username);
        request.setMcode(code);
        return post(ApiConfig.loginUrl, request, LoginResponse.class);
    }

    public static UserlogoutResponse logout(String uid, String token) {
        // Hand-built body with the session's uid and token and the app's package and version code.
        JsonObject body = new JsonObject();
        body.addProperty("uid", uid);
        body.addProperty("token", token);
        body.addProperty("packagename", DeviceInfo.packageName);
        body.addProperty("vercode", DeviceInfo.versionCode);
        return post(ApiConfig.logoutUrl, body, UserlogoutResponse.class);
    }

    // the app's latest release as the back end knows it
    public static UpgradeResponse fetchUpgrade() {
        // Sends the same device fields as the order query, so the back end can compare versionCode
        // against its latest release.
        return post(ApiConfig.upgradeUrl, orderQuery(), UpgradeResponse.class);
    }
}
