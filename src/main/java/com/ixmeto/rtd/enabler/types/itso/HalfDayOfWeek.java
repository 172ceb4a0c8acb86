/*
 * Holds a packed day-of-week mask in which Monday through Sunday, plus special days, each own a
 * pair of adjacent bits: one for the first half of the day and one for the second half. Each
 * getter tests one fixed bit index of the stored int through ByteUtils.isBitSet, and the value
 * cannot change after construction.
 */
package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.ByteUtils;

import java.io.Serializable;

public class HalfDayOfWeek implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Only bit indexes 0 to 15 are ever tested, so any higher bits in the argument have no effect
     * on any getter.
     */
    public HalfDayOfWeek(int b) {
        this.dayBits = b;
    }

    /**
     * The pairs run down from Monday at indexes 15 (first half) and 14 (second half) to special
     * days at 1 and 0. Each day's first-half index is one above its second-half index.
     */
    public boolean isMondaySecond() {
        return ByteUtils.isBitSet(dayBits, 14);
    }

    public boolean isTuesdaySecond() {
        return ByteUtils.isBitSet(dayBits, 12);
    }

    public boolean isWednesdaySecond() {
        return ByteUtils.isBitSet(dayBits, 10);
    }

    public boolean isThursdaySecond() {
        return ByteUtils.isBitSet(dayBits, 8);
    }

    public boolean isFridaySecond() {
        return ByteUtils.isBitSet(dayBits, 6);
    }

    public boolean isSaturdaySecond() {
        return ByteUtils.isBitSet(dayBits, 4);
    }

    public boolean isSundaySecond() {
        return ByteUtils.isBitSet(dayBits, 2);
    }

    public boolean isSpecialDaysSecond() {
        return ByteUtils.isBitSet(dayBits, 0);
    }

    public boolean isMondayFirst() {
        return ByteUtils.isBitSet(dayBits, 15);
    }

    public boolean isTuesdayFirst() {
        return ByteUtils.isBitSet(dayBits, 13);
    }

    public boolean isWednesdayFirst() {
        return ByteUtils.isBitSet(dayBits, 11);
    }

    public boolean isThursdayFirst() {
        return ByteUtils.isBitSet(dayBits, 9);
    }

    public boolean isFridayFirst() {
        return ByteUtils.isBitSet(dayBits, 7);
    }

    public boolean isSaturdayFirst() {
        return ByteUtils.isBitSet(dayBits, 5);
    }

    public boolean isSundayFirst() {
        return ByteUtils.isBitSet(dayBits, 3);
    }

    public boolean isSpecialDaysFirst() {
        return ByteUtils.isBitSet(dayBits, 1);
    }

    private final int dayBits;

}
