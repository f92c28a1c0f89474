/*
 * Round-trips each type through Java serialization in memory and checks that its content survives:
 * pair, group, detection result, status message and traffic light.
 */
package com.hi.common.client.types;

import static com.hi.common.client.types.DuplicatePairTest.pair;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class SerializationTest {

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) throws Exception {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (E) in.readObject();
        }
    }

    @Test
    public void allTypesComeBackEqualInContent() throws Exception {
        final DuplicatePair pair = pair("1", "a", "2", "b", 0.8);
        final DuplicatePair pairCopy = copy(pair);
        // The copy is compared by toString, and because ids do not appear there, an id is checked
        // separately.
        assertEquals(pair.toString(), pairCopy.toString());
        assertEquals("2", pairCopy.getRecordId2());

        final DuplicateGroup group = new DuplicateGroup("g", Arrays.asList(pair, pair), 0.9);
        final DuplicateGroup groupCopy = copy(group);
        assertEquals(group.toString(), groupCopy.toString());
        // The explicit 0.9 must survive rather than being recomputed as the pairs' mean of 0.8.
        assertEquals(0.9, groupCopy.getGroupSimilarityScore(), 0d);

        final DuplicateDetectionResult result = copy(new DuplicateDetectionResult(Arrays.asList(group), 5, 1));
        assertEquals(5, result.getProcessedRecords());
        assertEquals(1, result.getSkippedRecords());
        assertEquals(group.toString(), result.getDuplicateGroup(0).toString());

        assertEquals(new StatusMessage("E1", "failed"), copy(new StatusMessage("E1", "failed")));
        // The enum constant must deserialize to the same instance, so identity comparisons keep
        // working after a round trip.
        assertSame(TrafficLight.ORANGE, copy(TrafficLight.ORANGE));
    }
}
