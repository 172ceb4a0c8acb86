package base;

import app.mvp.ErrorDisplay;
import app.mvp.Presenter;

/**
 * Presenter base that holds the attached view: attachView stores it (through Presenter's default)
 * and detachView clears it, so getView() is null while no screen is attached.
 */
public abstract class BasePresenter<V extends ErrorDisplay> implements Presenter<V> {

    private V view;

    public V getView() {
        return view;
    }

    @Override
    public void setView(V view) {
        this.view = view;
    }

    public void detachView() {
        setView(null);
    }
}
