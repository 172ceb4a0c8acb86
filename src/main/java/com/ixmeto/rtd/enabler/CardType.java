package com.ixmeto.rtd.enabler;

/**
 * Kinds of card the enabler can work with.
 */
public enum CardType {
    ITSO,
    UNKNOWN
}
