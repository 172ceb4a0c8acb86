package com.ixmeto.rtd.enabler;

/**
 * What a status query names and what it asks for: REQUEST modes name a request ID, the _CM modes
 * name a card; DOWNLOAD modes ask for download status (see QueryRequest).
 */
public enum QueryMode {
    REQUEST,
    DOWNLOAD_REQUEST,
    REQUEST_CM,
    DOWNLOAD_CM
}
