package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server's own rules that the app's jobs rest on, over HTTP as the app sends them. */
public class StubServerTest {

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = new StubServer(0);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HttpURLConnection call(String method, String path, String auth, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBase() + path).openConnection();
        c.setRequestMethod(method);
        if (auth != null) c.setRequestProperty("Authorization", auth);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private JsonElement json(String method, String path, String auth, String body) throws IOException {
        HttpURLConnection c = call(method, path, auth, body);
        assertEquals(200, c.getResponseCode());
        return JsonParser.parseString(new String(bytes(c.getInputStream()), StandardCharsets.UTF_8));
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static String auth(String user, String pass) {
        return Base64.getEncoder().encodeToString((user + ":" + StubServer.md5(pass)).getBytes(StandardCharsets.UTF_8));
    }

    private String code(JsonElement e) {
        return e.getAsJsonObject().get("errorCode").getAsString();
    }

    /** POST /user as Regprofile2Fragment sends it: plain password, unpadded birthday, a region. */
    private String register(String nick, String mail) throws IOException {
        return code(json("POST", "/user", null, "{\"account\":{\"mail\":\"" + mail + "\",\"nickname\":\"" + nick
                + "\",\"password\":\"secreto\",\"status\":\"\",\"alarma\":\"\",\"created\":\"\"},"
                + "\"profile\":{\"name\":\"Ana\",\"birthday\":\"1990-3-7\",\"sex\":\"1\",\"place\":{\"pid\":\"11\",\"name\":\"Madrid\",\"childs\":[]},"
                + "\"education\":{\"id\":\"2\",\"name\":\"Secundaria\"},\"how\":\"\"},\"oauth\":\"\",\"timestamp\":\"\"}"));
    }

    @Test
    public void registrationThenLoginWithMd5BasicAuth() throws IOException {
        assertEquals("00", code(json("POST", "/usercredential", null, "{\"credential\":\"ana\",\"type\":\"nickname\"}")));
        assertEquals("00", register("ana", "ana@b.es"));

        JsonObject u = json("GET", "/user", auth("ana", "secreto"), null).getAsJsonObject();
        assertFalse(u.has("errorCode"));
        JsonObject account = u.getAsJsonObject("account");
        assertEquals(u.get("uid").getAsString(), account.get("uid").getAsString());
        assertEquals(0, account.getAsJsonObject("rol").get("prem").getAsInt());
        assertEquals("1990-03-07 00:00:00", u.getAsJsonObject("profile").get("birthday").getAsString());
        assertEquals("España", u.getAsJsonObject("profile").getAsJsonObject("place").getAsJsonObject("parent").get("name").getAsString());
        assertNotNull(u.getAsJsonObject("training").get("tid"));
        // the mail works as the user name too
        assertFalse(json("GET", "/user", auth("ana@b.es", "secreto"), null).getAsJsonObject().has("errorCode"));

        assertTrue(json("GET", "/user", auth("ana", "otra"), null).getAsJsonObject().has("errorCode"));
        assertEquals("31", code(json("POST", "/usercredential", null, "{\"credential\":\"ana@b.es\",\"type\":\"mail\"}")));
        assertEquals("31", register("ana", "otra@b.es"));
        assertEquals("31", register("otra", "ANA@b.es"));
    }

    @Test
    public void postedActionsMarkSessionGamesPlayedAndFinishIt() throws IOException {
        register("ana", "ana@b.es");
        String a = auth("ana", "secreto");
        JsonObject ses = json("GET", "/session?acc=0", a, null).getAsJsonObject().getAsJsonObject("session");
        JsonArray games = ses.getAsJsonArray("games");
        assertEquals(3, games.size());
        assertFalse(ses.get("finished").getAsBoolean());
        String uid = json("GET", "/user", a, null).getAsJsonObject().get("uid").getAsString();

        StringBuilder acts = new StringBuilder();
        for (int i = 0; i < games.size(); i++) {
            JsonObject g = games.get(i).getAsJsonObject();
            assertEquals("0", g.get("played").getAsString());
            assertEquals(3, g.getAsJsonObject("game").getAsJsonArray("areas").size());
            // the last game is skipped (score -1)
            acts.append(i == 0 ? "" : ",").append("{\"uid\":").append(uid).append(",\"game\":")
                    .append(g.getAsJsonObject("game").get("id").getAsInt()).append(",\"date\":\"2024-03-15 10:30:0")
                    .append(i).append("\",\"score\":").append(i == 2 ? -1 : 350).append(",\"time\":60,\"level\":3,\"dbid\":")
                    .append(i).append(",\"accessible\":0}");
        }
        String body = "{\"actions\":[" + acts + "]}";
        assertEquals("00", code(json("POST", "/action", a, body)));
        // the app re-sends a batch that got no answer: counted once
        assertEquals("00", code(json("POST", "/action", a, body)));

        ses = json("GET", "/session?acc=0", a, null).getAsJsonObject().getAsJsonObject("session");
        assertTrue(ses.get("finished").getAsBoolean());
        assertNotNull(ses.get("nextSession"));
        assertEquals(1, ses.get("gameSkipped").getAsInt());
        assertEquals("1", ses.getAsJsonArray("games").get(0).getAsJsonObject().get("played").getAsString());
        assertEquals("2", ses.getAsJsonArray("games").get(2).getAsJsonObject().get("played").getAsString());

        // stats come from those actions
        JsonArray stats = json("GET", "/stats?tipo=siempre", a, null).getAsJsonArray();
        assertEquals(5, stats.size());
        for (JsonElement st : stats)
            if (st.getAsJsonObject().getAsJsonObject("area").get("sid").getAsInt() == 5)
                assertEquals(350.0, st.getAsJsonObject().get("index").getAsDouble(), 0.01);
    }

    @Test
    public void couponAndPurchaseRefusedUnlessRegistered() throws IOException {
        register("ana", "ana@b.es");
        String a = auth("ana", "secreto");
        assertNotEquals("00", code(json("POST", "/cupon", a, "{\"cupon\":\"REGALO\"}")));
        assertNotEquals("00", code(json("POST", "/android", a, "{\"token\":\"tk\",\"purchaseData\":\"{}\",\"signature\":\"s\"}")));
        assertEquals(0, json("GET", "/user", a, null).getAsJsonObject().getAsJsonObject("account").getAsJsonObject("rol").get("prem").getAsInt());

        server.registerCoupon("REGALO");
        assertEquals("00", code(json("POST", "/cupon", a, "{\"cupon\":\"REGALO\"}")));
        assertEquals(1, json("GET", "/user", a, null).getAsJsonObject().getAsJsonObject("account").getAsJsonObject("rol").get("prem").getAsInt());
        assertNotEquals("00", code(json("POST", "/cupon", a, "{\"cupon\":\"REGALO\"}")));

        server.registerPurchase("tk");
        assertEquals("00", code(json("POST", "/android", a, "{\"token\":\"tk\"}")));
        // a purchase validated before is consumed on the device
        assertEquals("03", code(json("POST", "/android", a, "{\"token\":\"tk\"}")));
    }

    @Test
    public void gameZipHoldsTheGameScript() throws IOException {
        register("ana", "ana@b.es");
        assertEquals(401, call("GET", "/downloadgame/runas", null, null).getResponseCode());
        HttpURLConnection c = call("GET", "/downloadgame/runas", auth("ana", "secreto"), null);
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentLength() > 0);
        Map<String, String> files = new HashMap<>();
        try (ZipInputStream z = new ZipInputStream(c.getInputStream())) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; )
                files.put(e.getName(), new String(bytes(z), StandardCharsets.UTF_8));
        }
        assertTrue(files.get("runas.js").contains("UbFinGame"));
        assertTrue(files.get("runas.js").contains("\"runas\""));
        assertTrue(files.containsKey("xph_accesible.js"));
        assertFalse(files.containsKey("index.html"));
    }
}
