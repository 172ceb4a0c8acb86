/*
 * Car park search screen that serves as the view for ChangeJourneyPresenter. The presenter picks
 * which state is visible by calling the show* methods. Each show* method first hides the shared
 * views with hideAllViews and then reveals its own. Typed text is debounced and passed to the
 * presenter, and a tapped result goes to the presenter's selectCarPark. onCarParkSelected hands a
 * chosen car park to mParent. Views, adapter and text subscription are all set up in onViewCreated
 * before attachView is called, so presenter callbacks always find them ready.
 */
package com.selridex.main.tabs.carparking.search

import app.analytics.factory.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ContentFragment
import butterknife.BindView
import butterknife.ButterKnife
import app.carpark.ui.CarParkSearchAdapter
import app.carpark.ui.OnCarParkSelectedListener
import carparksearch.ChangeJourneyContract
import carparksearch.ChangeJourneyPresenter
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.carparking.CarParkSearchResult
import app.di.binding.BindingModule
import app.ui.extensions.openUrl
import host.Loader
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_car_parking_search.*
import app.ui.spans.appendLinkWithIcon
import app.ui.util.UiHelper

class CarParkSearchFragment : ContentFragment(), ChangeJourneyContract {

    companion object {

        @JvmStatic
        fun newInstance(showToolbar: Boolean): CarParkSearchFragment {

            val fragment = CarParkSearchFragment()

            val args = Bundle()
            args.putBoolean("is_modal", showToolbar)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Filled in by the injection in initViews, which must run before onViewCreated, since that
     * method uses the presenter.
     */
    @Inject lateinit var mPresenter: ChangeJourneyPresenter

    /**
     * lateinit with no assignment here, so the host must set it before onCarParkSelected is
     * called.
     */
    lateinit var mParent: Loader

    @BindView(R.id.toolbar) lateinit var mToolbar: Toolbar

    /**
     * Created in onViewCreated, which is before attachView, so presenter calls to showCarParks
     * find it set.
     */
    private lateinit var carParkSearchAdapter: CarParkSearchAdapter

    /**
     * Holds the search-text subscription; it is cleared only when the fragment is being removed.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * emptyLayout is left out on purpose, so every caller sets it itself or keeps its previous
     * state, as showLoading and showNoLocationFound do.
     */
    private fun hideAllViews() {
        locationLoader.setVisibility(View.GONE)
        results.setVisibility(View.GONE)
        textContent.setVisibility(View.GONE)
        entryLayout.setVisibility(View.GONE)
    }

    override fun showEmpty() {
        hideAllViews()
        emptyLayout.setVisibility(View.VISIBLE)
        textContent.setVisibility(View.VISIBLE)
        textContent.setText(R.string.car_parking_search_data_message)
        // textContent is shared with showNoLocationFound, so the web-link listener it installs has
        // to be cleared here.
        textContent.setOnClickListener(null)
    }

    override fun showLoading() {
        hideAllViews()
        locationLoader.setVisibility(View.VISIBLE)
    }

    override fun showNoLocationFound() {
        hideAllViews()
        textContent.setVisibility(View.VISIBLE)
        textContent.appendLinkWithIcon(
            R.string.car_parking_search_no_location_found_message_prefix,
            R.string.car_parking_search_no_location_found_message_link_title,
            R.color.car_parking_web_link
        )
        // The whole text view is the click target, so tapping anywhere on the message opens the
        // link.
        textContent.setOnClickListener(View.OnClickListener(this::onWebLinkClick))
    }

    override fun showCarParks(carParks: MutableList<CarParkSearchResult>) {

        hideAllViews()

        carParkSearchAdapter.setResults(carParks)
        // Redraws the full list after the data is swapped; no finer change events are sent.
        carParkSearchAdapter.notifyDataSetChanged()

        emptyLayout.setVisibility(View.GONE)
        results.setVisibility(View.VISIBLE)
    }

    override fun initViews() {
        App.getInstance().getComponent().plus(BindingModule(this)).inject(this)
    }

    override fun onStop() {
        super.onStop()

        // Only a removal ends the subscription and detaches the presenter, so a plain stop, such
        // as going to the background, keeps both alive.
        if (isRemoving) {
            disposables.clear()
            mPresenter.detachView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ButterKnife.bind(this, view)

        (activity as AppCompatActivity?)?.setSupportActionBar(mToolbar)

        carParkSearchAdapter = CarParkSearchAdapter(object : OnCarParkSelectedListener {
            override fun onCarParkSelected(id: Int, carParkName: String) {
                mPresenter.selectCarPark(id, carParkName)
            }
        })

        resultsList.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        resultsList.setAdapter(carParkSearchAdapter)
        resultsList.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        // skipInitialValue stops the text already present at subscription from firing a search.
        // debounce emits only after 500 ms with no change: typing "abc" with short gaps sends a
        // single "abc".
        disposables.add(com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(entryText)
            .skipInitialValue()
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { textViewTextChangeEvent -> mPresenter.onSearchQueryChanged(textViewTextChangeEvent.text().toString()) }
        )

        mToolbar.setTitle(R.string.car_parking_search_toolbar_title)

        // The !! needs arguments to be present, as newInstance sets them; a missing flag means no
        // back arrow.
        if (arguments!!.getBoolean("is_modal", false)) {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_left)
            mToolbar.setNavigationOnClickListener(View.OnClickListener(this::onBackClick))
        }

        actionButton.setOnClickListener(View.OnClickListener(this::onActionButtonClick))

        // Attached last so that every view the presenter can touch is already bound.
        mPresenter.attachView(this)
    }

    override fun showSearchPrompt() {
        hideAllViews()
        emptyLayout.setVisibility(View.GONE)
        entryLayout.setVisibility(View.VISIBLE)
        UiHelper.hideKeyboard(entryText)
    }

    private fun onWebLinkClick(v: View) {
        openUrl(getString(R.string.car_parking_search_no_location_found_message_web_link))
    }

    private fun onBackClick(v: View) {
        activity?.onBackPressed()
    }

    private fun onActionButtonClick(v: View) {
        mPresenter.onActionButtonClicked()
    }

    override fun hideKeyboard() {

        UiHelper.hideKeyboard(entryText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_car_parking_search, container, false)
    }

    override fun getHostController(): AnalyticsScreen? = null

    override fun onCarParkSelected(id: Int, carParkName: String) {
        mParent.openCarPark(id, carParkName)
    }
}
