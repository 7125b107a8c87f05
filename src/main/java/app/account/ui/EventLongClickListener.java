/*
 * Long-press listener that returns false, so the press is not consumed and falls through to normal
 * handling. The position argument is not kept.
 */
package app.account.ui;

import android.view.View;

public final class EventLongClickListener implements View.OnLongClickListener {
    public final AccountListAdapter adapter;
    public EventLongClickListener(AccountListAdapter accountListAdapter, int position) {
        this.adapter = accountListAdapter;
    }
    @Override
    public final boolean onLongClick(View view) {
        adapter.getClass();
        return false;
    }
}
