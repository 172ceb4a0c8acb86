/*
 * Matches an addon whose ready-to-use start lies strictly after now, so one starting this very
 * millisecond does not match.
 */
package app.addon;

import com.selridex.app.model.Addon;

import java.util.Date;

import date.DateFormatter;

public class AddonNotYetReadyPredicate implements AddonFilter.Predicate<Addon> {
    @Override
    public boolean apply(Addon test) {
        return new Date().getTime() < DateFormatter.toMillis(test.getReadyToUseFrom());
    }
}
