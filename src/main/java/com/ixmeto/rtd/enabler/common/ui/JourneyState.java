/*
 * Android UI helpers. getProxy wraps a callback interface so that calls to its methods are posted
 * to a Handler on the thread that built the proxy. lockOrientation pins the activity's requested
 * orientation to the one now on screen, and unlockOrientation releases it by resetting the request
 * to unspecified. CallbackHandler is the InvocationHandler behind each proxy; it owns the Handler
 * and the target instance.
 */
package com.ixmeto.rtd.enabler.common.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.ixmeto.rtd.enabler.common.OtherUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.logging.Logger;

/**
 * Simple utilities for Android UI's
 */
public final class JourneyState {
	private static int flowCounterA = 1;
	private static int flowCounterB = 0;

	/**
	 * Generate a proxy instance for a callback interface. Calls to the
	 * interface's methods are posted to a Handler bound to the calling thread
	 * and run there later; any other method is invoked directly on the
	 * callback.
	 * 
	 * @param modalClass
	 *            The Class of the interface
	 * @param callback
	 *            a reference to the interface implementation
	 * @return a proxy instance delegating to the callback
	 */
	public static <T> T getProxy(Class<T> modalClass,
			T callback) {
		int step = flowCounterB + 45;
		flowCounterA = step % 128;
		if ((step % 2 == 0 ? 47 : 65) == 65) {
			// Both arguments are checked before the proxy is built, so a null shows up at this
			// call and not later when a callback fires.
			if (modalClass == null) {
				throw new NullPointerException(
						"Class parameter cannot be null");
			}
			if (callback == null) {
				throw new NullPointerException(
						"Instance cannot be null");
			}
			// The proxy implements only modalClass and is defined through that interface's class
			// loader. cast checks the result against the interface type.
			T objectCallback = modalClass.cast(
					Proxy.newProxyInstance(
							modalClass.getClassLoader(),
							new Class[] { modalClass },
							new CallbackHandler<T>(modalClass,
									callback)));
			int next = flowCounterA + 25;
			flowCounterB = next % 128;
			if ((next % 2 == 0 ? '*' : '.') == 42) {
				return objectCallback;
			} else {
				throw new NullPointerException();
			}
		} else {
			throw new NullPointerException();
		}
	}

	/**
	 * Lock the orientation based on the current orientation
	 * 
	 * @param activity
	 *            an Android Activity reference
	 */
	@SuppressLint("WrongConstant")
	public static void lockOrientation(Activity activity) {
		int step = flowCounterB + 119;
		flowCounterA = step % 128;
		int parity = step % 2;
		Display display = ((WindowManager) activity.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		int rotation = display.getRotation();
		int orientation = activity
				.getResources()
				.getConfiguration()
				.orientation;
		// This stays 0 when the configuration is neither landscape nor portrait. 0 is the value of
		// SCREEN_ORIENTATION_LANDSCAPE, so that orientation is then requested.
		int currentOrientation = 0;
		// The configuration orientation is combined with the display rotation to pick a fixed
		// orientation. Landscape at ROTATION_0 or ROTATION_90 gives LANDSCAPE, and any other
		// rotation gives REVERSE_LANDSCAPE. Portrait at ROTATION_0 or ROTATION_270 gives PORTRAIT,
		// and ROTATION_90 or ROTATION_180 gives REVERSE_PORTRAIT.
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			if (rotation == Surface.ROTATION_0
					|| rotation == Surface.ROTATION_90) {
				currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				int next = flowCounterA + 111;
				flowCounterB = next % 128;
				int nextParity = next % 2;
			} else {
				currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			}
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (rotation == Surface.ROTATION_0) {
				currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			} else {
				int next = flowCounterB + 29;
				flowCounterA = next % 128;
				int nextParity = next % 2;
				if (rotation == Surface.ROTATION_270) {
					currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				} else {
					currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				}
			}
			break;
		}

		activity.setRequestedOrientation(currentOrientation);
	}

	/**
	 * Unlock the Orientation
	 * 
	 * @param activity
	 *            an Android ACtivity reference
	 */
	public static void unlockOrientation(Activity activity) {
		int step = flowCounterB + 73;
		flowCounterA = step % 128;
		if (!(step % 2 == 0)) {
			// UNSPECIFIED hands the choice of orientation back to the system, which releases a
			// lock set by lockOrientation.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			int g = 0;
			g = g / g;
		}
	}

	/**
	 * Forwards each proxy call to target. Methods that type declares are queued on handler and run
	 * later; any other method runs at once on the caller's thread.
	 */
	static final class CallbackHandler<T> implements InvocationHandler {
		/**
		 * The no-argument Handler binds to the Looper of the thread that constructs this object,
		 * which is the thread calling getProxy. That thread must have a Looper, or construction
		 * throws.
		 */
		private final Handler handler = new Handler();
		private final Class<T> type;
		private final T target;
		private static int seedCounter = 1;
		private static int flowCounter = 0;

		static {
			int step = seedCounter + 5;
			flowCounter = step % 128;
			int parity = step % 2;
		}

		private CallbackHandler(Class<T> type, T target) {
			this.type = type;
			this.target = target;
		}

		@Override
		public final Object invoke(Object proxy, final Method method,
				final Object[] args) throws IllegalAccessException,
				InvocationTargetException {
			int step = seedCounter + 87;
			flowCounter = step % 128;
			int parity = step % 2;
			// For an interface, getMethods lists its public methods, including those from
			// superinterfaces, but not Object's. So toString, equals and hashCode called on the
			// proxy take the else branch.
			if (Arrays.asList(type.getMethods()).contains(method)) {
				// interface methods run later on the handler's thread
				handler.post(new Runnable() {
					private static int flowCounter = 1;
					private static int seedCounterA = 0;

					@Override
					public final void run() {
						int step = flowCounter + 57;
						seedCounterA = step % 128;
						int parity = step % 2;
						try {
							// This runs on the handler's thread with the args array captured from
							// the proxy call. A failure is logged and dropped, because no caller
							// is waiting for the result.
							method.invoke(target, args);
						} catch (Exception e) {
							logger.severe("Error invoking callback method");
							logger.severe(OtherUtils.getStackTrace(e));
							return;
						}
						int next = seedCounterA + 5;
						flowCounter = next % 128;
						if (!((next % 2) == 0)) {
						} else {
							throw new NullPointerException();
						}
					}
				});
				// The proxy caller gets null at once, before target has run, so only
				// void-returning interface methods fit this path.
				return null;
			} else {
				// The call runs synchronously on the caller's thread. Its result goes straight
				// back through the proxy, and exceptions from invoke propagate out of this method.
				final Object retval = method.invoke(target, args);
				int next = seedCounter + 59;
				flowCounter = next % 128;
				int nextParity = next % 2;
				return retval;
			}
		}

		/**
		 * One logger shared by all handlers, used to report callback failures.
		 */
		private static final Logger logger = Logger
				.getLogger(CallbackHandler.class
						.getName());
	}
}
