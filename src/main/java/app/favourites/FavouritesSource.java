package app.favourites;

import com.selridex.app.persistence.notifyrecentchanged.OnRecentDepartureBoardChangedNotifier;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Tells the saved departure boards to refresh, at once and then every minute (the live boards'
 * polling period), from start until stop.
 */
public class FavouritesSource implements FavouritesRepository {

    private static final long REFRESH_SECONDS = 60L;

    private final OnRecentDepartureBoardChangedNotifier notifier;
    private Disposable timer;

    @Inject
    public FavouritesSource(OnRecentDepartureBoardChangedNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void start() {
        stop();
        timer = Observable.interval(0L, REFRESH_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> notifier.notifyDataChanged());
    }

    @Override
    public void stop() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }
}
