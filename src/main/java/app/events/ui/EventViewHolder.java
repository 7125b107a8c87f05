/*
 * Holds one event row, keeps a reference to its adapter, and sets a ClickHandler of kind 7, given
 * this holder, as the row's click listener.
 */
package app.events.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClickHandler;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    public final EventListAdapter adapter;

    public EventViewHolder(EventListAdapter eventListAdapter, View view) {
        super(view);
        this.adapter = eventListAdapter;
        view.setOnClickListener(new ClickHandler(7, this));
    }
}
