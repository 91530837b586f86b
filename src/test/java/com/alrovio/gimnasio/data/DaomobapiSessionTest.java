package com.alrovio.gimnasio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alrovio.gimnasio.data.api.models.SessGame;
import com.alrovio.gimnasio.data.api.models.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offline copy of a session keeps the server's next-session date (Fses1Fragment reads it). */
@RunWith(RobolectricTestRunner.class)
public class DaomobapiSessionTest {

    @Test
    public void storedSessionGivesBackItsNextSessionDate() {
        Daomobapi dao = new Daomobapi(RuntimeEnvironment.getApplication());
        dao.saveSession(session("2024-03-16 09:05:00"));
        assertEquals("2024-03-16 09:05:00", dao.getSession(42).nextSession);

        // A session without a next date replaces it and reads back without one
        dao.saveSession(session(null));
        assertNull(dao.getSession(42).nextSession);
    }

    private static Session session(String next) {
        Session s = new Session();
        s.sesid = 7;
        s.users_uid = 42;
        s.training_tid = 1;
        s.nextSession = next;
        s.games = new SessGame[0];
        return s;
    }
}
