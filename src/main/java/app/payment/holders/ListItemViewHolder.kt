/*
 * Binds an alternative payment method row to a checkable list item view, filling its label, start
 * icon and checked state from the item's resources. Two paths reach the click callback. Toggling
 * the check writes the new state into the item before passing it on. Tapping the row passes the
 * item unchanged, throttled to the first tap in each two-second window. Items of any other type
 * leave the view untouched, including its tag.
 */
package app.payment.holders

import android.view.View
import androidx.core.content.ContextCompat
import com.selridex.gallania.listview.ListItemSmallView
import com.selridex.gallania.listview.ListItemView
import logging.Logger as Logger2
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import app.payment2.AlternativePaymentMethodItem
import app.payment2.PaymentListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import com.avantiwestcoast.R.id as ViewIds
import java.util.concurrent.TimeUnit

/**
 * List item with a title and an icon that can be checked.
 */
class ListItemViewHolder(view: View) : ItemViewHolder(view) {
    override fun bind(
            viewData: PaymentListItem,
            onItemClick: ((PaymentListItem) -> Unit)?
    ) {
        val listItemView = itemView.findViewById<ListItemView>(ViewIds.listItemView)!!
        val item = viewData as? AlternativePaymentMethodItem

        if (item != null) {
            listItemView.apply {
                setLabelText(context.resources.getString(item.titleRes))
                setIconStart(ContextCompat.getDrawable(context, item.iconRes), true)
                setChecked(item.selected)

                setOnCheckChangedListener(object : ListItemSmallView.OnCheckChangedListener {
                    // The item is changed in place, so the checked state survives rebinding and
                    // the callback sees the updated selected value.
                    override fun onCheckChanged(checked: Boolean) {
                        (viewData as AlternativePaymentMethodItem).selected = checked
                        onItemClick?.invoke(viewData)
                                ?: Logger2.error(PaymentCardViewHolder::class.java.name, "Click listener invoked with no function")
                    }
                })

                // Each bind creates a new subscription, and its click listener replaces any
                // listener already on the view.
                Observable.create(ObservableOnSubscribe<Int> { subscriber ->
                    setOnClickListener { subscriber.onNext(1) }
                })
                        .throttleFirst(2L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Int> {
                            onItemClick?.invoke(viewData)
                                    ?: Logger2.error(ListItemViewHolder::class.java.name, "Click listener invoked with no function")
                        })
                tag = 0
            }
        }
    }
}
