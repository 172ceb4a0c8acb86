/*
 * Fragment that shows the TV screen. It inflates the layout and hands view setup to the injected
 * mPresentation. On every resume it shows the presentation and records a screen view. openLink
 * records two analytics events, then reads a URL from the feature config. It opens the URL only if
 * the URL matches the web URL pattern; otherwise it shows a toast and logs a
 * MalformedURLException. Request code 50 re-shows the presentation when the result is RESULT_OK.
 */
package entertainment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.analytics.Logger2
import app.analytics.TravelAnalytics
import app.analytics.factory.AnalyticsScreen
import app.base.ContentFragment
import app.config.FeatureConfig
import app.ui.extensions.openUrl
import app.di2.ProvisionBindings
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.persistence.PreferencesManager
import tv.TvView
import tvanalytics.TvPresenter
import java.net.MalformedURLException
import javax.inject.Inject

class EntertainmentFragment : ContentFragment(), TvNavigator {
    @Inject lateinit var mPresentation: TvView
    @Inject lateinit var preferencesManager: PreferencesManager
    @Inject lateinit var mAnalytics: TvPresenter
    @Inject lateinit var firstAnalytics : TravelAnalytics
    @Inject lateinit var remoteConfigProvider : FeatureConfig
    @Inject lateinit var crashReporter : Logger2

    companion object {
        @JvmStatic
        fun newInstance(): EntertainmentFragment = EntertainmentFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tv, container, false)


    override fun getHostController(): AnalyticsScreen? = null

    override fun initViews() {
        ProvisionBindings.inject(App.getInstance().component, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresentation.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs from every onResume, so the screen view is tracked again each time the fragment comes
     * back to the foreground, not only on first display.
     */
    private fun reloadContent() {
        mPresentation.show()
        mAnalytics.trackScreenView()
    }

    /**
     * Both analytics events are recorded before the URL is checked, so they fire even when opening
     * fails. A null URL, or one that fails isValidUrl, leads to the toast and the logged error
     * instead of openUrl.
     */
    override fun openLink() {
        firstAnalytics.trackEntertainmentAppView()
        mAnalytics.trackEntertainmentOpened()
        var url = remoteConfigProvider.getGoMediaUrl()
        if (url != null && isValidUrl(url)) {
            openUrl(url)
        } else {
            showOpenError()
            reportUrlError(url)
        }
    }

    /**
     * Only request code 50 is handled here, and only RESULT_OK acts on it. Other result codes for
     * 50 are dropped rather than passed to super. Every other request code goes to super.
     */
    override  fun onActivityResult(requestCode: Int, resultCode: Int, intent :Intent?) {

        when (requestCode) {
            50 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mPresentation.show()
                }
            }else -> super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    private fun showOpenError () {
        Toast.makeText(requireContext(), getString(R.string.entertainment_could_not_be_opened),
                    Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        reloadContent()
    }

    /**
     * Wraps the URL, which may be null, in an exception object only so the crash reporter gets a
     * throwable. The exception is never thrown.
     */
    private fun reportUrlError(url: String?)
    {
        val e = MalformedURLException(url)
        crashReporter.logError(e);
    }

    /**
     * matches() requires the whole string to fit Patterns.WEB_URL, so a URL with trailing text
     * that the pattern doesn't accept is rejected.
     */
    private fun isValidUrl(url: String): Boolean {
        return Patterns.WEB_URL.matcher(url).matches()
    }
}
