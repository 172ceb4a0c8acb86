/*
 * Enumerates whether all, some or none of a set are selected.
 */
package app.reviewyourorder3

internal enum class SelectionMode { ALL, SOME, NONE }
