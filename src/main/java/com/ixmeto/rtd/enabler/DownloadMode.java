package com.ixmeto.rtd.enabler;

/**
 * How a modify request is delivered: held on the server until the card is next presented
 * (DOWNLOAD), or only recorded as a request (REQUEST); the same two words as a query's mode.
 */
public enum DownloadMode {
    DOWNLOAD,
    REQUEST
}
