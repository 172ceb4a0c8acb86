// Generated-style kotlinx.android.synthetic accessors for layout fragment_car_parking_search (Fragment receiver).
package kotlinx.android.synthetic.main.fragment_car_parking_search

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.avantiwestcoast.R

/**
 * Each accessor reads through requireView(), which throws an IllegalStateException when the
 * fragment has no view yet or after its view is destroyed. An id that is missing from an existing
 * view fails at the !! instead.
 */
inline val Fragment.locationLoader: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.locationLoader)!!
/**
 * results, entryLayout and emptyLayout are typed as plain View, so callers can only show, hide or
 * inspect them as views, whatever class the layout uses.
 */
inline val Fragment.results: View get() = requireView().findViewById<View>(R.id.results)!!
inline val Fragment.resultsList: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.resultsList)!!
inline val Fragment.textContent: TextView get() = requireView().findViewById<TextView>(R.id.textContent)!!
inline val Fragment.entryLayout: View get() = requireView().findViewById<View>(R.id.entryLayout)!!
inline val Fragment.emptyLayout: View get() = requireView().findViewById<View>(R.id.emptyLayout)!!
inline val Fragment.entryText: EditText get() = requireView().findViewById<EditText>(R.id.entryText)!!
inline val Fragment.actionButton: Button get() = requireView().findViewById<Button>(R.id.actionButton)!!
