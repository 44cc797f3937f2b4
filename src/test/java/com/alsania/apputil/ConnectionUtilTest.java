/*
 * Runs an HTTP server on a free loopback port with two endpoints. One answers a fixed JSON body
 * and records the method and form body it received; the other always fails with status 500. Each
 * test posts through ConnectionUtil and checks either the exact reply and encoded form, or the
 * string returned for a failure. A host under the reserved .invalid suffix never resolves, which
 * gives the "UH" case. The hit counter lets the offline case prove that no request was sent, and
 * the server is created before and stopped after every test.
 */
package com.alsania.apputil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The form call the loaders make and the failure codes they test ("INA", "UH", ""). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionUtilTest {

    private HttpServer server;
    private String base;
    /**
     * Handlers run on the server's own thread, so the received body, method and hit count are held
     * in atomics that the test thread reads after the call returns.
     */
    private final AtomicReference<String> lastBody = new AtomicReference<>();
    private final AtomicReference<String> lastMethod = new AtomicReference<>();
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for any free port. base is built from the port actually bound,
        // after start() has run.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/svc/GetCurrentDateMessages", exchange -> {
            hits.incrementAndGet();
            lastMethod.set(exchange.getRequestMethod());
            try (InputStream in = exchange.getRequestBody()) {
                lastBody.set(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // The reply holds non-ASCII text, so the equality check shows the body comes back as
            // UTF-8 with nothing changed.
            byte[] reply = "{\"Status Code\":\"01\",\"CONTENT\":\"வணக்கம்\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/svc/Broken", exchange -> {
            hits.incrementAndGet();
            byte[] reply = "server error".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/svc/";
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once and releases its port before the next test.
        server.stop(0);
    }

    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private List<NameValuePair> params() {
        return new ArrayList<>(Arrays.asList(new BasicNameValuePair("SchoolCode", "SCH 1"),
                new BasicNameValuePair("PrevSyncDate", "2024-03-05")));
    }

    @Test
    public void formIsPostedAndTheBodyReturned() {
        String body = new ConnectionUtil().makeServiceCall(base + "GetCurrentDateMessages", 1, params(), context());
        assertEquals("{\"Status Code\":\"01\",\"CONTENT\":\"வணக்கம்\"}", body);
        assertEquals("POST", lastMethod.get());
        // The space in the school code is sent as '+', and the pairs keep their list order, as in
        // form URL encoding.
        assertEquals("SchoolCode=SCH+1&PrevSyncDate=2024-03-05", lastBody.get());

        // The second entry point must give the same text for the same call.
        String again = new ConnectionUtil().makeServiceCallNew(base + "GetCurrentDateMessages", 1, params(), context());
        assertEquals(body, again);
    }

    @Test
    public void failuresGiveTheSentinelsNeverNull() throws Exception {
        // HTTP error: empty text
        assertEquals("", new ConnectionUtil().makeServiceCall(base + "Broken", 1, params(), context()));

        // nothing listens on the port: the server cannot be reached
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port number that nothing listens
        // on. The connection is refused and the call gives "INA".
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("INA", new ConnectionUtil().makeServiceCall(
                "http://127.0.0.1:" + closedPort + "/svc/GetCurrentDateMessages", 1, params(), context()));

        // a host name that does not exist
        assertEquals("UH", new ConnectionUtil().makeServiceCall(
                "http://school-service.invalid/svc/GetCurrentDateMessages", 1, params(), context()));
    }

    @Test
    public void offlineDeviceMakesNoRequest() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. The unchanged hit count shows "INA"
        // was returned before any connection was tried.
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = hits.get();
        assertEquals("INA", new ConnectionUtil().makeServiceCall(base + "GetCurrentDateMessages", 1, params(), context()));
        assertEquals(before, hits.get());
    }
}
