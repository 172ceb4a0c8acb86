/*
 * Contract for a message detail screen: in-app navigation, external links and errors.
 */
package pushnotifications.messages

import app.mvp.ErrorDisplay

interface MessageDetailView : ErrorDisplay
{
    fun navigateTo(targetClass: Class<*>, title: String)
    fun showExternalLink(url: String)
}
