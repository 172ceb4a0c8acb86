/*
 * Dagger builds this empty implementation through its @Inject constructor.
 */
package app.helper;

import javax.inject.Inject;

public class PresenterHelperImpl implements PresenterHelper {

    @Inject
    public PresenterHelperImpl() {
    }
}
