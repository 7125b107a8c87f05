package app.events.ui;

import android.view.View;

import app.ui.ClickHandler;

import h0.h0_2;

public final class EventViewHolder extends h0_2 {
    public final EventListAdapter adapter;

    public EventViewHolder(EventListAdapter eventListAdapter, View view) {
        super(view);
        this.adapter = eventListAdapter;
        // The whole item view is clickable, and the handler receives this holder.
        view.setOnClickListener(new ClickHandler(7, this));
    }
}
