/*
 * Checks DuplicateDetectionResult with two fixed groups: small holds one pair (ids 1, 2) and large
 * holds two pairs (3-4 and 4-1). The tests cover counts and groups kept as given, sorted()
 * reordering by pair count while keeping the counts, the nested map of unique records, and
 * distinct ids counted across groups.
 */
package com.hi.common.client.types;

import static com.hi.common.client.types.DuplicatePairTest.pair;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DuplicateDetectionResultTest {

    /**
     * large reuses id 4 within itself and id 1 from small, so per-group and whole-result distinct
     * counts differ.
     */
    private final DuplicateGroup _small = new DuplicateGroup("small", pair("1", "a", "2", "b", 0.8));
    private final DuplicateGroup _large = new DuplicateGroup("large", pair("3", "c", "4", "d", 0.9),
            pair("4", "d", "1", "a", 0.7));

    @Test
    public void keepsCountsAndGroupsAsGiven() {
        final List<DuplicateGroup> groups = new ArrayList<DuplicateGroup>(Arrays.asList(_small, _large));
        final DuplicateDetectionResult result = new DuplicateDetectionResult(groups, 10, 2);
        // Clearing the caller's list after construction must leave the result with both groups, so
        // the result cannot rely on that list.
        groups.clear();
        assertEquals(10, result.getProcessedRecords());
        assertEquals(2, result.getSkippedRecords());
        assertEquals(2, result.getDuplicateGroupCount());
        // The getter returns the very group instance passed in, in the order given.
        assertSame(_small, result.getDuplicateGroup(0));
    }

    @Test
    public void sortedPutsGroupsWithMostPairsFirst() {
        final DuplicateDetectionResult sorted = new DuplicateDetectionResult(Arrays.asList(_small, _large), 10, 2)
                .sorted();
        assertEquals("large", sorted.getDuplicateGroup(0).getName());
        assertEquals("small", sorted.getDuplicateGroup(1).getName());
        assertEquals(10, sorted.getProcessedRecords());
        assertEquals(2, sorted.getSkippedRecords());
    }

    @Test
    public void uniqueRecordsInGroupsAreKeyedByGroupThenId() {
        final Map<String, Map<String, Object[]>> records = new DuplicateDetectionResult(
                Arrays.asList(_small, _large), 10, 0).getUniqeRecordsInGroups();
        assertEquals(2, records.size());
        // large's ids are 3, 4, 4, 1, which gives three distinct keys; "4" maps to data "d".
        assertEquals(3, records.get("large").size());
        assertEquals("d", records.get("large").get("4")[0]);
        assertEquals("b", records.get("small").get("2")[0]);
    }

    @Test
    public void duplicateRecordCountCountsDistinctIds() {
        // small gives {1, 2} and large gives {3, 4, 1}; id 1 appears in both groups but is counted
        // once, giving 4.
        assertEquals(4, new DuplicateDetectionResult(Arrays.asList(_small, _large), 10, 0).getDuplicateRecordCount());
    }
}
