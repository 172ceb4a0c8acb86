/*
 * Supplies MessageDetailActivity's child graph with a link presenter. The presenter is wired to a
 * message repository, a ScreenTarget and an analytics object. That object reports each link action
 * as an "Inbox" event labelled with the message id.
 */
package app.di2

import app.analytics.MessageAnalytics
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import dagger.Module
import dagger.Provides
import login.flow.ScreenTarget
import pushnotifications.messages.MessageLinkPresenter
import repository.MessageRepository

/** MessageDetailActivity's presenter, in the activity's child graph (ActivityBuilder). */
@Module
class MessageDetailModule {

    /**
     * Unscoped, so each request builds a new presenter; its analytics comes from
     * provideMessageAnalytics below.
     */
    @Provides
    fun provideMessageLinkPresenter(
        messageRepository: MessageRepository,
        deepLinkProvider: ScreenTarget,
        analytics: MessageAnalytics
    ): MessageLinkPresenter = MessageLinkPresenter(messageRepository, deepLinkProvider, analytics)

    /** An opened message's links go to the app's tracker under the "Inbox" category. */
    @Provides
    fun provideMessageAnalytics(analytics: Tracker2): MessageAnalytics = object : MessageAnalytics {
        // All four actions share this path. For example, trackLinkRead("42") sends category
        // "Inbox", action "Link read" and label "42".
        private fun track(action: String, messageId: String) = analytics.trackEvent(
            AnalyticsEvent.builder().setCategory("Inbox").setAction(action).setLabel(messageId).build()
        )

        override fun trackInternalLinkOpened(messageId: String) = track("Internal link opened", messageId)

        override fun trackExternalLinkOpened(messageId: String) = track("External link opened", messageId)

        override fun trackLinkRead(messageId: String) = track("Link read", messageId)

        override fun trackLinkUnread(messageId: String) = track("Link unread", messageId)

        // Nothing is held between calls, so stopping has nothing to release.
        override fun onStop() {}
    }
}
