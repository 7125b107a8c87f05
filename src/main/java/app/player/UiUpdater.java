package app.player;

import android.view.MenuItem;
import android.view.View;

import databinding.FragmentVideoPlayerBinding;
import databinding.LiveControlsBinding;
import kotlin.jvm.internal.Intrinsics;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;

/**
 * Kind 0 syncs the mute buttons, 1 shows the audio menu item, 2 hides it. Any other kind sets the
 * muted indicator.
 */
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
                Intrinsics.checkNotNull(binding);
                LiveControlsBinding liveControls = binding.liveControls;
                // The live and playback mute buttons both mirror audioMuted, so switching modes
                // shows the same state.
                liveControls.muteButton.setSelected(owner.audioMuted);
                FragmentVideoPlayerBinding binding2 = owner.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.controls.muteButton.setSelected(owner.audioMuted);
                boolean muted = owner.audioMuted;
                // This branch only hides the indicator when unmuted and never shows it; showing is
                // left to the default kind.
                if (!muted) {
                    FragmentVideoPlayerBinding binding3 = owner.binding;
                    Intrinsics.checkNotNull(binding3);
                    binding3.mutedIndicator.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                // The menu item is changed only when the fragment has an audio menu and the item
                // exists; otherwise nothing happens.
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
                    MenuItem menuItem2 = owner.audioMenuItem;
                    if (menuItem2 != null) {
                        menuItem2.setVisible(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                FragmentVideoPlayerBinding binding4 = owner.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.mutedIndicator.setVisibility(owner.audioMuted ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
