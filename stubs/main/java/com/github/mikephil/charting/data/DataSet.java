// Stand-in for MPAndroidChart's DataSet: a labelled, ordered list of entries plus the styling shared
// by bar and line sets (colour, whether values are drawn).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    /** Colour used when a data set was never given one. */
    public static final int DEFAULT_COLOR = 0xFF8CEAFF;

    private final List<T> entries;
    private final String label;
    private int color = DEFAULT_COLOR;
    private boolean drawValues = true;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    /** Throws IndexOutOfBoundsException for an index outside 0 until getEntryCount(). */
    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** All entries whose x equals xValue, in list order; empty when there is none. */
    public List<T> getEntriesForXValue(float xValue) {
        List<T> result = new ArrayList<>();
        for (T entry : entries) {
            if (Float.compare(entry.getX(), xValue) == 0) {
                result.add(entry);
            }
        }
        return result;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}
