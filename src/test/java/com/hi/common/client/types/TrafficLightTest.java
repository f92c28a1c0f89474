/*
 * Checks TrafficLight.get: lookup is case-insensitive, "amber" is accepted for ORANGE, and null or
 * unknown names throw IllegalArgumentException.
 */
package com.hi.common.client.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.apache.metamodel.util.HasName;
import org.junit.Test;

public class TrafficLightTest {

    @Test
    public void getIsCaseInsensitiveAndTakesAmberForOrange() {
        assertSame(TrafficLight.RED, TrafficLight.get("red"));
        assertSame(TrafficLight.ORANGE, TrafficLight.get("Amber"));
        assertSame(TrafficLight.ORANGE, TrafficLight.get("orange"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void getRejectsNull() {
        TrafficLight.get(null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void getRejectsUnknownName() {
        TrafficLight.get("blue");
    }

    @Test
    public void nameThroughHasName() {
        // Through the MetaModel HasName interface, the display name is "Orange" even when the
        // light is looked up as "amber".
        final HasName light = TrafficLight.get("amber");
        assertEquals("Orange", light.getName());
    }
}
