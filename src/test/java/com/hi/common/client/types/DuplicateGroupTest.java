/*
 * Checks DuplicateGroup: averaging pair scores or keeping a given score, the id-to-record map,
 * ordering between groups, and sorted(). Pairs come from DuplicatePairTest.pair, with each record
 * holding one string.
 */
package com.hi.common.client.types;

import static com.hi.common.client.types.DuplicatePairTest.pair;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class DuplicateGroupTest {

    @Test
    public void scoreIsMeanOfPairsOrTheOneGiven() {
        final DuplicatePair p1 = pair("1", "a", "2", "b", 0.8);
        final DuplicatePair p2 = pair("3", "c", "4", "d", 0.9);
        // (0.8 + 0.9) / 2 is 0.85 only within floating-point tolerance; a score passed to the
        // constructor must come back exactly.
        assertEquals(0.85, new DuplicateGroup("g", p1, p2).getGroupSimilarityScore(), 1e-9);
        assertEquals(0.95, new DuplicateGroup("g", Arrays.asList(p1, p2), 0.95).getGroupSimilarityScore(), 0d);
    }

    @Test
    public void recordDataGivesEachRecordByIdOrderedById() {
        final DuplicateGroup group = new DuplicateGroup("g", pair("3", "c", "1", "a", 0.8),
                pair("2", "b", "1", "a", 0.9));
        final Map<String, Object[]> records = group.getRecordData();
        // Ids arrive as 3, 1, 2, 1, yet the keys are "1", "2", "3": repeated ids are merged and
        // keys are ordered by id.
        assertArrayEquals(new Object[] { "1", "2", "3" }, records.keySet().toArray());
        assertEquals("b", records.get("2")[0]);
    }

    @Test
    public void recordDataTakesPairsWithoutIds() {
        final DuplicateGroup group = new DuplicateGroup("g",
                new DuplicatePair(new Object[] { "a" }, new Object[] { "b" }, 0.8));
        // Both records of an id-less pair land under the null key, and the test expects the second
        // record, "b", to be what remains there.
        assertEquals("b", group.getRecordData().get(null)[0]);
    }

    @Test
    public void compareToOrdersByPairCountThenByToString() {
        final DuplicatePair p = pair("1", "a", "2", "b", 0.8);
        final DuplicateGroup one = new DuplicateGroup("z", p);
        // "z" with one pair sorts before "a" with two, so pair count is compared before anything
        // else; with equal counts, "DuplicateGroup[a:…" sorts before "DuplicateGroup[z:…".
        assertTrue(one.compareTo(new DuplicateGroup("a", p, p)) < 0);
        assertTrue(new DuplicateGroup("a", p).compareTo(one) < 0);
    }

    @Test
    public void sortedSortsEachPairAndThePairsAndKeepsTheScore() {
        final DuplicateGroup group = new DuplicateGroup("g",
                Arrays.asList(pair("2", "b", "1", "a", 0.9), pair("4", "d", "3", "c", 0.8)), 0.95);
        // Each pair is flipped so the smaller data comes first, with ids moving alongside, and the
        // pairs are ordered by score 0.8 before 0.9; the given 0.95 is not recomputed as a mean.
        final DuplicateGroup sorted = group.sorted();
        assertEquals("DuplicateGroup[g: DuplicatePair[score=0.8,record1=[c],record2=[d]],"
                + "DuplicatePair[score=0.9,record1=[a],record2=[b]]]", sorted.toString());
        assertEquals("3", sorted.getDuplicatePair(0).getRecordId1());
        assertEquals(0.95, sorted.getGroupSimilarityScore(), 0d);
    }
}
