/*
 * Holds two records judged alike, each with an optional id and its field values, plus their
 * similarity score. The score is kept as a BigDecimal and handed out as a double, and it drives
 * both the natural order and the text form. sorted() swaps the two records into a fixed order, so
 * the same pair prints and compares alike whichever record came first.
 */
package com.hi.common.client.types;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Arrays;

public final class DuplicatePair implements Comparable<DuplicatePair>, Serializable {

    public static final MessageFormat DUPLICATE_PAIR_FORMAT = new MessageFormat("{0}");
    /**
     * Formats a number with no decimals followed by " %", so 87.6 is shown as "88 %".
     */
    public static final MessageFormat DUPLICATE_PERCENTAGE_FORMAT = new MessageFormat("{0,number,#} %");

    private static final long serialVersionUID = 1l;

    private final String _recordId1;
    private final String _recordId2;
    private final Object[] _recordData1;
    private final Object[] _recordData2;
    private final BigDecimal _similarityScore;

    public DuplicatePair(Object[] recordData1, Object[] recordData2, double similarityScore) {
        this(null, recordData1, null, recordData2, similarityScore);
    }

    public DuplicatePair(String recordId1, Object[] recordData1, String recordId2, Object[] recordData2,
            double similarityScore) {
        _recordData1 = recordData1;
        _recordId1 = recordId1;
        _recordData2 = recordData2;
        _recordId2 = recordId2;
        // BigDecimal.valueOf goes through Double.toString, so 0.95 keeps its short form "0.95" in
        // toString.
        _similarityScore = BigDecimal.valueOf(similarityScore);
    }

    /**
     * Takes the BigDecimal directly so sorted() can reuse the stored score without converting it
     * again.
     */
    private DuplicatePair(String recordId1, Object[] recordData1, String recordId2, Object[] recordData2,
            BigDecimal similarityScore) {
        _recordData1 = recordData1;
        _recordId1 = recordId1;
        _recordData2 = recordData2;
        _recordId2 = recordId2;
        _similarityScore = similarityScore;
    }

    public Object[] getRecordData1() {
        return _recordData1;
    }

    public Object[] getRecordData2() {
        return _recordData2;
    }

    public String getRecordId1() {
        return _recordId1;
    }

    public String getRecordId2() {
        return _recordId2;
    }

    public double getSimilarityScore() {
        return _similarityScore.doubleValue();
    }

    @Override
    public String toString() {
        return "DuplicatePair[score=" + _similarityScore + ",record1=" + Arrays.toString(_recordData1) + ",record2="
                + Arrays.toString(_recordData2) + "]";
    }

    @Override
    public int compareTo(DuplicatePair o) {
        // Lower scores order first; equal scores fall back to the text form, which also compares
        // the record data.
        final int similarityScoreComparison = Double.compare(getSimilarityScore(), o.getSimilarityScore());

        if (similarityScoreComparison == 0) {
            return toString().compareTo(o.toString());
        }

        return similarityScoreComparison;
    }

    /**
     * Orders the two records of this {@link DuplicatePair} by the string form
     * of their data.
     */
    public DuplicatePair sorted() {
        // Example: data ["b"] and ["a"] give "[b]" > "[a]", so the records swap places and each id
        // stays with its data.
        if (Arrays.toString(_recordData1).compareTo(Arrays.toString(_recordData2)) > 0) {
            return new DuplicatePair(_recordId2, _recordData2, _recordId1, _recordData1, _similarityScore);
        }
        // Already in order, so this same instance is returned.
        return this;
    }
}
