/*
 * Minimal RecyclerView view holder that only wraps the given item view and adds no state.
 */
package app.events.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
