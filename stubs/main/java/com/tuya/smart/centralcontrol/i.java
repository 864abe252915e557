// Stand-in for the Tuya SDK's internal string joiner (obfuscated name "i").
package com.tuya.smart.centralcontrol;

public class i {
    private final CharSequence delimiter;
    private final StringBuilder joined = new StringBuilder();
    private boolean empty = true;

    public i(CharSequence delimiter) {
        this.delimiter = delimiter;
    }

    /** Appends an element, preceded by the delimiter unless it is the first. */
    public i a(CharSequence element) {
        if (!empty) {
            joined.append(delimiter);
        }
        joined.append(element);
        empty = false;
        return this;
    }

    @Override
    public String toString() {
        return joined.toString();
    }
}
