/*
 * Shows items as full-size images, one per page. The list is exposed, so code that changes it must
 * notify the adapter. Each holder gets its click listener once, when it is created.
 */
package app.timeline

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.ArmDisarmClickListener
import app.events.ui.EventListFragment
import app.events.ui.ItemViewHolder

/**
 * The thumbnail strip of the event results screen: one page-wide image per snapshot of the
 * selected event (null while a snapshot is missing). A tap plays the event from that snapshot's
 * time (ArmDisarmClickListener's timeline branch, which reads [fragment]).
 */
class TimelineAdapter(@JvmField val fragment: EventListFragment) : RecyclerView.Adapter<ItemViewHolder>() {
    @JvmField
    val items: MutableList<Bitmap?> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // FIT_CENTER keeps the snapshot's aspect ratio inside the page-wide view.
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        val holder = ItemViewHolder(image)
        image.setOnClickListener(ArmDisarmClickListener(2, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageBitmap(items[position])
    }
}
