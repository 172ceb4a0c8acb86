/*
 * Empty marker interface with no members; ChangeOfJourneyRequestWL implements it.
 */
package com.selridex.app.model.selvodor

interface ChangeOfJourneyRequest
