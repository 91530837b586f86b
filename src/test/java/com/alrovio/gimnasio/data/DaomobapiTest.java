/*
 * Checks Daomobapi by saving model objects built by the static factories below and reading them
 * back. The user lookups depend on the education, place and training catalogues saved before them.
 * Re-saves check that nothing is stored twice, and session and action checks are scoped to one
 * user. setUp runs before each test and gives it a fresh store over the current application.
 * getGames hands its result over the default EventBus, so the test subscribes itself only around
 * that call and reads the list from a field.
 */
package com.alrovio.gimnasio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alrovio.alrovio.Account;
import com.alrovio.gimnasio.AppTest;
import com.alrovio.gimnasio.data.api.models.Action;
import com.alrovio.gimnasio.data.api.models.Area;
import com.alrovio.gimnasio.data.api.models.AreaTraining;
import com.alrovio.gimnasio.data.api.models.Education;
import com.alrovio.gimnasio.data.api.models.Game;
import com.alrovio.gimnasio.data.api.models.Place;
import com.alrovio.gimnasio.data.api.models.Profile;
import com.alrovio.gimnasio.data.api.models.Rol;
import com.alrovio.gimnasio.data.api.models.SessGame;
import com.alrovio.gimnasio.data.api.models.Session;
import com.alrovio.gimnasio.data.api.models.Training;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.event.EvGamelist;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The local store (greenDAO) as the app reaches it: through Daomobapi, built as UbModule builds it. */
@RunWith(RobolectricTestRunner.class)
public class DaomobapiTest {
    private Daomobapi dao;
    /**
     * Filled by onGamelistEvent and read straight after getGames, so it relies on the event
     * arriving during that call.
     */
    private EvGamelist gamelist;

    @Before
    public void setUp() {
        AppTest.server(); // this test's application gets its own event bus, unheard by earlier tests' apps
        dao = new Daomobapi(RuntimeEnvironment.getApplication());
    }

    @Subscribe
    public void onGamelistEvent(EvGamelist ev) {
        gamelist = ev;
    }

    @Test
    public void userWithProfileAndAccountIsFoundOfflineByItsAuth() {
        // The catalogues go in first: the user refers to education 7, place 28 and training 3 by
        // id only, with null names.
        dao.saveEducations(new ArrayList<>(Arrays.asList(education("7", "Universitarios"))));
        dao.savePlaces(new ArrayList<>(Arrays.asList(place("1", "España", place("28", "Madrid")))));
        dao.saveTrainings(new ArrayList<>(Arrays.asList(training(3, "Memoria", "mem"))));
        // Because the lookup by "token-1" just below must succeed, the auth is expected to be
        // stored without its surrounding space and newline.
        dao.saveAccount(user(), " token-1\n");

        // Mobapi.User sin red: cuenta por la autenticación guardada, luego el usuario por su uid
        Account account = dao.getAccount("token-1");
        // The uid of "5" comes back as a Long on the stored account and is narrowed to an int for
        // the user lookup.
        User u = dao.getUserObj(account.getUid().intValue());
        assertEquals("ana", u.account.nickname);
        assertEquals("ana@x.es", u.account.mail);
        assertEquals("2", u.account.rol.rolId);
        assertEquals("2015-03-01 10:00:00", u.account.created);
        assertEquals("Ana", u.profile.name);
        // "1990-7-4" is expected back zero-padded with a midnight time.
        assertEquals("1990-07-04 00:00:00", u.profile.birthday);
        // The user held only pid 28, so this name comes from the Madrid region nested under España
        // in the place catalogue.
        assertEquals("Madrid", u.profile.place.name);
        assertEquals("Universitarios", u.profile.education.name);
        assertEquals("7", u.profile.education.id);
        // Stored again (a second catalogue check): still once, and still found
        dao.saveEducations(new ArrayList<>(Arrays.asList(education("7", "Universitarios"))));
        assertEquals(1, dao.getEducations().size());
        // Looking up user 5 again after the education re-save shows the user's link to education 7
        // still resolves.
        assertEquals("Universitarios", dao.getUserObj(5).profile.education.name);
        assertEquals("Memoria", u.training.name);
        assertEquals("fb", u.oauth);

        // Un nuevo log-in sustituye la autenticación del mismo usuario
        dao.saveAccount(user(), "token-2");
        // Saving the same user with a new token replaces the old auth rather than adding a second
        // one; uid 6 never logged in, so it has none.
        assertEquals("token-2", dao.getAuth(5));
        assertNull(dao.getAccount("token-1"));
        assertNull(dao.getAuth(6));
    }

    @Test
    public void countriesHaveNoParentAndKeepTheirRegions() {
        dao.savePlaces(new ArrayList<>(Arrays.asList(
                place("1", "España", place("28", "Madrid"), place("8", "Barcelona")),
                place("2", "Francia"))));

        ArrayList<Place> paises = dao.getPlaces();
        // Only the two countries are listed at the top; their regions come back nested, in the
        // order they were saved.
        assertEquals(2, paises.size());
        assertEquals("España", paises.get(0).name);
        assertEquals(2, paises.get(0).childs.size());
        assertEquals("28", paises.get(0).childs.get(0).pid);
        assertEquals("Barcelona", paises.get(0).childs.get(1).name);
        // The factory always gives Francia an empty list, so the store is expected to hand back
        // null for a country without regions.
        assertNull(paises.get(1).childs);

        dao.savePlaces(new ArrayList<>(Arrays.asList(place("2", "Francia"))));
        // Saving Francia again leaves the count at 2.
        assertEquals(2, dao.getPlaces().size());
    }

    @Test
    public void trainingsKeepTheirAreasAndShareThemByClave() {
        // Training 4 has only the "ate" area, which training 3 also has; both keep it.
        dao.saveTrainings(new ArrayList<>(Arrays.asList(
                training(3, "Memoria", "mem", "ate"), training(4, "Atención", "ate"))));

        ArrayList<Training> ts = dao.getTrainings();
        assertEquals(2, ts.size());
        assertEquals(2, ts.get(0).areas.size());
        assertEquals("mem", ts.get(0).areas.get(0).clave);
        // The area name comes from the factory's "Area " + clave.
        assertEquals("Area ate", ts.get(1).areas.get(0).name);
        assertEquals(1, dao.getTraining(4).areas.size());
        // An unknown tid gives null, not an empty training.
        assertNull(dao.getTraining(9));

        // Stored again (a second catalogue check): each training and each of its areas still once
        dao.saveTrainings(new ArrayList<>(Arrays.asList(training(3, "Memoria", "mem", "ate"))));
        assertEquals(2, dao.getTrainings().size());
        // Re-saving training 3 keeps its two areas, with no duplicate area links.
        assertEquals(2, dao.getTraining(3).areas.size());
    }

    @Test
    public void gamesListTheirAreasHighestValueFirst() {
        // Area 3 is left out on purpose, so tetris has one area with no stored counterpart.
        dao.saveAreas(new ArrayList<>(Arrays.asList(area(1, "Ejecutivas"), area(2, "Atención"), area(4, "Memoria"))));
        // el área 3 no está guardada: el juego se lista sin ella
        ArrayList<Game> juegos = new ArrayList<>(Arrays.asList(
                game(10, "tetris", area(1, null, 0.2f), area(4, null, 0.9f), area(3, null, 0.5f), area(2, null, 0.5f)),
                game(11, "memo", area(4, null, 1f))));
        // Userton guarda la lista cada vez que llega del servidor
        dao.saveGames(juegos);
        dao.saveGames(juegos);
        // Two saves of the same two games still count 2.
        assertEquals(Long.valueOf(2), dao.countGames());

        EventBus.getDefault().register(this);
        try {
            dao.getGames();
        } finally {
            // Unregistering in finally keeps the bus from holding this test object even if
            // getGames throws.
            EventBus.getDefault().unregister(this);
        }
        // memo (id 11) is expected at index 0 and tetris at index 1.
        Game tetris = gamelist.list.get(1);
        assertEquals(11, (int) gamelist.list.get(0).id);
        // Of tetris's four areas, 3 is dropped, and the rest are ordered by value: 0.9 (4,
        // Memoria), 0.5 (2), 0.2 (1); names come from the saved areas.
        assertEquals(3, tetris.areas.size());
        assertEquals("Memoria", tetris.areas.get(0).name);
        assertEquals(0.5f, tetris.areas.get(1).value, 0);
        assertEquals(1, (int) tetris.areas.get(2).sid);
        // A game nobody has marked stays not downloaded.
        assertFalse(tetris.downloaded);

        // getGameObject, como getGames, deja fuera las áreas que falten
        dao.downloadGame("memo", true);
        // downloadGame marks memo by keyname, and getGameObject finds it by id 11.
        assertTrue(dao.getGameObject(11).downloaded);
        assertEquals(1, dao.getGameObject(11).areas.size());
        // tetris still shows 3 areas, since area 3 stays left out.
        assertEquals(3, dao.getGameObject(10).areas.size());
    }

    @Test
    public void sessionKeepsItsGamesAndIsReplacedBySaving() {
        dao.saveAreas(new ArrayList<>(Arrays.asList(area(4, "Memoria"))));
        dao.saveGames(new ArrayList<>(Arrays.asList(game(10, "tetris", area(4, null, 1f)), game(11, "memo"))));
        // Games 10 and 11 must be stored first, because each session game carries only its id.
        dao.saveSession(session(42, 1, "2016-05-02 08:00:00", sessGame(10, "0"), sessGame(11, "2")));

        Session s = dao.getSession(5);
        assertEquals(42, (int) s.sesid);
        assertEquals("2016-05-02 08:00:00", s.nextSession);
        assertEquals(1, (int) s.gameSkipped);
        assertEquals(2, s.games.length);
        // The keyname "memo" is filled in from the stored game; the factory's session game has
        // none.
        assertEquals("memo", s.games[1].game.keyname);
        assertEquals("2", s.games[1].played);
        assertEquals("Memoria", s.games[0].game.areas.get(0).name);

        // A new session for user 5 replaces session 42: one game, no next date and no skipped
        // game.
        dao.saveSession(session(43, 0, null, sessGame(11, "1")));
        s = dao.getSession(5);
        assertEquals(43, (int) s.sesid);
        assertNull(s.nextSession);
        assertEquals(1, s.games.length);
        assertEquals(0, (int) s.gameSkipped);
        assertNull(dao.getSession(6));

        // Another user's session keeps its games when this user's is replaced
        s = session(44, 0, null, sessGame(10, "0"));
        s.users_uid = 6;
        dao.saveSession(s);
        dao.saveSession(session(45, 0, null, sessGame(11, "2")));
        // Saving user 5's session 45 left user 6's session 44 and its one game in place, so
        // replacement is per user.
        assertEquals(1, dao.getSession(6).games.length);
    }

    @Test
    public void actionsAreQueuedUntilRemoved() {
        dao.saveAction(action(5, 10, 120));
        dao.saveAction(action(5, 11, 80));
        dao.saveAction(action(6, 10, 50));

        // Only user 5's two actions come back, in the order they were saved; getActions() with no
        // uid returns all three.
        ArrayList<Action> deAna = dao.getActions(5);
        assertEquals(2, deAna.size());
        assertEquals(11, (int) deAna.get(1).game);
        assertEquals(80, (int) deAna.get(1).score);
        assertEquals("2016-05-02 10:00:00", deAna.get(1).date);
        assertEquals(3, dao.getActions().size());

        // dbid is the store's own key, not part of the action's data.
        dao.removeAction(deAna.get(0).dbid);
        assertEquals(1, dao.getActions(5).size());
        assertEquals(2, dao.getActions().size());
    }

    /**
     * uid 5 matches the sessions' and actions' default user; education, place and training carry
     * ids only, and the birthday is not zero-padded.
     */
    private static User user() {
        User u = new User();
        u.uid = "5";
        u.oauth = "fb";
        u.account = new com.alrovio.gimnasio.data.api.models.Account();
        u.account.nickname = "ana";
        u.account.mail = "ana@x.es";
        u.account.created = "2015-03-01 10:00:00";
        u.account.rol = new Rol();
        u.account.rol.rolId = "2";
        u.profile = new Profile();
        u.profile.pid = "9";
        u.profile.name = "Ana";
        u.profile.birthday = "1990-7-4";
        u.profile.education = education("7", null);
        u.profile.place = place("28", null);
        u.training = training(3, null);
        return u;
    }

    private static Education education(String id, String name) {
        Education e = new Education();
        e.id = id;
        e.name = name;
        return e;
    }

    private static Place place(String pid, String name, Place... childs) {
        Place p = new Place();
        p.pid = pid;
        p.name = name;
        // childs is never null here, even when no regions are given.
        p.childs = new ArrayList<>(Arrays.asList(childs));
        return p;
    }

    private static Training training(int tid, String name, String... claves) {
        Training t = new Training();
        t.tid = tid;
        t.name = name;
        t.areas = new ArrayList<>();
        for (String clave : claves) {
            AreaTraining at = new AreaTraining();
            at.clave = clave;
            at.name = "Area " + clave;
            t.areas.add(at);
        }
        return t;
    }

    private static Area area(int sid, String name) {
        return area(sid, name, null);
    }

    private static Area area(int sid, String name, Float value) {
        Area a = new Area();
        a.sid = sid;
        a.name = name;
        a.value = value;
        return a;
    }

    private static Game game(int id, String keyname, Area... areas) {
        Game g = new Game();
        g.id = id;
        g.keyname = keyname;
        g.areas = new ArrayList<>(Arrays.asList(areas));
        return g;
    }

    /**
     * The game holds only its id; keyname and areas stay null.
     */
    private static SessGame sessGame(int gid, String played) {
        SessGame sg = new SessGame();
        sg.game = game(gid, null);
        sg.played = played;
        return sg;
    }

    /**
     * Always for user 5 and training 3; a caller changes users_uid afterwards for another user.
     */
    private static Session session(int sesid, int skipped, String next, SessGame... games) {
        Session s = new Session();
        s.sesid = sesid;
        s.users_uid = 5;
        s.training_tid = 3;
        s.nextSession = next;
        s.gameSkipped = skipped;
        s.games = games;
        return s;
    }

    private static Action action(int uid, int game, int score) {
        Action a = new Action();
        a.uid = uid;
        a.game = game;
        a.score = score;
        // Every action gets the same fixed date, which the read-back check expects unchanged.
        a.date = "2016-05-02 10:00:00";
        return a;
    }
}
