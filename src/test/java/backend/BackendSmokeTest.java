/*
 * Drives the test backend over real HTTP with OkHttp. BackendServer.start gives the base URL, and
 * the test registers a customer, sees a wrong password refused, logs in to get a bearer token, and
 * uses that token for a single-ticket search. The private post helper sends each JSON body, adds
 * the Authorization header only when a token is given, and writes the HTTP code into the parsed
 * reply as a status property, so each step reads both from one object.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registers and logs in on the replacement backend, then searches tickets over HTTP. */
public class BackendSmokeTest {
    private static final MediaType JSON = MediaType.get("application/json");
    private final OkHttpClient http = new OkHttpClient();

    private JsonObject post(String url, String token, String body) throws Exception {
        Request.Builder b = new Request.Builder().url(url).post(RequestBody.create(body, JSON));
        if (token != null) b.header("Authorization", "Bearer " + token);
        try (Response r = http.newCall(b.build()).execute()) {
            // The body is read and parsed before the response closes; a reply that is not a JSON
            // object makes getAsJsonObject throw, failing the test.
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            o.addProperty("status", r.code());
            return o;
        }
    }

    @Test
    public void logsInAndSearchesTickets() throws Exception {
        String base = BackendServer.start();
        assertTrue(base.endsWith("/api/v3/pico/"));
        // The register reply is not inspected; the successful login further down is what shows the
        // account exists.
        post(base + "train/customer/register", null,
                "{\"email\":\"smoke@example.com\",\"password\":\"secret123\",\"password-repeated\":\"secret123\",\"firstname\":\"S\",\"lastname\":\"T\"}");
        assertEquals(400, post(base + "train/customer/login", null, "{\"email\":\"smoke@example.com\",\"password\":\"wrong-pass1\"}")
                .get("status").getAsInt());
        JsonObject login = post(base + "train/customer/login", null, "{\"email\":\"smoke@example.com\",\"password\":\"secret123\"}");
        String token = login.getAsJsonObject("data").get("token").getAsString();
        assertFalse(token.isEmpty());

        // A fixed day: the backend cancels some runs by date, and a cancelled first train has no fares.
        String day = "2030-03-05";
        JsonObject search = post(base + "train/ticket/search", token, "{\"journey-type\":\"SINGLE\",\"origin-nlc\":\"1444\","
                + "\"destination-nlc\":\"2968\",\"outward-time\":\"" + day + "T08:00:00\",\"adults\":1}");
        JsonObject first = search.getAsJsonObject("data").getAsJsonArray("outward-services").get(0).getAsJsonObject();
        // The search asks for trains from 08:00 and expects the first service at 09:00 that day,
        // in the form ApiHandlers.utc gives that local time.
        assertEquals(ApiHandlers.utc(java.time.LocalDateTime.parse(day + "T09:00:00")), first.get("departure-time").getAsString());
        assertTrue(first.getAsJsonObject("single-fares").getAsJsonArray("standard-class").size() > 0);
    }
}
