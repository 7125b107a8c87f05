package app.account.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import h0.h0_2;

public final class EventViewHolder extends h0_2 {
    /**
     * All four views are assigned by AccountListAdapter after construction and stay null until
     * then.
     */
    public TextView titleView;
    public LinearLayout armedContainer;
    public ImageView iconView;
    public TextView statusView;
    public EventViewHolder(View view) {
        super(view);
    }
}
