/*
 * A row view for an order extra. Construction inflates the row layout into this FrameLayout, and
 * setData then binds an ExtraData: title, icon with an optional smart-card tint, up to three text
 * lines, and an action button. The button's icon and click target depend on which callbacks are
 * present. Every click goes through a wrapper that brackets the callback with ClickTracer enter
 * and exit calls.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.network.requestsize.ClickTracer
import com.avantiwestcoast.R
import kotlinx.android.synthetic.main.item_ticket_basket_extra.view.*

class TicketExtraView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	// Set only at the end of setData, after every view has been bound from the same ExtraData.
	private var boundData: ExtraData? = null

	init {
		// Inflating here makes the synthetic view references (title, line1, actionButton and the
		// rest) resolvable before setData runs.
		inflate(context, R.layout.item_ticket_basket_extra, this)
	}

	fun setData(extraData: ExtraData) {
		val contentDescription = mutableListOf<String>()
		tag = extraData.title
		title.text = extraData.title
		contentDescription.add(extraData.title)

		// With an actionCallback, a tap anywhere on the container runs it. Without one, the
		// container is neither clickable nor focusable and the button is GONE, so a removeCallback
		// alone leaves the close button hidden.
		extraData.actionCallback?.let {
			actionButton.visibility = View.VISIBLE
			showTicketContainer.setOnClickListener { v -> onCallbackClick(it, v) }
		} ?: run {
			showTicketContainer.isClickable = false
			showTicketContainer.isFocusable = false
			actionButton.visibility = View.GONE
		}

		tfwlogo.setImageDrawable(ContextCompat.getDrawable(context, extraData.iconRes))

		if (extraData.isSmartCard) {
			tfwlogo.setColorFilter(ResourcesCompat.getColor(resources, R.color.itso_smartcard_logo, null))
		} else {
			tfwlogo.clearColorFilter()
		}

		// The third line shows only when firstLine is null. For example, firstLine "Out" with no
		// secondLine shows line1 and hides line2 and line3, while firstLine null with thirdLine
		// "Error" shows only line3.
		extraData.firstLine?.let {
			line1.text = it
			contentDescription.add(it)
			line1.visibility = View.VISIBLE
			extraData.secondLine?.let {
				line2.text = it
				contentDescription.add(it)
				line2.visibility = View.VISIBLE
			} ?: run {
				line2.visibility = View.GONE
			}
			line3.visibility = View.GONE
		} ?: run {
			extraData.thirdLine?.let {
				line1.visibility = View.GONE
				line2.visibility = View.GONE
				line3.text = it
				line3.visibility = View.VISIBLE
			}
		}

		// The removeCallback wins: the button gets the close icon and runs the remove path.
		// Otherwise it gets the arrow icon and runs actionCallback, or has its listener cleared
		// when neither callback exists.
		extraData.removeCallback?.let {
			actionButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_new))
			actionButton.setOnClickListener { v -> onRemoveClick(extraData, v) }
		} ?: run {
			actionButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_new))
			extraData.actionCallback?.let {
				actionButton.setOnClickListener { v -> onActionClick(extraData, v) }
			} ?: run {
				actionButton.setOnClickListener(null)
			}
		}

		// The highlight affects only line3; the secondary constructor sets isHighlighted to
		// !hasError, so an error shows in the alert colour.
		if (extraData.isHighlighted) {
			val color = ContextCompat.getColor(context, R.color.contentActionPrimary)
			line3.setTextColor(color)
		} else {
			val color = ContextCompat.getColor(context, R.color.alert)
			line3.setTextColor(color)
		}

		boundData = extraData
		// Only the title and the first two lines are read aloud, joined by spaces, e.g. "Railcard
		// Adult Return"; the third line is left out.
		showTicketContainer.contentDescription = contentDescription.joinToString(" ")
	}

	// The finally block makes sure onClickExit follows onClickEnter even when the callback throws.
	private fun onCallbackClick(callback: (() -> Unit), view: View) {
		val it = view
		ClickTracer.onClickEnter(it)
		try {
			invokeCallback(callback, it)
		} finally {
			ClickTracer.onClickExit()
		}
	}

	private fun onRemoveClick(itExtra: ExtraData, view: View) {
		val it = view
		ClickTracer.onClickEnter(it)
		try {
			invokeRemoveCallback(itExtra, it)
		} finally {
			ClickTracer.onClickExit()
		}
	}

	private fun onActionClick(itExtra: ExtraData, view: View) {
		val it = view
		ClickTracer.onClickEnter(it)
		try {
			invokeActionCallback(itExtra, it)
		} finally {
			ClickTracer.onClickExit()
		}
	}

	private fun invokeCallback(callback: (() -> Unit), view: View) {
		callback()
	}

	// The callback is read from the ExtraData at click time, so a null one does nothing.
	private fun invokeRemoveCallback(itExtra: ExtraData, view: View) {
		itExtra.removeCallback?.invoke()
	}

	private fun invokeActionCallback(itExtra: ExtraData, view: View) {
		itExtra.actionCallback?.invoke()
	}

	// The primary constructor maps fields straight onto the row; everything except the icon and
	// title is optional.
	class ExtraData(
		@DrawableRes val iconRes: Int,
		val title: String,
		val firstLine: String? = null,
		val secondLine: String? = null,
		val thirdLine: String? = null,
		val actionCallback: (() -> Unit)? = null,
		val removeCallback: (() -> Unit)? = null,
		val isHighlighted: Boolean = false,
		val isSmartCard: Boolean = false
	) {
		/**
		 * The review order mapper's form of a row: the description and the return description
		 * take the first two lines and the error text the third (shown only without a
		 * description, in the alert colour while hasError). A tap on the row runs
		 * onPluralClickAction, the row's button onLinkClickAction.
		 */
		constructor(
			@DrawableRes iconRes: Int,
			title: String,
			description: String?,
			returnDescription: String? = null,
			errorText: String? = null,
			hasError: Boolean = false,
			isItsLogo: Boolean = false,
			onPluralClickAction: (() -> Unit)? = null,
			onLinkClickAction: (() -> Unit)? = null
		) : this(
			iconRes,
			title,
			firstLine = description,
			secondLine = returnDescription,
			thirdLine = errorText,
			actionCallback = onPluralClickAction,
			removeCallback = onLinkClickAction,
			isHighlighted = !hasError,
			isSmartCard = isItsLogo
		)
	}

}
