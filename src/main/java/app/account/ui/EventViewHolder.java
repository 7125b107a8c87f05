/*
 * Row holder whose four view fields stay null until AccountListAdapter fills them right after
 * inflation. They are read on every bind.
 */
package app.account.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public LinearLayout armedContainer;
    public ImageView iconView;
    public TextView statusView;
    public EventViewHolder(View view) {
        super(view);
    }
}
