/*
 * An activity whose whole screen is the Compose content stored in
 * ComposeComponentsSingletons.headerLambda. Testbed opens it from its compose button.
 */
package com.selridex

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.mvp.ComposeComponentsSingletons

/**
 * Activity that just sets its content with Compose
 */
class ComposeComponentsActivity : androidx.activity.ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposeComponentsSingletons.headerLambda)
    }

}
