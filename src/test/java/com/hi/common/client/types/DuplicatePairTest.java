/*
 * Checks DuplicatePair's accessors, its toString format, sorted(), compareTo and the shared
 * percentage format.
 */
package com.hi.common.client.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DuplicatePairTest {

    /**
     * Builds a pair whose records each hold one string; the other test classes import it
     * statically.
     */
    static DuplicatePair pair(String id1, String data1, String id2, String data2, double score) {
        return new DuplicatePair(id1, new Object[] { data1 }, id2, new Object[] { data2 }, score);
    }

    @Test
    public void keepsIdsRecordsAndScoreAndShowsThem() {
        final DuplicatePair pair = pair("1", "b", "2", "a", 0.85);
        assertEquals("1", pair.getRecordId1());
        assertEquals("2", pair.getRecordId2());
        assertEquals("b", pair.getRecordData1()[0]);
        assertEquals("a", pair.getRecordData2()[0]);
        assertEquals(0.85, pair.getSimilarityScore(), 0d);
        assertEquals("DuplicatePair[score=0.85,record1=[b],record2=[a]]", pair.toString());
    }

    @Test
    public void sortedPutsSmallerDataFirstAndMovesIdsWithData() {
        // "b" sorts after "a", so sorted() swaps the sides; each id stays with its data and the
        // score is unchanged.
        final DuplicatePair sorted = pair("1", "b", "2", "a", 0.85).sorted();
        assertEquals("2", sorted.getRecordId1());
        assertEquals("a", sorted.getRecordData1()[0]);
        assertEquals("1", sorted.getRecordId2());
        assertEquals("b", sorted.getRecordData2()[0]);
        assertEquals(0.85, sorted.getSimilarityScore(), 0d);

        final DuplicatePair ordered = pair("1", "a", "2", "b", 0.85);
        // A pair already in order comes back as the same instance, not a copy.
        assertSame(ordered, ordered.sorted());
    }

    @Test
    public void compareToOrdersByScoreThenByToString() {
        // Score is compared first, so 0.5 wins over 0.9 despite data "z"; with equal scores,
        // toString decides: record1=[a] before [b].
        assertTrue(pair("1", "z", "2", "z", 0.5).compareTo(pair("1", "a", "2", "a", 0.9)) < 0);
        assertTrue(pair("1", "a", "2", "a", 0.9).compareTo(pair("1", "b", "2", "a", 0.9)) < 0);
        // Ids are not part of toString, so pairs differing only in their ids compare as equal.
        assertEquals(0, pair("1", "a", "2", "a", 0.9).compareTo(pair("3", "a", "4", "a", 0.9)));
    }

    @Test
    public void percentageFormatRoundsToWholeNumber() {
        // 87.6 rounds to the whole number 88.
        assertEquals("88 %", DuplicatePair.DUPLICATE_PERCENTAGE_FORMAT.format(new Object[] { 87.6 }));
    }
}
