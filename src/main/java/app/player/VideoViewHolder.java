/*
 * Plain holder for one grid cell view, either a camera pane or an empty spacer.
 */
package app.player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public VideoViewHolder(View itemView) {
        super(itemView);
    }
}
