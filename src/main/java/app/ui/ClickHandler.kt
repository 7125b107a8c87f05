/*
 * One listener class serves several row types: it picks its behaviour from kind and casts target
 * to match. Kinds other than 4 and 7 do nothing.
 */
package app.ui

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.events.ui.EventViewHolder

/**
 * Row clicks by [kind]. Kind 7, an event row of the search results ([target] its EventViewHolder):
 * plays the row's event in the player from its start (the player's PlaybackReceiver).
 */
class ClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> net.rendadex.mobile.ui.player.ExportRequest(target as net.rendadex.mobile.ui.player.ExportActivity).send()
            7 -> {
                val holder = target as EventViewHolder
                // NO_POSITION or a position past the list's end gives null, so a click during a
                // layout change is ignored.
                val event = holder.adapter.items.elementAtOrNull(holder.bindingAdapterPosition) ?: return
                LocalBroadcastManager.getInstance(view.context).sendBroadcast(Intent("SearchBroadcast").putExtra("SearchEvent", event))
            }
        }
    }
}
