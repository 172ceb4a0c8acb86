/*
 * Holds the form state: the contact choice, the over-age flag, the selected preference indices and
 * whether a submit was tried. After every change it redraws the whole view from that state through
 * onViewAttached. Changing the contact choice clears the selected indices. canContinue marks the
 * form submitted, which lets the error messages appear from then on. Nothing is drawn until
 * setMarketingPreferences has stored the list.
 */
package quanetix

import kotlin.properties.Delegates

class MarketingPreferencesPresenter : BaseMarketingPreferencesPresenter() {

    // The possible contact me preferences
    enum class ContactMe { EMPTY, NO, YES }

    private lateinit var marketingPreferences: List<String>
    /**
     * Clears the selection only when the choice actually changes. For example, YES with {0, 2}
     * then NO leaves {}, while choosing YES twice keeps {0, 2}.
     */
    private var contactMePreference: ContactMe by Delegates.observable(ContactMe.EMPTY) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            selectedIndices = setOf()
        }
    }
    private var overAge: Boolean = false
    private var selectedIndices: Set<Int> = setOf()
    private var submitted: Boolean = false

    /**
     * A no-op until marketingPreferences is set. Under YES, the over-age error takes priority over
     * the preference-required error. For example, submitted, YES, overAge false and {1} shows only
     * showOverAgeError.
     */
    override fun onViewAttached() {
        if (::marketingPreferences.isInitialized) {

            view?.apply {
                var shouldShowError = true
                // Update the main state
                when (contactMePreference) {
                    ContactMe.YES -> {
                        showYesState()
                        if (submitted && !overAge) {
                            showOverAgeError()
                        } else if (submitted && selectedIndices.isEmpty()) {
                            showPreferenceRequiredError()
                        } else {
                            shouldShowError = false
                        }
                    }
                    ContactMe.NO -> {
                        showNoState()
                        shouldShowError = false
                    }
                    ContactMe.EMPTY -> {
                        showEmptyState()
                        if (submitted) {
                            showAgeRequiredError()
                        } else {
                            shouldShowError = false
                        }
                    }
                }
                // Selects the items
                setOverAgeChecked(overAge)
                // Sends one flag per label. For example, three labels with {2} selected gives
                // [false, false, true].
                setPreferenceChecks(marketingPreferences.indices.map { selectedIndices.contains(it) })

                // Remove the error if we should
                if (!shouldShowError) {
                    hideError()
                }

            }
        }
    }

    override fun setOverAge(overAge: Boolean) {
        this.overAge = overAge
        onViewAttached()
    }

    override fun getMarketingPreferencesStatus(): MarketingPreferencesStatus {
        // Labels come out in the set's iteration order, which for Kotlin's setOf and plus is
        // insertion order, so they follow the order of selection. This throws if the list was
        // never set.
        return MarketingPreferencesStatus(overAge, selectedIndices.map { marketingPreferences[it] })
    }

    override fun onPreferenceChecked(index: Int, checked: Boolean) {
        // The index is not checked against the label list here. An out-of-range index would fail
        // later in getMarketingPreferencesStatus.
        selectedIndices = if (checked) {
            selectedIndices + index
        } else {
            selectedIndices - index
        }
        onViewAttached()
    }

    override fun selectYes() {
        contactMePreference = ContactMe.YES
        onViewAttached()
    }

    override fun selectNo() {
        contactMePreference = ContactMe.NO
        onViewAttached()
    }

    override fun setMarketingPreferences(marketingPreferences: List<String>) {
        this.marketingPreferences = marketingPreferences
        view?.showPreferences(marketingPreferences)
        onViewAttached()
    }

    /**
     * submitted is never reset, so later redraws keep showing errors. NO passes whatever the
     * over-age flag is; EMPTY always fails and shows the age-required error.
     */
    override fun canContinue(): Boolean {
        submitted = true
        onViewAttached()
        return when (contactMePreference) {
            ContactMe.NO -> true
            ContactMe.EMPTY -> false
            ContactMe.YES -> selectedIndices.isNotEmpty() && overAge
        }
    }

    override fun attachView(view: MarketingPreferencesView) {
        if (::marketingPreferences.isInitialized) {
            // Rebuilds the layouts on the new view before super.attachView. The onViewAttached
            // call after it then sets the check states on those fresh layouts.
            view.showPreferences(marketingPreferences)
        }
        super.attachView(view)
        onViewAttached()
    }
}
