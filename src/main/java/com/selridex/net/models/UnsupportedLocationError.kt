package com.selridex.net.models

/**
 * The server refused the request for where it came from (HTTP 403).
 */
class UnsupportedLocationError : RuntimeException("Unsupported location")
