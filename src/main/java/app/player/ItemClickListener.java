/*
 * Forwards a click on a camera row, or on its checkbox, to the holder's toggleSelection; both
 * kinds behave the same, and kind only separates the two instances CameraViewHolder creates.
 */
package app.player;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CameraViewHolder holder;

    public ItemClickListener(CameraViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.holder.toggleSelection();
                return;
            default:
                this.holder.toggleSelection();
                return;
        }
    }
}
