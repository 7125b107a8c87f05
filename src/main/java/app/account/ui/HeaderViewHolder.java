/*
 * Header holder whose titleView AccountListAdapter sets to the inflated root view.
 */
package app.account.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public HeaderViewHolder(View view) {
        super(view);
    }
}
