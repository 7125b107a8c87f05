package app.account.ui;

import android.view.View;
import android.widget.TextView;

import h0.h0_2;

public final class HeaderViewHolder extends h0_2 {
    /**
     * Assigned by AccountListAdapter right after construction; null before that.
     */
    public TextView titleView;
    public HeaderViewHolder(View view) {
        super(view);
    }
}
