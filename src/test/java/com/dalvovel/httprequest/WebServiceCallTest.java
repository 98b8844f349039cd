/*
 * Tests WebServiceCall's form encoding and its POST to a local com.sun HttpServer, whose address
 * reaches the app through the system property dalvovel.apiUrl. serve starts the server, sets the
 * property and hands back a one-slot array that the handler fills with the request it received;
 * tearDown clears the property and stops any server, so each test starts clean. The tests cover a
 * 200 reply, a 500 status and a refused connection, and they read the static WebServiceCall.status
 * after each call.
 */
package com.dalvovel.httprequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebServiceCallTest {

    /**
     * Stays null in tests that never call serve, which tearDown checks before stopping it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // Cleared so a later test cannot post to the port of a server that has stopped.
        System.clearProperty("dalvovel.apiUrl");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The null userId exercises how a missing value is encoded.
     */
    private static List<WebServiceValuesDTO> values() {
        return new ArrayList<>(Arrays.asList(
                new WebServiceValuesDTO("model", "newsList"),
                new WebServiceValuesDTO("searchKey", "wheat & rice"),
                new WebServiceValuesDTO("userId", null)));
    }

    @Test
    public void formEncodesValuesAndLeavesNullEmpty() {
        // Spaces become '+', '&' becomes %26, and the null value gives an empty value after '='.
        assertEquals("model=newsList&searchKey=wheat+%26+rice&userId=",
                WebServiceCall.format(values(), "UTF-8"));
    }

    /**
     * Starts a server on a free local port, answering every request with the given status and
     * body, and records the last request body; the app's API address is pointed at it.
     */
    private String[] serve(final int status, final String reply) throws Exception {
        // A one-element array, because the handler lambda cannot assign a local variable; it holds
        // the last request only.
        final String[] received = new String[1];
        // Port 0 makes the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            // Recorded as "METHOD path body", the form the post test compares against.
            received[0] = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + body.toString("UTF-8");
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // Passing the byte count sends a fixed Content-Length, and closing the stream ends the
            // exchange.
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        System.setProperty("dalvovel.apiUrl",
                "http://localhost:" + server.getAddress().getPort() + "/v8/user/");
        return received;
    }

    @Test
    public void postsTheFormToTheConfiguredServerAndReturnsItsReply() throws Exception {
        String[] received = serve(200, "{\"returnCode\":1,\n\"message\":\"ok\"}");

        String reply = WebServiceCall.WebService(values());

        // The server sends a line break between the fields, but the returned text has none, so the
        // reply comes back with its lines joined.
        assertEquals("{\"returnCode\":1,\"message\":\"ok\"}", reply);
        assertEquals("POST /v8/user/ model=newsList&searchKey=wheat+%26+rice&userId=", received[0]);
        // status keeps the HTTP code of the last response.
        assertEquals(200, WebServiceCall.status);
    }

    @Test
    public void statusOtherThanOkGivesNull() throws Exception {
        serve(500, "error");

        // A status other than 200 gives null, yet the code is still stored in status.
        assertNull(WebServiceCall.WebService(values()));
        assertEquals(500, WebServiceCall.status);
    }

    @Test
    public void failedConnectionGivesTheFixedReturnCode404Reply() throws Exception {
        int closedPort;
        // The socket takes a free port and is closed at once, so nothing is likely to listen there
        // and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("dalvovel.apiUrl", "http://localhost:" + closedPort + "/v8/user/");

        // A refused connection gives this fixed JSON text rather than null or an exception.
        assertEquals("{\"returnCode\":404,\"message\":\"Internet connection is slow\",\"data\":{}}",
                WebServiceCall.WebService(values()));
    }
}
