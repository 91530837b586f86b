/*
 * Stand-in for the app's server, which can't be had: the "mobapi" HTTP API that
 * data/api/MobapiHttp.java calls and the game zips of helpers/GameDownloader.java. It speaks the
 * API those files expect (raw base64 "nickname-or-mail:md5(password)" auth, errors as
 * {"errorCode","error"} inside a 200 reply, "00" = ok, "31" = taken nickname/mail), keeps its state
 * in memory and computes every reply from it. Seed catalogue and game sources: stubs/server/data.
 * Nobody is made premium: coupons are refused unless a test registers them first (registerCoupon),
 * and Google Play purchases always.
 * Run by itself: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=stubserver.StubServer -Dexec.args=8080
 * and point the app at it with -Dalrovio.server=http://127.0.0.1:8080/mobapi
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    private static final DateTimeFormatter FECHA = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter FECHA_DG = DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm:ss");

    private final File dataDir;
    private final int wantedPort;
    private HttpServer http;
    private final Gson gson = new Gson();
    private JsonObject cat;

    private final Map<Integer, Usuario> users = new LinkedHashMap<>();
    private final List<JsonObject> actions = new ArrayList<>();
    private final Set<String> actionKeys = new HashSet<>();
    private final Map<String, Integer> oauth = new HashMap<>();
    private final Map<String, Integer> coupons = new HashMap<>();
    private int nextUid = 1, nextSesid = 1;

    static class Usuario {
        int uid, tid, prem, sesiones;
        String mail, nickname, md5, status = "1", alarma = "0", created;
        LocalDateTime downgrade;
        JsonObject profile = new JsonObject(), alerts = new JsonObject();
        Sesion ses;
    }

    static class Sesion {
        int sesid, tid, skipped;
        boolean finished;
        String next;
        int[] games, played;
    }

    public StubServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.wantedPort = port;
    }

    /** Data from stubs/server/data under the working directory (the project root). */
    public StubServer(int port) {
        this(new File("stubs/server/data"), port);
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) and returns the port. */
    public int start() throws IOException {
        cat = JsonParser.parseString(leer("catalogue.json")).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
        http.createContext("/mobapi", this::handle);
        http.start();
        return getPort();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the app's "alrovio.server" setting. */
    public String getBase() {
        return "http://127.0.0.1:" + getPort() + "/mobapi";
    }

    public void stop() {
        http.stop(0);
    }

    /** Test-only: a coupon code that POST /cupon then accepts once; premium for life. */
    public synchronized void registerCoupon(String code) {
        registerCoupon(code, 0);
    }

    /** Test-only: the same, premium for that many days (0 = for life). */
    public synchronized void registerCoupon(String code, int days) {
        coupons.put(code, days);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 1 ? new File(args[1]) : new File("stubs/server/data"),
                args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("Servidor sustituto en " + s.getBase());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().substring("/mobapi".length()).split("/");
        String m = ex.getRequestMethod();
        Object r;
        try {
            JsonObject body = new JsonObject();
            if (!m.equals("GET")) {
                JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
            }
            r = route(m, p, query(ex.getRequestURI().getRawQuery()), body,
                    auth(ex.getRequestHeaders().getFirst("Authorization")));
            if (r == null) r = err("02", "No existe");
        } catch (RuntimeException e) {
            r = err("02", "Datos no válidos: " + e);
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (r instanceof byte[]) {
            out = (byte[]) r;
            type = "application/zip";
        } else if (r instanceof Integer) {
            status = (Integer) r;
            out = new byte[0];
        } else {
            out = (r instanceof String ? (String) r : gson.toJson(r)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String m, String[] p, Map<String, String> q, JsonObject b, Usuario u) {
        String res = p.length > 1 ? p[1] : "", id = p.length > 2 ? p[2] : null;
        switch (m + " " + res) {
            case "GET user": return u == null ? err("01", "Usuario o contraseña incorrectos") : user(u);
            case "POST user": return registrar(b);
            case "PUT account": return own(u, id) ? cuenta(u, b) : err("01", "No autorizado");
            case "PUT profile":
                if (!own(u, id)) return err("01", "No autorizado");
                perfil(u, b);
                return ok("Perfil guardado");
            case "POST passrecov":
                Usuario v = buscar(s(b, "mail"));
                return v != null && v.mail.equalsIgnoreCase(s(b, "mail"))
                        ? ok("Te hemos enviado un correo para recuperar tu contraseña") : err("01", "Ese mail no está registrado");
            case "POST usercredential":
                return buscar(s(b, "credential")) != null ? err("31", "Ya está en uso") : ok("Disponible");
            case "POST useroauth": return useroauth(u, b);
            case "GET session": return u == null ? err("01", "No autorizado") : sesion(u, "1".equals(q.get("acc")));
            case "POST action": return accion(u, b);
            case "GET games":
                if (id != null) return juegoRecords(u, Integer.parseInt(id));
                JsonArray gs = new JsonArray();
                for (JsonElement g : cat.getAsJsonArray("games"))
                    if (!"1".equals(q.get("acc")) || g.getAsJsonObject().get("accessible").getAsBoolean())
                        gs.add(juego(g.getAsJsonObject().get("id").getAsInt()));
                return gs;
            case "GET daygame":
                JsonArray todos = cat.getAsJsonArray("games");
                return juego(todos.get(LocalDate.now().getDayOfYear() % todos.size()).getAsJsonObject().get("id").getAsInt());
            case "GET area": return cat.get("areas");
            case "GET place": return cat.get("places");
            case "GET education": return id == null ? cat.get("educations") : porId("educations", "id", id);
            case "GET training": return id == null ? cat.get("trainings") : porId("trainings", "tid", id);
            case "POST training": return entrenamiento(u, b);
            case "GET stats": return u == null ? err("01", "No autorizado") : stats(u, q.get("tipo"));
            case "GET statevolution":
                return u == null ? err("01", "No autorizado") : evolucion(u, Integer.parseInt(id), Integer.parseInt(q.getOrDefault("dur", "0")));
            case "GET stattypes": return cat.get("stattypes");
            case "GET alerts": return u == null ? err("01", "No autorizado") : u.alerts;
            case "PUT alerts":
                if (!own(u, id)) return err("01", "No autorizado");
                for (Map.Entry<String, JsonElement> e : b.entrySet())
                    if (!e.getKey().startsWith("error")) u.alerts.add(e.getKey(), e.getValue());
                return ok("Alertas guardadas");
            case "POST cupon":
                if (u == null) return err("01", "No autorizado");
                Integer dias = coupons.remove(s(b, "cupon"));
                if (dias == null) return err("01", "El cupón no es válido");
                u.prem = 1;
                u.downgrade = dias == 0 ? null : LocalDateTime.now().plusDays(dias);
                return ok("Cupón canjeado: ya eres premium");
            case "GET android":
                if (u == null) return err("01", "No autorizado");
                JsonObject n = new JsonObject();
                n.addProperty("nn", Long.toHexString(new Random().nextLong() & Long.MAX_VALUE));
                n.addProperty("p", id);
                n.addProperty("timestamp", LocalDateTime.now().format(FECHA_DG));
                return n;
            case "POST android": return err("01", u == null ? "No autorizado" : "Compra no válida");
            case "GET niveles": return u == null ? err("01", "No autorizado") : "{\"nivel\":" + nivel(u, Integer.parseInt(id)) + "}";
            case "GET downloadgame": return u == null ? (Object) 401 : zip(id);
            default: return 404;
        }
    }

    // ---- cuentas ----

    private Usuario auth(String h) {
        if (h == null || h.isEmpty()) return null;
        String c = new String(Base64.getMimeDecoder().decode(h), StandardCharsets.UTF_8);
        int i = c.lastIndexOf(':');
        Usuario u = i < 0 ? null : buscar(c.substring(0, i));
        return u != null && u.md5.equalsIgnoreCase(c.substring(i + 1)) ? u : null;
    }

    /** By nickname or mail. */
    private Usuario buscar(String nombre) {
        for (Usuario u : users.values())
            if (u.nickname.equalsIgnoreCase(nombre) || u.mail.equalsIgnoreCase(nombre)) return u;
        return null;
    }

    private boolean own(Usuario u, String id) {
        return u != null && String.valueOf(u.uid).equals(id);
    }

    private JsonObject registrar(JsonObject b) {
        JsonObject ac = b.getAsJsonObject("account");
        String mail = s(ac, "mail"), nick = s(ac, "nickname"), pass = s(ac, "password");
        if (vacio(mail) || vacio(nick) || vacio(pass)) return err("02", "Faltan el mail, el nickname o la contraseña");
        if (buscar(mail) != null || buscar(nick) != null) return err("31", "Mail o nickname ya en uso");
        Usuario u = new Usuario();
        u.uid = nextUid++;
        u.mail = mail;
        u.nickname = nick;
        u.md5 = md5(pass);
        u.created = LocalDateTime.now().format(FECHA);
        u.tid = cat.getAsJsonArray("trainings").get(0).getAsJsonObject().get("tid").getAsInt();
        for (String d : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday", "interval", "status"})
            u.alerts.addProperty(d, "0");
        perfil(u, b.getAsJsonObject("profile"));
        users.put(u.uid, u);
        return ok("Usuario registrado");
    }

    /** "" leaves a field unchanged. */
    private JsonObject cuenta(Usuario u, JsonObject b) {
        String mail = s(b, "mail"), nick = s(b, "nickname");
        for (String c : new String[]{mail, nick}) {
            Usuario v = vacio(c) ? null : buscar(c);
            if (v != null && v != u) return err("31", "Mail o nickname ya en uso");
        }
        if (!vacio(mail)) u.mail = mail;
        if (!vacio(nick)) u.nickname = nick;
        if (!vacio(s(b, "password"))) u.md5 = md5(s(b, "password"));
        if (!vacio(s(b, "alarma"))) u.alarma = s(b, "alarma");
        if (!vacio(s(b, "status"))) u.status = s(b, "status");
        return ok("Datos guardados");
    }

    private void perfil(Usuario u, JsonObject b) {
        for (String k : new String[]{"name", "sex", "campanya", "how"})
            if (s(b, k) != null) u.profile.addProperty(k, s(b, k));
        if (s(b, "birthday") != null) {
            String[] d = s(b, "birthday").split(" ")[0].split("-");
            LocalDate f = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
            u.profile.addProperty("birthday", f.atStartOfDay().format(FECHA));
        }
        if (b.has("place")) u.profile.addProperty("place", s(b.getAsJsonObject("place"), "pid"));
        if (b.has("education")) u.profile.addProperty("education", s(b.getAsJsonObject("education"), "id"));
    }

    private JsonObject user(Usuario u) {
        if (u.downgrade != null && LocalDateTime.now().isAfter(u.downgrade)) u.prem = 0;
        JsonObject rol = new JsonObject();
        rol.addProperty("rolId", u.prem == 1 ? "3" : "2");
        rol.addProperty("name", u.prem == 1 ? "premium" : "usuario");
        rol.addProperty("prem", u.prem);
        JsonObject ac = new JsonObject();
        ac.addProperty("uid", u.uid);
        ac.addProperty("mail", u.mail);
        ac.addProperty("nickname", u.nickname);
        ac.addProperty("status", u.status);
        ac.addProperty("alarma", u.alarma);
        ac.addProperty("created", u.created);
        ac.add("rol", rol);
        JsonObject pf = u.profile.deepCopy();
        pf.addProperty("pid", String.valueOf(u.uid));
        pf.addProperty("uid", String.valueOf(u.uid));
        pf.add("place", lugar(s(u.profile, "place")));
        JsonObject edu = porId("educations", "id", s(u.profile, "education"));
        pf.add("education", edu != null ? edu : new JsonObject());
        JsonObject r = new JsonObject();
        r.addProperty("uid", String.valueOf(u.uid));
        r.add("account", ac);
        r.add("profile", pf);
        r.add("training", porId("trainings", "tid", String.valueOf(u.tid)));
        if (u.prem == 1 && u.downgrade != null) r.addProperty("downgrade", u.downgrade.format(FECHA_DG));
        r.addProperty("oauth", "");
        r.addProperty("timestamp", LocalDateTime.now().format(FECHA_DG));
        return r;
    }

    /** A country, or a region with its country as parent. */
    private JsonObject lugar(String pid) {
        for (JsonElement e : cat.getAsJsonArray("places")) {
            JsonObject pais = e.getAsJsonObject();
            if (s(pais, "pid").equals(pid)) return pais;
            for (JsonElement r : pais.getAsJsonArray("childs"))
                if (s(r.getAsJsonObject(), "pid").equals(pid)) {
                    JsonObject region = r.getAsJsonObject().deepCopy();
                    region.add("parent", pais);
                    return region;
                }
        }
        return new JsonObject();
    }

    private JsonObject useroauth(Usuario u, JsonObject b) {
        String clave = s(b, "provider") + ":" + s(b, "id_provider");
        if ("save".equals(s(b, "type"))) {
            if (u == null) return err("01", "No autorizado");
            oauth.put(clave, u.uid);
            JsonObject r = b.deepCopy();
            r.addProperty("users_uid", u.uid);
            return r;
        }
        Integer uid = oauth.get(clave);
        if (uid == null) return err("04", "Cuenta no vinculada");
        JsonObject r = b.deepCopy();
        r.addProperty("users_uid", uid);
        r.addProperty("mail", users.get(uid).mail);
        r.addProperty("password", users.get(uid).md5);
        return r;
    }

    private JsonObject entrenamiento(Usuario u, JsonObject b) {
        if (u == null) return err("01", "No autorizado");
        if (porId("trainings", "tid", s(b, "tid")) == null) return err("02", "No existe ese entrenamiento");
        u.tid = b.get("tid").getAsInt();
        // una sesión sin empezar se rehace con el nuevo programa
        if (u.ses != null && !u.ses.finished && max(u.ses.played) == 0) u.ses = null;
        return ok("Entrenamiento cambiado");
    }

    // ---- sesiones y partidas ----

    private JsonObject sesion(Usuario u, boolean acc) {
        Sesion s = u.ses;
        if (s == null || s.finished && !LocalDateTime.now().isBefore(LocalDateTime.parse(s.next, FECHA))) s = u.ses = nueva(u, acc);
        JsonArray gs = new JsonArray();
        for (int i = 0; i < s.games.length; i++) {
            JsonObject sg = new JsonObject();
            sg.add("game", juego(s.games[i]));
            sg.addProperty("played", String.valueOf(s.played[i]));
            gs.add(sg);
        }
        JsonObject o = new JsonObject();
        o.addProperty("sesid", s.sesid);
        o.addProperty("users_uid", u.uid);
        o.addProperty("training_tid", s.tid);
        o.addProperty("nextSession", s.next);
        o.addProperty("finished", s.finished);
        o.addProperty("gameSkipped", s.skipped);
        o.add("games", gs);
        JsonObject c = new JsonObject();
        c.add("session", o);
        return c;
    }

    /** Three games, those that work the program's areas first, turning a step each session. */
    private Sesion nueva(Usuario u, boolean acc) {
        Set<Integer> sids = new HashSet<>();
        for (JsonElement a : porId("trainings", "tid", String.valueOf(u.tid)).getAsJsonArray("areas"))
            sids.add(a.getAsJsonObject().get("sid").getAsInt());
        List<Integer> afines = new ArrayList<>(), otros = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            if (acc && !g.get("accessible").getAsBoolean()) continue;
            boolean trabaja = false;
            for (JsonElement a : g.getAsJsonArray("areas")) trabaja |= sids.contains(a.getAsInt());
            (trabaja ? afines : otros).add(g.get("id").getAsInt());
        }
        Collections.rotate(afines, -u.sesiones++);
        afines.addAll(otros);
        Sesion s = new Sesion();
        s.sesid = nextSesid++;
        s.tid = u.tid;
        s.games = new int[Math.min(3, afines.size())];
        for (int i = 0; i < s.games.length; i++) s.games[i] = afines.get(i);
        s.played = new int[s.games.length];
        return s;
    }

    /**
     * Stores each action once and marks its game played in the session. An action sent again comes
     * whole; the app's local ids are reused once its sent rows are deleted, so the id is no key.
     */
    private JsonObject accion(Usuario u, JsonObject b) {
        if (u == null) return err("01", "No autorizado");
        JsonArray lista = b.has("actions") ? b.getAsJsonArray("actions") : new JsonArray();
        if (!b.has("actions")) lista.add(b);
        for (JsonElement e : lista) {
            JsonObject a = e.getAsJsonObject();
            if (!actionKeys.add(u.uid + "/" + a)) continue;
            JsonObject r = new JsonObject();
            r.addProperty("uid", u.uid);
            for (String k : new String[]{"game", "score", "time", "level"}) r.addProperty(k, a.has(k) ? a.get(k).getAsInt() : 0);
            r.addProperty("date", vacio(s(a, "date")) ? LocalDateTime.now().format(FECHA) : LocalDateTime.parse(s(a, "date"), FECHA).format(FECHA));
            actions.add(r);
            jugada(u.ses, r.get("game").getAsInt(), r.get("score").getAsInt());
        }
        return ok("Partidas guardadas");
    }

    private void jugada(Sesion s, int game, int score) {
        if (s == null || s.finished) return;
        for (int i = 0; i < s.games.length; i++)
            if (s.games[i] == game) {
                if (score < 0) {
                    s.played[i] = 2;
                    s.skipped = 1;
                } else s.played[i]++;
            }
        for (int pl : s.played) if (pl == 0) return;
        s.finished = true;
        s.next = LocalDate.now().plusDays(1).atStartOfDay().format(FECHA);
    }

    private JsonObject juego(int id) {
        JsonObject g = porId("games", "id", String.valueOf(id)).deepCopy();
        g.remove("accessible");
        JsonArray areas = new JsonArray();
        for (JsonElement a : g.getAsJsonArray("areas")) areas.add(porId("areas", "sid", a.getAsString()));
        g.add("areas", areas);
        return g;
    }

    private JsonObject juegoRecords(Usuario u, int id) {
        JsonObject g = juego(id);
        int tu = 0, record = 0;
        String domina = "";
        for (JsonObject a : actions) {
            if (a.get("game").getAsInt() != id) continue;
            int sc = a.get("score").getAsInt();
            if (u != null && a.get("uid").getAsInt() == u.uid) tu = Math.max(tu, sc);
            if (sc > record) {
                record = sc;
                domina = users.get(a.get("uid").getAsInt()).nickname;
            }
        }
        g.addProperty("turecord", tu);
        g.addProperty("record", record);
        g.addProperty("domina", domina);
        g.addProperty("timestamp", LocalDateTime.now().format(FECHA_DG));
        return g;
    }

    private int nivel(Usuario u, int game) {
        int n = 0;
        for (JsonObject a : actions)
            if (a.get("uid").getAsInt() == u.uid && a.get("game").getAsInt() == game) n = Math.max(n, a.get("level").getAsInt());
        return n;
    }

    /** The game's script from the template, plus the accessibility file the app empties. */
    private Object zip(String keyname) {
        if (porId("games", "keyname", keyname) == null) return 404;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bos)) {
                z.putNextEntry(new ZipEntry(keyname + ".js"));
                z.write(leer("game.js").replace("GAME_KEYNAME", keyname).getBytes(StandardCharsets.UTF_8));
                z.putNextEntry(new ZipEntry("xph_accesible.js"));
                z.write(leer("xph_accesible.js").getBytes(StandardCharsets.UTF_8));
            }
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- estadísticas ----

    /** Mean score of the user's games that work the area (5 = all) since the given date. */
    private double indice(int uid, int sid, LocalDateTime desde) {
        double suma = 0;
        int n = 0;
        for (JsonObject a : actions)
            if (a.get("uid").getAsInt() == uid && a.get("score").getAsInt() > 0 && trabaja(a, sid)
                    && !LocalDateTime.parse(a.get("date").getAsString(), FECHA).isBefore(desde)) {
                suma += a.get("score").getAsInt();
                n++;
            }
        return n == 0 ? 0 : suma / n;
    }

    private boolean trabaja(JsonObject accion, int sid) {
        if (sid == 5) return true;
        for (JsonElement a : porId("games", "id", accion.get("game").getAsString()).getAsJsonArray("areas"))
            if (a.getAsInt() == sid) return true;
        return false;
    }

    /** One stat per area; perc = share of users with a lower index. tipo: semana, mes, else all. */
    private JsonArray stats(Usuario u, String tipo) {
        LocalDateTime desde = "semana".equals(tipo) ? LocalDateTime.now().minusDays(7)
                : "mes".equals(tipo) ? LocalDateTime.now().minusDays(30) : LocalDateTime.MIN;
        JsonArray r = new JsonArray();
        for (JsonElement ae : cat.getAsJsonArray("areas")) {
            int sid = ae.getAsJsonObject().get("sid").getAsInt();
            double idx = indice(u.uid, sid, desde);
            int menos = 0;
            for (Usuario v : users.values()) if (indice(v.uid, sid, desde) < idx) menos++;
            JsonObject st = new JsonObject();
            st.addProperty("index", redondo(idx));
            st.addProperty("perc", redondo(100.0 * menos / users.size()));
            st.add("area", ae);
            r.add(st);
        }
        return r;
    }

    /** The area's mean score per day played, oldest first; dur > 0 keeps the last dur days. */
    private JsonObject evolucion(Usuario u, int sid, int dur) {
        LocalDateTime desde = dur > 0 ? LocalDate.now().minusDays(dur - 1).atStartOfDay() : LocalDateTime.MIN;
        TreeMap<String, double[]> dias = new TreeMap<>();
        for (JsonObject a : actions)
            if (a.get("uid").getAsInt() == u.uid && a.get("score").getAsInt() > 0 && trabaja(a, sid)
                    && !LocalDateTime.parse(a.get("date").getAsString(), FECHA).isBefore(desde)) {
                double[] d = dias.computeIfAbsent(a.get("date").getAsString().substring(0, 10), k -> new double[2]);
                d[0] += a.get("score").getAsInt();
                d[1]++;
            }
        JsonArray ind = new JsonArray();
        for (double[] d : dias.values()) ind.add(String.valueOf(redondo(d[0] / d[1])));
        if (ind.size() == 0) ind.add("0");
        JsonObject r = new JsonObject();
        r.addProperty("sesiones", String.valueOf(dias.size()));
        r.add("indices", ind);
        r.add("area", porId("areas", "sid", String.valueOf(sid)));
        return r;
    }

    // ---- utilidades ----

    private JsonObject porId(String lista, String campo, String valor) {
        for (JsonElement e : cat.getAsJsonArray(lista))
            if (e.getAsJsonObject().get(campo).getAsString().equals(valor)) return e.getAsJsonObject();
        return null;
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() || !o.get(k).isJsonPrimitive() ? null : o.get(k).getAsString();
    }

    private static boolean vacio(String v) {
        return v == null || v.isEmpty();
    }

    private static int max(int[] v) {
        int m = 0;
        for (int x : v) m = Math.max(m, x);
        return m;
    }

    private static double redondo(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static JsonObject err(String code, String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("errorCode", code);
        e.addProperty("error", msg);
        return e;
    }

    private static JsonObject ok(String msg) {
        return err("00", msg);
    }

    static String md5(String v) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String q) {
        Map<String, String> r = new HashMap<>();
        if (q != null)
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.put(kv.substring(0, i), kv.substring(i + 1));
            }
        return r;
    }

    private String leer(String nombre) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, nombre).toPath()), StandardCharsets.UTF_8);
    }
}
