/*
 * Unit tests of Navigator's page history. They cover forward and back moves, Back on the root
 * page, and when a next page is dropped as a duplicate of the current one. They also cover how
 * changeActual treats the root page.
 */
package com.alrovio.gimnasio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.alrovio.gimnasio.models.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dashboard's page history: Back and the drawer menu rest on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigatorTest {

    @Test
    public void historyGoesForwardAndBackToTheRoot() {
        Navigator nav = new Navigator();
        // A fresh Navigator has no current page and reports -1.
        assertEquals(-1, nav.getActualId());
        nav.setActual(new Page(0));
        nav.setNext(3);
        assertTrue(nav.goNext());
        nav.setNext(7);
        nav.goNext();
        assertEquals(7, nav.getActualId());
        assertFalse(nav.isFirst());

        nav.goBack();
        assertEquals(3, nav.getActualId());
        nav.goBack();
        assertEquals(0, nav.getActualId());
        assertTrue(nav.isFirst());
        // Back on the root keeps the root rather than emptying the history.
        nav.goBack();
        assertEquals(0, nav.getActualId());
    }

    @Test
    public void samePageIsNotPushedTwiceUnlessItsArgsDiffer() {
        Navigator nav = new Navigator();
        nav.setActual(new Page(0));
        nav.setNext(0);
        // A next page with the current page's id is dropped, so getNext is null and goNext returns
        // false.
        assertNull(nav.getNext());
        assertFalse(nav.goNext());
        nav.setNext(new Page(0, new Bundle()));
        // The same id with a Bundle of arguments counts as a different page and is pushed.
        assertTrue(nav.goNext());
        assertFalse(nav.isFirst());
    }

    @Test
    public void menuReplacesTheCurrentPageOnlyAboveTheRoot() {
        Navigator nav = new Navigator();
        nav.setActual(new Page(0));
        // On the root, changeActual returns null and leaves the root in place.
        assertNull(nav.changeActual(new Page(4)));
        assertEquals(0, nav.getActualId());
        nav.setActual(new Page(2));
        assertEquals(4, nav.changeActual(new Page(4)).getId());
        nav.goBack();
        // Above the root, the new page replaces the current one instead of stacking on it, so Back
        // from 4 goes to 0, not 2.
        assertEquals(0, nav.getActualId());
    }
}
