/*
 * View extensions that keep a ListenerHolder and a Boolean flag in view tags. The holder is
 * created on first access and cached in its tag, so add and remove on the same view share one
 * list. hasFlaggedParent walks the ancestors looking for a view whose flag tag is true.
 */
package app.view.listeners

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ancestors
import com.avantiwestcoast.R

private val listenersTagId = R.id.view_listeners_tag

private val View.listenerHolder: ListenerHolder
    get() = getTag(listenersTagId) as ListenerHolder? ?: ListenerHolder().apply {
        setTag(listenersTagId, this)
    }

private val flagTagId = R.id.flag_tag

fun View.hasFlaggedParent(): Boolean {
    // Ancestors that are not Views are skipped, and the view itself is not checked.
    for (parent in ancestors) if ((parent as? View)?.isFlagged == true) return true
    return false
}

@SuppressLint("ExecutorRegistration")
fun View.addListener(listener: ChangeJourneyContract) {
    listenerHolder.addListener(listener)
}

val View.isFlagged
    get() = getTag(flagTagId) as? Boolean ?: false

@SuppressLint("ExecutorRegistration")
fun View.removeListener(listener: ChangeJourneyContract) {
    listenerHolder.removeListener(listener)
}
