// Stand-in for androidx.navigation:navigation-ui-ktx (not served here): NavController.navigateUp
// with an AppBarConfiguration.
@file:JvmName("NavControllerKt")

package androidx.navigation.ui

import androidx.navigation.NavController

fun NavController.navigateUp(appBarConfiguration: AppBarConfiguration): Boolean =
    NavigationUI.navigateUp(this, appBarConfiguration)
