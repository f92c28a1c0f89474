/*
 * Rates something as one of five colors, parsed from text without regard to case and shown through
 * getName.
 */
package com.hi.common.client.types;

import org.apache.metamodel.util.HasName;

/**
 * Represents a simple traffic light rating. "Amber" is accepted as an alias
 * for {@link #ORANGE}.
 *
 */
public enum TrafficLight implements HasName {

    GREEN, GREY, ORANGE, RED, FAILURE;

    public static TrafficLight get(String value) {
        if (value == null) {
            throw new IllegalArgumentException("TrafficLight cannot be null");
        }

        // Case is folded, so "amber" gives ORANGE and "red" gives RED; any other unknown name
        // makes valueOf throw IllegalArgumentException.
        value = value.toUpperCase();
        if ("AMBER".equals(value)) {
            return ORANGE;
        }

        return valueOf(value);
    }

    @Override
    public String getName() {
        // Display names keep only the first letter in capitals.
        switch (this) {
        case GREEN:
            return "Green";
        case GREY:
            return "Grey";
        case ORANGE:
            return "Orange";
        case RED:
            return "Red";
        case FAILURE:
            return "Failure";
        default:
            return this.toString();
        }
    }

}
