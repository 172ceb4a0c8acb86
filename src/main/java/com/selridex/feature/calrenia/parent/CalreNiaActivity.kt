/*
 * Starts the picker fragment as the single back stack entry and watches the back stack, so popping
 * that entry ends the activity. Seat counts posted to the shared StatusViewModel become the
 * activity result. Back presses, including the toolbar's up arrow, go to the fragment first, in
 * case it consumes them.
 */
package com.selridex.feature.calrenia.parent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.base.BackInterceptor
import app.base.StatusViewModel
import app.ui.binding.SeatPickerBinding
import calrenia.SeatPickerHolder
import com.selridex.app.App
import com.selridex.feature.calrenia.mvp.CalreNiaFragment

/**
 * Hosts the seat picker. Its inputs travel in SeatPickerViewModel, scoped to this activity; the
 * picker's saved seat count comes back through StatusViewModel.clicks and is handed to the caller
 * as the result (EXTRA_SEAT_COUNT). The activity closes once the picker leaves the back stack.
 */
class CalreNiaActivity : AppCompatActivity() {

    private lateinit var binding: SeatPickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Attached before super.onCreate, which recreates any saved fragments.
        App.getInstance().component.bindSubcomponent43(SeatPickerHolder(this)).attach(this)
        super.onCreate(savedInstanceState)
        binding = SeatPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each new count replaces the previous result, so the caller gets the last one saved.
        ViewModelProvider(this).get(StatusViewModel::class.java).clicks.observe(this) { count ->
            setResult(RESULT_OK, Intent().putExtra(EXTRA_SEAT_COUNT, count))
        }
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }
        // After recreation the fragment manager restores the fragment and its back stack entry, so
        // adding it again would stack a second picker.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.navHostFragment.id, CalreNiaFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes up through the same handling as the back key.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(binding.navHostFragment.id)
        // When the fragment consumes the press, nothing pops. Otherwise the default pops the only
        // entry, and the back stack listener finishes the activity.
        if (fragment is BackInterceptor && fragment.consumeBackPress()) return
        super.onBackPressed()
    }

    companion object {
        const val EXTRA_SEAT_COUNT = "seat_count"

        fun newIntent(context: Context): Intent = Intent(context, CalreNiaActivity::class.java)
    }
}
