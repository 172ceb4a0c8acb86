/*
 * Gives the passenger assist screen an analytics type with no members of its own.
 */
package app.dorradex

import app.analytics.factory.AnalyticsScreen

interface PassengerAssistTracker : AnalyticsScreen
