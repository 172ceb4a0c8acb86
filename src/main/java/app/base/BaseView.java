package app.base;

/**
 * Marks an interface as a screen contract that a presenter drives.
 */
public interface BaseView {
}
