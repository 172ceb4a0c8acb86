/*
 * Answers the login flow's feature questions by delegating each one to a source: config manager
 * flags for native registration and Nectar, the flavour provider for Pico, and boolean app
 * resources for Salesforce notifications, the new login flow and session checks. Nothing is
 * cached, so every call reads its source again.
 */
package app.di2

import app.config.FlavourProvider
import app.config.ResourceProvider
import config.ConfigManager as ConfigManager2
import com.avantiwestcoast.R
import login.flow.FeatureToggles

internal class FeatureTogglesImpl(
  private val configManager: ConfigManager2,
  private val resourceProvider: ResourceProvider,
  private val flavourProvider: FlavourProvider
) : FeatureToggles {

  override fun isNativeRegistrationEnabled(): Boolean {
    return configManager.isNativeRegistrationEnabled
  }

  override fun isPicoEnabled(): Boolean {
    return flavourProvider.isPicoEnabled()
  }

  override fun isNectarEnabled(): Boolean {
    return configManager.isNectarEnabled
  }

  override fun isSalesforceNotificationsEnabled(): Boolean {
    return resourceProvider.getBoolean(R.bool.salesforce_notifications_enabled)
  }

  override fun isNewLoginFlowEnabled(): Boolean {
    return resourceProvider.getBoolean(R.bool.new_login_flow_enabled)
  }

  override fun isSessionCheckEnabled(): Boolean {
    return resourceProvider.getBoolean(R.bool.session_check_enabled)
  }
}
