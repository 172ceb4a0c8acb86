package com.selridex.app.persistence;

/**
 * Common type of the places a user keeps (saved stops and saved places), so one list can hold
 * both; each subclass says what it shows.
 */
public abstract class BasePlace {
}
