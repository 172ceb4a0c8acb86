/*
 * Matches an addon once the current time reaches its ready-to-use end, so the end instant itself
 * already counts.
 */
package app.addon;

import com.selridex.app.model.Addon;

import java.util.Date;

import date.DateFormatter;

public class AddonExpiredPredicate implements AddonFilter.Predicate<Addon> {
    @Override
    public boolean apply(Addon test) {
        return new Date().getTime() >= DateFormatter.toMillis(test.getReadyToUseTo());
    }
}
