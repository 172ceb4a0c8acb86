package app.base;

import base.PaymentTarget;

/**
 * The presenter behind a web page screen; the toolbar's close button closes the screen.
 */
public interface SearchListener extends PaymentTarget {

    void close();
}
