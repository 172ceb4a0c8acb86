/*
 * Returning true makes BackHandlingActivity call navigator.goBack and skip its default back
 * handling.
 */
package app.base;

public interface BackInterceptor {
  boolean consumeBackPress();
}
