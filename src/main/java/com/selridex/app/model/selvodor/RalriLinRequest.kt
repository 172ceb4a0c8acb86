package com.selridex.app.model.selvodor

/**
 * Marker interface with no members; RalriLinRequestPico implements it.
 */
interface RalriLinRequest
