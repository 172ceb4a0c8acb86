/*
 * Adds a single call to a base presenter, loading smartcard data.
 */
package smartcard;

import api.BasePresenter;

public interface SmartcardPresenter extends BasePresenter {
    void loadSmartcardData();
}
