/*
 * Unit tests for the typed getters of AnalyticsParams. Values are parsed from the string map given
 * to the constructor. Text that can't be parsed as the requested type, a null value or a null map
 * gives 0, false or null.
 */
package com.zeus.analytics.api.entity;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class AnalyticsParamsTest {

    @Test
    public void typedGettersReadACopy() {
        Map<String, String> m = new HashMap<>();
        m.put("n", "-12");
        m.put("f", "1.5");
        // Upper-case TRUE must still read as true.
        m.put("b", "TRUE");
        // A key mapped to null still counts as contained.
        m.put("z", null);
        AnalyticsParams p = new AnalyticsParams(m);
        // Changing m after construction must not reach p: n still reads -12 and x stays absent, so
        // the constructor keeps its own copy.
        m.put("n", "5");
        m.put("x", "1");
        assertEquals(-12, p.getByte("n"));
        assertEquals(-12, p.getShort("n"));
        assertEquals(-12, p.getInt("n"));
        assertEquals(-12L, p.getLong("n"));
        assertEquals(1.5f, p.getFloat("f"), 0);
        assertEquals(1.5, p.getDouble("f"), 0);
        assertEquals(-12, p.getDouble("n"), 0);
        assertTrue(p.getBoolean("b"));
        assertEquals("1.5", p.getString("f"));
        assertTrue(p.contains("z"));
        assertFalse(p.contains("x"));
    }

    @Test
    public void badValuesGiveZeroOrFalse() {
        Map<String, String> m = new HashMap<>();
        m.put("s", "abc");
        m.put("f", "1.5");
        m.put("y", "yes");
        m.put("z", null);
        AnalyticsParams p = new AnalyticsParams(m);
        assertEquals(0, p.getInt("s"));
        // A decimal string does not parse as an integer type, so "1.5" gives 0 rather than 1.
        assertEquals(0, p.getInt("f"));
        assertEquals(0, p.getLong("f"));
        assertEquals(0, p.getByte("z"));
        assertEquals(0, p.getFloat("s"), 0);
        // "yes" is not read as a number or as true, so it gives 0 and false.
        assertEquals(0, p.getDouble("y"), 0);
        assertFalse(p.getBoolean("y"));
        assertFalse(p.getBoolean("z"));
        // A null map acts as empty: nothing is contained, the string is null and numbers are zero.
        AnalyticsParams e = new AnalyticsParams(null);
        assertFalse(e.contains("s"));
        assertNull(e.getString("s"));
        assertEquals(0, e.getInt("s"));
    }
}
