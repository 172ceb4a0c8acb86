/*
 * Assigns the three package-private @Inject fields of a ReorderBaseActivity from outside the
 * instance, one static method per dependency; each call overwrites its target field and no method
 * checks its arguments.
 */
package com.selridex.reorder.controller;

import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SecureStorageManager;

import reorderui.ReorderPresentation;

public final class ReorderActivityInjector {

    public static void injectPreferences(ReorderBaseActivity instance, PreferencesManager preferences) {
        instance.preferences = preferences;
    }

    public static void injectPresenter(ReorderBaseActivity instance, ReorderPresentation presenter) {
        instance.presenter = presenter;
    }

    public static void injectSecureStorage(ReorderBaseActivity instance, SecureStorageManager secureStorage) {
        instance.secureStorage = secureStorage;
    }
}
