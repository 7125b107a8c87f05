package app.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.events.ui.EventListFragment
import app.events.ui.EventViewHolder

/**
 * Row clicks by [kind]. Kind 7, an event row of the search results ([target] its EventViewHolder):
 * scrolls the row onto the marker, where the list's snap selects it and fetches its snapshots.
 */
class ClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> net.rendadex.mobile.ui.player.ExportRequest(target as net.rendadex.mobile.ui.player.ExportActivity).send()
            7 -> {
                val row = (target as EventViewHolder).itemView
                val list = row.parent as? RecyclerView ?: return
                val fragment = FragmentManager.findFragment<EventListFragment>(list)
                list.smoothScrollBy(0, fragment.centerOffset(row) - fragment.computeScrollTarget())
            }
        }
    }
}
