package app.caltaren;

/**
 * The CaltaRen reservation screen's view, as its injector hands it over.
 */
public interface CaltaRenView {
}
