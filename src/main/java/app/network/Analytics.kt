package app.network

/**
 * Analytics of the network layer; NetworkModule binds AuthAnalytics to it.
 */
interface Analytics
