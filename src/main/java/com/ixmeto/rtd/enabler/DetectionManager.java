package com.ixmeto.rtd.enabler;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.util.logging.Logger;

/**
 * Provides automatic detection functionality.
 * 
 */
abstract class DetectionManager {

	private ActivityCallbacks callbacks = null;
	private static final Logger logger = Logger.getLogger(DetectionManager.class.getName());

	protected DetectionManager() {
	}

	/**
	 * Callbacks for activity holding detection screen.
	 * 
	 */
	final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

		@Override
		public final void onActivityCreated(Activity activity, Bundle bundle) {
		}

		@Override
		public final void onActivityStarted(Activity activity) {

		}

		@Override
		public final void onActivityResumed(Activity activity) {
			// Detection runs only while an activity is in the foreground; every resume is paired
			// with the pause below, which turns it off.
			enableDetection(activity);
		}

		@Override
		public final void onActivityPaused(Activity activity) {
			disableDetection(activity);
		}

		@Override
		public final void onActivityStopped(Activity activity) {

		}

		@Override
		public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

		}

		@Override
		public final void onActivityDestroyed(Activity activity) {

		}

	}

	/**
	 * Factory method for DetectionManager instance, chosen by the platform
	 * SDK level.
	 * 
	 * @return detection manager instance.
	 */
	public static DetectionManager getInstance() {
		// Only the SDK level picks the subclass, and each call returns a new instance rather than
		// a shared one.
		if (Build.VERSION.SDK_INT >= 19) {
			return new ChangeJourneyAction();
		} else {
			return new LegacyDetector();
		}
	}

	/**
	 * Called when detection resumed. Override in sub-class to actually enable
	 * detection.
	 * 
	 * @param activity
	 *            the resumed activity
	 */
	public abstract void enableDetection(Activity activity);

	/**
	 * Called when detection paused. Override in sub-class to actually disable
	 * detection.
	 * 
	 * @param activity
	 *            the paused activity
	 */
	public abstract void disableDetection(Activity activity);

	/**
	 * Starts automatic detection using activity lifecycle callbacks.
	 * 
	 * @param detectionActivity
	 *            application whose activities are tracked
	 */
	public synchronized void startAutoDetection(Application detectionActivity) {
		// A non-null callbacks field marks the hooks as registered, so repeated starts never
		// register them twice.
		if (callbacks == null) {
			callbacks = new ActivityCallbacks();
			detectionActivity.registerActivityLifecycleCallbacks(callbacks);
			logger.info("Registered for app callbacks");
		} else {
			logger.info("Already registered for app callbacks");
		}
	}

	/**
	 * Stops automatic detection.
	 */
	public synchronized void stopAutoDetection(Application detectionActivity) {
		if (callbacks != null) {
			// Pass the same Application that was given at start, since the callbacks are removed
			// only from the one passed here.
			detectionActivity.unregisterActivityLifecycleCallbacks(callbacks);
			// Clearing the field lets a later start register again.
			callbacks = null;
			logger.info("Unregistered for app callbacks");
		} else {
			logger.info("Already unregistered for app callbacks");
		}
	}
}
