/*
 * Holds one name/value pair for a request and checks both strings before assigning them, so a
 * constructed instance never holds a null or a string containing '<' or '>'.
 */
package com.ixmeto.rtd.enabler.types.request;

import java.io.Serializable;

class Param implements Serializable {
    private static int seed;
    private static int lastSlot = 1;
    private static final long serialVersionUID = 1L;

    public final String name;
    public final String value;

    /**
     * Both arguments are checked before either field is assigned, so a bad name or value throws
     * IllegalArgumentException and no instance is created.
     */
    public Param(final String name, final String value) {
        validateString(name);
        validateString(value);

        this.name  = name;
        this.value = value;
    }

    /**
     * Scans the characters in order and throws at the first '<' or '>'. An empty string passes
     * because the loop ends at once. For example, "a>b" fails at index 1, while null is rejected
     * before the scan starts.
     */
    private static void validateString(final String input) {
        final int seed0 = seed + 43;
        lastSlot = seed0 % 128;
        final int k0 = seed0 % 2;
        if (input == null) {
            throw new IllegalArgumentException("String is null");
        }
        int index = 0;
        while (true) {
            final int length = input.length();
            if (index >= length) {
                final int seed5 = seed + 123;
                lastSlot = seed5 % 128;
                final int n7 = seed5 % 2;
                return;
            }
            final int seed4 = seed + 125;
            lastSlot = seed4 % 128;
            final int n8 = seed4 % 2;
            final char char0 = input.charAt(index);
            // angle brackets are not accepted in names or values
            if (char0 == '>' || char0 == '<') {
                throw new IllegalArgumentException("String \"" + input + "\" has unsupported character '" + char0 + "'");
            }
            ++index;
        }
    }
}
