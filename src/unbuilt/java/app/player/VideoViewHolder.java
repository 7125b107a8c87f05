package app.player;

import android.view.View;

/**
 * Holder for every grid cell, both camera panes and the blank filler views.
 */
public final class VideoViewHolder extends h0.h0_2 {
    public VideoViewHolder(View itemView) {
        super(itemView);
    }
}
