// Generated-style kotlinx.android.synthetic accessors for layout activity_ticket_delivery_container (Activity receiver).
package kotlinx.android.synthetic.main.activity_ticket_delivery_container

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.avantiwestcoast.R

inline val Activity.elviRiaToolbar: Toolbar get() = findViewById<Toolbar>(R.id.elviRiaToolbar)!!
