/*
 * Turns the edits and submit actions of a search field, either an EditText or a SearchView, into
 * calls on a LocationSearchStopListener. Text changes pass through a 300 ms debounce and then move
 * to the main thread, while submits are passed on directly. Every stream is added to one
 * CompositeDisposable, which unsubscribe() clears while leaving it usable for later binds.
 */
package app.savedplaces;

import javax.inject.Inject;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import app.routing.Router;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import search.LocationSearchStopListener;

/**
 * Feeds a location search field to its screen: the text, once typing pauses for 300 ms, goes to
 * onSearchTextChanged, and the search key to onSearchQuerySubmitted. Where the search offers the
 * current location, binding also restarts the location lookup (onLocationSearchStopped), as it
 * happens on every resume. unsubscribe() drops every binding made so far.
 */
public class SavedPlaceSearchRequest implements Router {

    private static final long DEBOUNCE_MS = 300L;

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Inject
    public SavedPlaceSearchRequest() {
    }

    @Override
    public void bind(EditText searchField, LocationSearchStopListener listener, boolean locationEnabled) {
        // skipInitialValue stops the field's current text from being reported at bind time;
        // debounce emits on RxJava's computation scheduler, hence the observeOn.
        subscriptions.add(RxTextView.textChanges(searchField)
                .skipInitialValue()
                .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSearchTextChanged));
        // Only the search and done actions are consumed, and the text is trimmed, so "  cafe " is
        // submitted as "cafe".
        subscriptions.add(RxTextView.editorActions(searchField,
                        action -> action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_DONE)
                .subscribe(action -> listener.onSearchQuerySubmitted(searchField.getText().toString().trim())));
        if (locationEnabled) {
            listener.onLocationSearchStopped();
        }
    }

    @Override
    public void bind(SearchView searchView, LocationSearchStopListener listener, boolean locationEnabled) {
        // The query listener is a plain callback, so its changes are pushed into this subject to
        // get the same debounce as the EditText path.
        PublishSubject<String> queries = PublishSubject.create();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submits skip the debounce and, unlike on the EditText path, are passed on
                // untrimmed.
                listener.onSearchQuerySubmitted(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                queries.onNext(newText);
                return true;
            }
        });
        subscriptions.add(queries
                .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSearchTextChanged));
        if (locationEnabled) {
            listener.onLocationSearchStopped();
        }
    }

    @Override
    public void unsubscribe() {
        // clear(), unlike dispose(), lets later bind calls add new subscriptions.
        subscriptions.clear();
    }
}
