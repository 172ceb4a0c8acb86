package viewcontract;

/**
 * Marks a screen that a presenter drives as its view.
 */
public interface PresenterView {
}
