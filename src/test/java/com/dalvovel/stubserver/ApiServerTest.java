package com.dalvovel.stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/** The stand-in server's own rules: sign-up, OTP, sessions, and the app's multipart uploads. */
public class ApiServerTest {

    private ApiServer api;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start(0);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private JsonObject post(String... nameValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < nameValues.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(nameValues[i]).append('=')
                    .append(URLEncoder.encode(nameValues[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create(api.apiUrl()))
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        return JsonParser.parseString(http.send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private JsonObject login(String otp) throws Exception {
        return post("model", "login", "mobileNo", "9800000001", "otp", otp, "gcmId", "", "userName", "Ravi",
                "userLatitude", "0.0", "userLongitude", "0.0", "userAddress", "Anand, Gujarat", "userLastName", "Patel",
                "emailId", "", "countryCode", "91", "selectedLanguage", "1");
    }

    @Test
    public void signUpNeedsANumberAndLoginNeedsTheIssuedOtpOnce() throws Exception {
        assertEquals(0, post("model", "registration", "countryCode", "91", "mobileNo", "", "emailId", "").get("returnCode").getAsInt());
        assertEquals(1, post("model", "registration", "countryCode", "91", "mobileNo", "9800000001", "emailId", "").get("returnCode").getAsInt());
        String otp = api.lastOtp("9800000001");
        assertNotNull(otp);

        JsonObject wrong = login(otp.equals("0000") ? "1111" : "0000");
        assertEquals(0, wrong.get("returnCode").getAsInt());

        JsonObject right = login(otp);
        assertEquals(1, right.get("returnCode").getAsInt());
        assertEquals("Gujarat", right.getAsJsonObject("data").get("userStateName").getAsString());
        assertEquals(0, login(otp).get("returnCode").getAsInt());
    }

    @Test
    public void onlyAnIssuedSessionOpensTheOtherModels() throws Exception {
        post("model", "registration", "countryCode", "91", "mobileNo", "9800000001", "emailId", "");
        JsonObject data = login(api.lastOtp("9800000001")).getAsJsonObject("data");
        String userId = data.get("userId").getAsString();
        String token = data.get("accessToken").getAsString();

        assertEquals(1, post("model", "stateList", "userId", userId, "userAuthenticationCode", token).get("returnCode").getAsInt());
        assertEquals(2, post("model", "stateList", "userId", userId, "userAuthenticationCode", token + "x").get("returnCode").getAsInt());
        assertEquals(2, post("model", "stateList", "userId", "1", "userAuthenticationCode", token).get("returnCode").getAsInt());
    }

    @Test
    public void aPhotoUploadedAsTheAppSendsItIsServedBackUnchanged() throws Exception {
        post("model", "registration", "countryCode", "91", "mobileNo", "9800000001", "emailId", "");
        JsonObject data = login(api.lastOtp("9800000001")).getAsJsonObject("data");
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 0, 42, 13, 10};
        String boundary = "===1===";
        // Laid out as WebServiceCall.MultipartUtility writes it, with its extra line break before the closing boundary.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[][] fields = {{"userId", data.get("userId").getAsString()},
                {"userAuthenticationCode", data.get("accessToken").getAsString()}, {"model", "updateProfile"},
                {"firstName", "Ravi"}, {"userLastName", "Patel"}, {"removeImage", "1"}};
        for (String[] f : fields) {
            body.writeBytes(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0]
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + f[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.writeBytes(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"profilePic\"; filename=\"me.png\"\r\n"
                + "Content-Transfer-Encoding: binary\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.writeBytes(photo);
        body.writeBytes(("\r\n\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpRequest upload = HttpRequest.newBuilder(URI.create(api.apiUrl()))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build();
        JsonObject reply = JsonParser.parseString(http.send(upload, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();

        assertEquals(1, reply.get("returnCode").getAsInt());
        String url = reply.getAsJsonObject("data").get("profilePicture").getAsString();
        assertArrayEquals(photo, http.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray()).body());
    }
}
