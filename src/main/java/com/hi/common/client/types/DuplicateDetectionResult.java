/*
 * Holds the outcome of a duplicate search: a list of DuplicateGroup values plus counts of
 * processed and skipped records. The result keeps its own copy of the list and offers no way to
 * change it. sorted() builds a new result with a fixed order, and the map and count methods walk
 * every pair of every group to collect record ids and data.
 */
package com.hi.common.client.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DuplicateDetectionResult implements Serializable {

    private static final long serialVersionUID = 1l;

    private final List<DuplicateGroup> _duplicateGroups;
    private final int _skippedRecords;
    private final int _processedRecords;

    public DuplicateDetectionResult(List<DuplicateGroup> duplicateGroups, int processedRecords, int skippedRecords) {
        // Copying the list means later changes to the caller's list do not reach this result.
        _duplicateGroups = new ArrayList<DuplicateGroup>(duplicateGroups);
        _processedRecords = processedRecords;
        _skippedRecords = skippedRecords;
    }

    public int getProcessedRecords() {
        return _processedRecords;
    }

    public int getDuplicateGroupCount() {
        return _duplicateGroups.size();
    }

    public DuplicateGroup getDuplicateGroup(int index) {
        return _duplicateGroups.get(index);
    }

    public int getSkippedRecords() {
        return _skippedRecords;
    }

    public DuplicateDetectionResult sorted() {
        final ArrayList<DuplicateGroup> groups = new ArrayList<DuplicateGroup>(_duplicateGroups.size());
        for (DuplicateGroup group : _duplicateGroups) {
            groups.add(group.sorted());
        }
        // Reverse of DuplicateGroup's natural order, so groups with more pairs come first, and
        // ties fall back to descending toString order; a group with 3 pairs precedes one with 2.
        Collections.sort(groups, Collections.<DuplicateGroup> reverseOrder());

        return new DuplicateDetectionResult(groups, _processedRecords, _skippedRecords);
    }

    public Map<String, Map<String, Object[]>>getUniqeRecordsInGroups() {
        Map<String, Map<String, Object[]>> groupsDataMap = new HashMap<>();
        for (final DuplicateGroup duplicateGroup : _duplicateGroups) {
            final int duplicatePairCount= duplicateGroup.getDuplicatePairCount();
            // Keyed by record id, so a record found in several pairs of the group is stored once;
            // null ids, as two-record pairs carry, share a single entry.
            Map<String, Object[]> uniqueRecordsInGroup = new HashMap<>();
            for(int i=0;i<duplicatePairCount;i++){
                final DuplicatePair duplicatePair = duplicateGroup.getDuplicatePair(i);
                uniqueRecordsInGroup.put(duplicatePair.getRecordId1(),duplicatePair.getRecordData1());
                uniqueRecordsInGroup.put(duplicatePair.getRecordId2(),duplicatePair.getRecordData2());

            }
            // Groups with the same name replace one another here, and the last in list order wins.
            groupsDataMap.put(duplicateGroup.getName(),uniqueRecordsInGroup);
        }
        return groupsDataMap;
    }

    public int getDuplicateRecordCount(){
        // Counts distinct ids over all groups: pairs (a,b),(b,c) in one group and (c,d) in another
        // give 4. Null ids count together as one.
        final Set<String> ids = new HashSet<>();
        for (final DuplicateGroup duplicateGroup : _duplicateGroups) {
            final int duplicatePairCount= duplicateGroup.getDuplicatePairCount();
            for(int i=0;i<duplicatePairCount;i++){
                final DuplicatePair pair = duplicateGroup.getDuplicatePair(i);
                ids.add(pair.getRecordId1());
                ids.add(pair.getRecordId2());
            }
        }
        return ids.size();
    }

}
