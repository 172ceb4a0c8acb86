// Stand-in for androidx.navigation:navigation-ui-ktx (not served here):
// AppCompatActivity.setupActionBarWithNavController.
@file:JvmName("ActivityKt")

package androidx.navigation.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController

fun AppCompatActivity.setupActionBarWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
) {
    NavigationUI.setupActionBarWithNavController(this, navController, configuration)
}
