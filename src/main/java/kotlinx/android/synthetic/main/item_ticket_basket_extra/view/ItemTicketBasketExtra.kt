// Generated-style kotlinx.android.synthetic accessors for layout item_ticket_basket_extra (View receiver).
package kotlinx.android.synthetic.main.item_ticket_basket_extra.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.avantiwestcoast.R

/**
 * Found on each read among the receiver view and its descendants. The !! throws a
 * NullPointerException if the id is absent.
 */
inline val View.showTicketContainer: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.showTicketContainer)!!
inline val View.tfwlogo: ImageView get() = findViewById<ImageView>(R.id.tfwlogo)!!
inline val View.title: TextView get() = findViewById<TextView>(R.id.title)!!
inline val View.line1: TextView get() = findViewById<TextView>(R.id.line1)!!
inline val View.line2: TextView get() = findViewById<TextView>(R.id.line2)!!
inline val View.line3: TextView get() = findViewById<TextView>(R.id.line3)!!
/**
 * This has the same name as the Fragment actionButton accessor but is typed ImageView. Which one
 * applies depends on the receiver and the package imported.
 */
inline val View.actionButton: ImageView get() = findViewById<ImageView>(R.id.actionButton)!!
