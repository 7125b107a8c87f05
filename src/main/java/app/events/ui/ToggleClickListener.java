/*
 * Click listener that forwards every click to SelectableViewHolder.toggleSelected. kind only
 * records which view the listener was attached to, and both kinds act the same.
 */
package app.events.ui;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectableViewHolder item;

    public ToggleClickListener(SelectableViewHolder item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.item.toggleSelected();
                return;
            default:
                this.item.toggleSelected();
                return;
        }
    }
}
