/*
 * Runs a blocking POST of URL-encoded form pairs and turns every outcome into a single string.
 * serviceCall checks connectivity first, then encodes the pairs with encode, writes them as a
 * fixed-length body and reads a 2xx reply with read. Exceptions are mapped to the sentinel strings
 * by type, and the connection is released on every path. Both public entry points differ only in
 * the log label they set.
 */
package com.alsania.apputil;

import android.content.Context;
import android.util.Log;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Blocking form request to the school service, for background threads. The answer is the response
 * body, or a sentinel the callers test: "INA" when the device is offline or the server cannot be
 * reached, "UH" when the host name is unknown, and "" for an HTTP error or any other failure. It
 * never returns null.
 */
public class ConnectionUtil {

    public static final String MODULE = "ConnectionUtil";
    /**
     * Static and shared by every instance and thread; it only labels log lines, and the latest
     * call sets it.
     */
    public static String TAG = "";

    /**
     * Both timeouts are in milliseconds: 30 s to connect and 60 s for each read.
     */
    private static final int CONNECT_TIMEOUT = 30000;
    private static final int READ_TIMEOUT = 60000;

    public ConnectionUtil() {
    }

    /**
     * @param method 1 = POST form, what every caller passes; the pairs always go as a POST form body
     */
    public String makeServiceCall(String url, int method, List<NameValuePair> params, Context context) {
        TAG = "makeServiceCall";
        return serviceCall(url, params, context);
    } // --- makeServiceCall()

    /**
     * Same request and results as makeServiceCall; used by the gallery loaders.
     */
    public String makeServiceCallNew(String url, int method, List<NameValuePair> params, Context context) {
        TAG = "makeServiceCallNew";
        return serviceCall(url, params, context);
    } // --- makeServiceCallNew()

    private String serviceCall(String url, List<NameValuePair> params, Context context) {
        // The offline check runs only when a context is given; with null the request is attempted
        // directly.
        if (context != null && !AppUtils.isOnline(context)) {
            return "INA";
        }
        HttpURLConnection connection = null;
        try {
            // The body is encoded before the connection is opened, so an encoding failure falls to
            // the generic catch and returns "" without any network traffic.
            byte[] body = encode(params).getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // The declared length must equal the bytes written below. It lets the body stream
            // without being buffered and sends it with a Content-Length header.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // getResponseCode sends the request if needed and waits for the status line, within
            // the read timeout.
            int code = connection.getResponseCode();
            // Anything outside 200..299 gives "", for example a 404, a 500 or an unfollowed 3xx
            // redirect.
            if (code < 200 || code > 299) {
                Log.e(MODULE, TAG + " HTTP " + code + " from " + url);
                return "";
            }
            // read closes the stream itself; disconnect in finally then releases the connection.
            return read(connection.getInputStream());
        } catch (UnknownHostException e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            return "UH";
        } catch (ConnectException | NoRouteToHostException | SocketTimeoutException e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            return "INA";
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            return "";
        } finally {
            // The connection is null only if opening it failed, so disconnect runs on every path
            // where a connection exists.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(List<NameValuePair> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        // No pairs give an empty body, which is sent as a POST with zero length.
        if (params == null) {
            return "";
        }
        for (NameValuePair pair : params) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            builder.append('=');
            // A null value is sent as an empty one. For example, the pairs ("a","x y") and
            // ("b",null) encode to a=x+y&b=.
            builder.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The body is copied in 8 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // The bytes are decoded only once they are all collected, so a multi-byte UTF-8
            // character split across two chunks still decodes correctly.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
