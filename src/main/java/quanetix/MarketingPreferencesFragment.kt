/*
 * Fragment for the marketing preferences form. It reads two optional blurb labels and the list of
 * preference labels from the arguments that newInstance writes, and hands the list to the
 * presenter. User input goes to the presenter: the over-age checkbox through onCheckedChanged, and
 * the yes/no layouts and each preference layout through onClick. The presenter then calls back the
 * MarketingPreferencesView methods to redraw. The presenter is attached on every resume and told
 * onDestroy on every pause. All view lookups go through an id-keyed cache that is emptied when the
 * view is destroyed.
 */
package quanetix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import app.alerts.showFragmentErrorAlertWithActions
import com.selridex.net.models.UserFriendlyException
import com.selridex.uicomponents.widget.CheckManagerLayout
import injection.FragmentInjector
import javax.inject.Inject
import login.flow.LayoutIds
import login.flow.StringIds
import login.flow.ViewIds

internal class MarketingPreferencesFragment : Fragment(), MarketingPreferencesView, CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    /**
     * Set by FragmentInjector in onViewCreated. Nothing may use it earlier, including the
     * listeners registered there.
     */
    @Inject
    lateinit var presenter: BaseMarketingPreferencesPresenter
    /**
     * Maps view id to the view found for it. Only non-null lookups are stored. The map is cleared
     * in onDestroyView so views from a destroyed hierarchy are not handed back after the view is
     * recreated.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Layouts for the marketing preferences
    private var preferenceLayouts: List<CheckManagerLayout> = listOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(LayoutIds.fragment_marketing_preferences, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before presenter.setMarketingPreferences below, because presenter is lateinit.
        FragmentInjector.inject(this)


        // Blurb text is only overwritten when the argument holds a non-null string; otherwise the
        // layout's own text stays.
        arguments?.getString(ARG_BLURB_1_LABEL)?.let {
            findViewCached<TextView>(ViewIds.blurb1TextView)!!.text = it
        }

        arguments?.getString(ARG_BLURB_2_LABEL)?.let {
            findViewCached<TextView>(ViewIds.blurb2TextView)!!.text = it
        }
        (arguments?.getStringArrayList(ARG_MARKETING_PREFS)?.toList() ?: emptyList()).let {
            // A missing list argument becomes an empty list. This means the presenter's list is
            // always initialized once the view exists, and its redraws stop being no-ops.
            presenter.setMarketingPreferences(it)
        }

        // The checkbox reports through onCheckedChanged. The two yes/no layouts report through
        // onClick, where they are told apart by comparing against the cached views.
        findViewCached<AppCompatCheckBox>(ViewIds.overAgeCheckbox)!!.setOnCheckedChangeListener(this)
        findViewCached<CheckManagerLayout>(ViewIds.contactMeYesLayout)!!.setOnClickListener(this)
        findViewCached<CheckManagerLayout>(ViewIds.contactMeNoLayout)!!.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun showUserFriendlyErrors(userFriendlyException: UserFriendlyException,
                                        title: String?,
                                        message: String?,
                                        primaryAction: (() -> Unit)?,
                                        secondaryAction: (() -> Unit)?) =
            showFragmentErrorAlertWithActions(this, userFriendlyException, title, message, primaryAction, secondaryAction)

    /**
     * All three error messages share the single errorTextView, so the most recent call decides the
     * text shown. hideError hides it again.
     */
    override fun showPreferenceRequiredError() {
        findViewCached<TextView>(ViewIds.errorTextView)!!.apply {
            visibility = View.VISIBLE
        }
        findViewCached<TextView>(ViewIds.errorTextView)!!.apply {
            text = getString(StringIds.preference_required_error)
        }
    }

    /**
     * Indexes preferenceLayouts by position, so selectedList must be no longer than it. The
     * presenter sends one entry per label of the same list that showPreferences used to build the
     * layouts.
     */
    override fun setPreferenceChecks(selectedList: List<Boolean>) {
        selectedList.forEachIndexed { i: Int, selected: Boolean -> preferenceLayouts[i].setChecked(selected) }
    }

    override fun setOverAgeChecked(overAge: Boolean)
    {
        findViewCached<AppCompatCheckBox>(ViewIds.overAgeCheckbox)!!.apply {
            // Uses setCheckedSilently so a redraw from the presenter does not fire
            // onCheckedChanged. Firing it would call setOverAge, which redraws again.
            setCheckedSilently(this,overAge)
        }
    }

    override fun hideError() {
        findViewCached<TextView>(ViewIds.errorTextView)!!.apply {
            visibility = View.GONE
        }
    }

    override fun showAgeRequiredError() {
        findViewCached<TextView>(ViewIds.errorTextView)!!.apply {
            visibility = View.VISIBLE
        }
        findViewCached<TextView>(ViewIds.errorTextView)!!.apply {
            text = getString(StringIds.age_required_error)
        }
    }

    /**
     * Of the yes, no and empty states, only the yes state makes the preferences group visible.
     */
    override fun showYesState() {
        findViewCached<CheckManagerLayout>(ViewIds.contactMeYesLayout)!!.apply {
            setChecked(true)
        }
        findViewCached<CheckManagerLayout>(ViewIds.contactMeNoLayout)!!.apply {
            setChecked(false)
        }
        findViewCached<Group>(ViewIds.preferencesGroup)!!.apply {
            visibility = View.VISIBLE
        }
    }

    override fun showOverAgeError() {
        findViewCached<TextView>(ViewIds.errorTextView)!!.apply {
            visibility = View.VISIBLE
        }
        findViewCached<TextView>(ViewIds.errorTextView)!!.apply {
            text = getString(StringIds.over_age_error)
        }
    }

    override fun showNoState() {
        findViewCached<CheckManagerLayout>(ViewIds.contactMeYesLayout)!!.apply {
            setChecked(false)
        }
        findViewCached<CheckManagerLayout>(ViewIds.contactMeNoLayout)!!.apply {
            setChecked(true)
        }
        findViewCached<Group>(ViewIds.preferencesGroup)!!.apply {
            visibility = View.GONE
        }
    }

    /**
     * Empties the container and builds one CheckManagerLayout per label, in list order. As a
     * result, a layout's index in preferenceLayouts equals the label's index in the presenter's
     * list. Each layout is inflated without attaching, then given the click listener and added by
     * hand.
     */
    override fun showPreferences(preferences: List<String>) {
        findViewCached<LinearLayout>(ViewIds.preferencesContainer)!!.apply {
            removeAllViews()
        }
        preferenceLayouts =
            preferences.map { preference: String ->
                (LayoutInflater.from(findViewCached<LinearLayout>(ViewIds.preferencesContainer)!!.context).inflate(LayoutIds.item_marketing_preference, findViewCached<LinearLayout>(ViewIds.preferencesContainer), false) as CheckManagerLayout).apply {
                    setText(preference)
                }
            }
        preferenceLayouts.forEach { view ->
            view.setOnClickListener(this)
            findViewCached<LinearLayout>(ViewIds.preferencesContainer)!!.addView(view)
        }
    }

    override fun showEmptyState() {
        findViewCached<CheckManagerLayout>(ViewIds.contactMeYesLayout)!!.apply {
            setChecked(false)
        }
        findViewCached<CheckManagerLayout>(ViewIds.contactMeNoLayout)!!.apply {
            setChecked(false)
        }
        findViewCached<Group>(ViewIds.preferencesGroup)!!.apply {
            visibility = View.GONE
        }
    }

    // Changes the checked state without triggering onCheckedChanged
    private fun setCheckedSilently(view: CompoundButton, checked: Boolean) {
        // Always reattaches this fragment as the listener afterwards, whatever listener the view
        // had before.
        view.setOnCheckedChangeListener(null)
        view.isChecked = checked
        view.setOnCheckedChangeListener(this)
    }

    /**
     * Only the over-age checkbox is handled; changes from any other compound button are ignored.
     */
    override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {
        when (view) {
            findViewCached<AppCompatCheckBox>(ViewIds.overAgeCheckbox) -> presenter.setOverAge(checked)
        }
    }

    /**
     * The yes and no layouts are matched first. Any other CheckManagerLayout counts only if it is
     * in preferenceLayouts. That case passes the opposite of its current isChecked() and does not
     * toggle it here; the visible change comes when the presenter calls setPreferenceChecks. For
     * example, tapping the unchecked third item sends onPreferenceChecked(2, true).
     */
    override fun onClick(view: View) {
        when (view) {
            findViewCached<CheckManagerLayout>(ViewIds.contactMeYesLayout) -> presenter.selectYes()
            findViewCached<CheckManagerLayout>(ViewIds.contactMeNoLayout) -> presenter.selectNo()
            is CheckManagerLayout -> {
                if (preferenceLayouts.contains(view)) {
                    presenter.onPreferenceChecked(preferenceLayouts.indexOf(view), !view.isChecked())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter's attachView rebuilds the preference list and redraws all state, so the
        // form is restored on each resume.
        presenter.attachView(this)
    }

    override fun onPause() {
        // Runs on every pause, not only on destruction, so each later resume depends on attachView
        // being called again.
        presenter.onDestroy()
        super.onPause()
    }

    /**
     * The cache key is only the id, not the root view, so calling this on another root with the
     * same id returns the first view cached. A null lookup is not cached and is retried on the
     * next call.
     */
    fun <T : View?> View.findViewCached(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast is unchecked, so asking for the wrong T fails with ClassCastException where the
        // caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return view as T?
    }

    // Clears the view cache when the view is destroyed.
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns null while the fragment has no view, that is before onCreateView or after
     * onDestroyView. The !! at the call sites turns that null into a NullPointerException.
     */
    fun <T : View?> Fragment.findViewCached(id: Int): T? = view?.findViewCached<T>(id)

    /**
     * Not free of side effects: canContinue marks the form as submitted and can make error
     * messages appear.
     */
    fun isValid(): Boolean = presenter.canContinue()

    fun getMarketingPreferencesStatus() = presenter.getMarketingPreferencesStatus()

    companion object {
        private const val ARG_BLURB_1_LABEL = "blurb_1_label"
        private const val ARG_BLURB_2_LABEL = "blurb_2_label"
        private const val ARG_MARKETING_PREFS = "marketing_prefs"

        /**
         * Creates the new marketing preferences fragment instance.
         *
         * @param marketingPreferences The marketing preferences labels
         * @param blurb1Label The label for the first blurb
         * @param blurb2Label The label for the second blurb
         *
         * @return The new [MarketingPreferencesFragment] instance.
         *
         */
        internal fun newInstance(
                marketingPreferences: List<String>,
                blurb1Label: String?,
                blurb2Label: String?
        ): MarketingPreferencesFragment = MarketingPreferencesFragment().apply {
            // Null blurb labels are stored as null. The list is copied into an ArrayList because
            // Bundle.putStringArrayList accepts only that type.
            arguments = Bundle().apply {
                putString(ARG_BLURB_1_LABEL, blurb1Label)
                putString(ARG_BLURB_2_LABEL, blurb2Label)
                putStringArrayList(ARG_MARKETING_PREFS, ArrayList(marketingPreferences))
            }
        }
    }
}
