/*
 * Matches an addon whose ready-to-use window contains the current time.
 */
package app.addon;

import com.selridex.app.model.Addon;

import java.util.Date;

import date.DateFormatter;

public class AddonActivePredicate implements AddonFilter.Predicate<Addon> {
    @Override
    public boolean apply(Addon test) {
        // One clock read serves both bounds, and both ends count as active.
        long timeNow = new Date().getTime();
        return (timeNow >= DateFormatter.toMillis(test.getReadyToUseFrom()) && timeNow <= DateFormatter.toMillis(test.getReadyToUseTo()));
    }
}
