/*
 * Base presenter that keeps the attached view in a private nullable field exposed read-only as
 * view, and disposes the shared disposable bag on destroy after the interface default clears the
 * view.
 */
package app.mvp

import io.reactivex.disposables.CompositeDisposable as DisposableBag

abstract class BasePresenter<V : ErrorDisplay> : Presenter<V> {

    private var backing: V? = null
    open val view: V?
        get() = backing

    val disposables: DisposableBag = DisposableBag()

    override fun attachView(view: V) {
        super.attachView(view)
    }

    override fun setView(view: V?) {
        this.backing = view
    }

    override fun onViewAttached() {
        super.onViewAttached()
    }

    override fun onStop() {
        super.onStop()
    }


    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
