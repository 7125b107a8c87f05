/*
 * Runnable that brings the player fragment's audio controls in line with its state, with the
 * branch picked by kind. Kind 0 mirrors audioMuted into both mute buttons. Kinds 1 and 2 show or
 * hide the audio menu item. Any other kind sets the muted indicator from audioMuted.
 */
package app.player;

import android.view.MenuItem;
import android.view.View;

import databinding.FragmentVideoPlayerBinding;
import databinding.LiveControlsBinding;
import kotlin.jvm.internal.Intrinsics;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;

public final class UiUpdater implements Runnable {
    public final int kind;
    public final VideoPlayerFragment owner;

    public UiUpdater(VideoPlayerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final VideoPlayerFragment owner = this.owner;
        switch (kind) {
            case 0:
                FragmentVideoPlayerBinding binding = owner.binding;
                // Throws NullPointerException if the binding is null when this runs; it is re-read
                // and re-checked before each later use.
                Intrinsics.checkNotNull(binding);
                LiveControlsBinding liveControls = binding.liveControls;
                liveControls.muteButton.setSelected(owner.audioMuted);
                FragmentVideoPlayerBinding playbackBinding = owner.binding;
                Intrinsics.checkNotNull(playbackBinding);
                playbackBinding.controls.muteButton.setSelected(owner.audioMuted);
                boolean muted = owner.audioMuted;
                // Kind 0 hides the indicator when unmuted and leaves it alone when muted; the
                // default branch is the one that shows it.
                if (!muted) {
                    FragmentVideoPlayerBinding unmutedBinding = owner.binding;
                    Intrinsics.checkNotNull(unmutedBinding);
                    unmutedBinding.mutedIndicator.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                // Both menu kinds need the fragment to have an audio menu and a non-null item;
                // otherwise nothing changes.
                if (owner.hasAudioMenu) {
                    MenuItem menuItem = owner.audioMenuItem;
                    if (menuItem != null) {
                        menuItem.setVisible(true);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (owner.hasAudioMenu) {
                    MenuItem audioMenuItem = owner.audioMenuItem;
                    if (audioMenuItem != null) {
                        audioMenuItem.setVisible(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                FragmentVideoPlayerBinding indicatorBinding = owner.binding;
                Intrinsics.checkNotNull(indicatorBinding);
                // Muted shows the indicator; unmuted hides it with GONE, so it takes no space.
                indicatorBinding.mutedIndicator.setVisibility(owner.audioMuted ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
