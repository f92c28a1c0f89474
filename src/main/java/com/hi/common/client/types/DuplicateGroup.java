/*
 * Gathers DuplicatePair values under a name, with a score for the whole group that by default is
 * the mean of the pair scores. Groups order first by pair count and then by their text form, which
 * DuplicateDetectionResult uses when it sorts. sorted() returns a copy in which each pair is
 * sorted and the pairs are ordered by score. The pair list is kept as given, not copied, so for
 * the varargs constructor the array itself backs it through Arrays.asList.
 */
package com.hi.common.client.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class DuplicateGroup implements Comparable<DuplicateGroup>, Serializable {

    private static final long serialVersionUID = 1l;

    private final List<DuplicatePair> _duplicatePairs;
    private final String _name;
    private final double _groupSimilarityScore;

    public DuplicateGroup(String name, List<DuplicatePair> duplicatePairs) {
        // The score is computed once here from the pairs, at construction.
        this(name,duplicatePairs,calculateAverageSimilarityScore(duplicatePairs));

    }
    public DuplicateGroup(String name, List<DuplicatePair> duplicatePairs,double groupSimilarityScore) {
        _name = name;
        _duplicatePairs = duplicatePairs;
        _groupSimilarityScore = groupSimilarityScore;

    }

    private static double calculateAverageSimilarityScore(List<DuplicatePair> duplicatePairs) {
        double scoreSum=0d;
        for (final DuplicatePair pair : duplicatePairs) {
            scoreSum+=pair.getSimilarityScore();
        }
        // Example: scores 0.8 and 0.9 give 1.7 / 2 = 0.85. With no pairs the division is 0.0 / 0
        // and yields NaN.
        return scoreSum/duplicatePairs.size();
    }

    public DuplicateGroup(String name, DuplicatePair... duplicatePairs) {
        this(name, Arrays.asList(duplicatePairs));
    }

    public String getName() {
        return _name;
    }

    public int getDuplicatePairCount() {
        return _duplicatePairs.size();
    }

    public DuplicatePair getDuplicatePair(int index) {
        return _duplicatePairs.get(index);
    }

    /**
     * Gets all record data that has been collected by this group of
     * {@link DuplicatePair}s - has all duplicates of this groups
     */
    public Map<String, Object[]> getRecordData() {
        // TreeMap returns the records ordered by id. A null id, as the two-record constructor of
        // DuplicatePair produces, comes first, and all null ids share one entry.
        final Map<String, Object[]> records = new TreeMap<String, Object[]>(
                Comparator.nullsFirst(Comparator.<String> naturalOrder()));
        for (DuplicatePair pair : _duplicatePairs) {
            records.put(pair.getRecordId1(), pair.getRecordData1());
            records.put(pair.getRecordId2(), pair.getRecordData2());
        }
        return records;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DuplicateGroup[");
        // A null name leaves out the "name: " prefix, so the text starts directly with the first
        // pair.
        if (_name != null) {
            sb.append(_name);
            sb.append(": ");
        }

        int i = 0;
        for (DuplicatePair pair : _duplicatePairs) {
            // A comma goes before every pair except the first.
            if (i != 0) {
                sb.append(",");
            }
            sb.append(pair.toString());
            i++;
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int compareTo(DuplicateGroup o) {
        // Fewer pairs sort first; both counts are list sizes, so the subtraction cannot overflow.
        final int diff = getDuplicatePairCount() - o.getDuplicatePairCount();
        if (diff == 0) {
            // Equal counts fall back to the full text, which holds the name and each pair's score
            // and data, so two groups compare equal only when that text matches.
            return toString().compareTo(o.toString());
        }
        return diff;
    }

    public DuplicateGroup sorted() {
        final List<DuplicatePair> pairs = new ArrayList<DuplicatePair>(_duplicatePairs.size());
        for (DuplicatePair pair : _duplicatePairs) {
            pairs.add(pair.sorted());
        }
        // Pairs follow DuplicatePair's natural order, lowest similarity score first.
        Collections.sort(pairs);

        // The group's own score is carried over, so sorting does not change it.
        return new DuplicateGroup(_name, pairs, _groupSimilarityScore);
    }

    public double getGroupSimilarityScore() {
        return _groupSimilarityScore;
    }
}
