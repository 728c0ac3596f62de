/*
 * Checks, under Robolectric, that the IFUserDefault singleton stores and reads back each value
 * type, and that contains, remove and clearUserDefault act on stored keys. Each test starts from a
 * fresh instance built on the test application.
 */
package com.garlavel.library.ares.utils;

import static org.junit.Assert.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class IFUserDefaultTest {
    IFUserDefault u;

    @Before
    public void setUp() {
        // Clearing the static instance makes getInstance build a new one for this test's
        // application instead of reusing one left by an earlier test.
        IFUserDefault.instance = null;
        u = IFUserDefault.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachTypeRoundTrips() {
        // This read comes before any set, so the key is not yet stored and the default "d" comes
        // back.
        assertEquals("d", u.getStringForKey("s", "d"));
        u.setBooleanForKey("b", true);
        u.setFloatForKey("f", 1.5f);
        u.setIntForKey("i", -7);
        // 1L << 40 is 1099511627776, beyond the int range, so this checks that the long is kept
        // whole and not truncated.
        u.setLongForKey("l", 1L << 40);
        u.setStringForKey("s", "v");
        assertTrue(u.getBooleanForKey("b", false));
        assertEquals(1.5f, u.getFloatForKey("f", 0), 0);
        assertEquals(-7, u.getIntForKey("i", 0));
        assertEquals(1L << 40, u.getLongForKey("l", 0));
        assertEquals("v", u.getStringForKey("s", "d"));
    }

    @Test
    public void containsRemoveClear() {
        u.setIntForKey("a", 1);
        u.setStringForKey("b", "x");
        assertTrue(u.contains("a"));
        u.remove("a");
        assertFalse(u.contains("a"));
        assertTrue(u.contains("b"));
        u.clearUserDefault();
        assertFalse(u.contains("b"));
        // After clearing, reading the cleared key gives the default again.
        assertEquals("d", u.getStringForKey("b", "d"));
    }
}
