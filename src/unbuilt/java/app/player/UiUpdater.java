package app.player;

import android.view.MenuItem;
import android.widget.ImageView;

import app.databinding.CameraGridBinding;
import app.databinding.LiveControlsBinding;
import app.databinding.PlaybackControlsBinding;
import app.pool.PoolFactory;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 syncs the mute buttons, 1 shows the audio menu item, 2 hides it. Any other kind sets the
 * muted indicator.
 */
public final class UiUpdater implements Runnable {
    public final int kind;
    public final CameraGridFragment owner;

    public UiUpdater(CameraGridFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final CameraGridFragment owner = this.owner;
        switch (kind) {
            case 0:
                CameraGridBinding binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                LiveControlsBinding liveControls = (LiveControlsBinding) binding.controls;
                // The live and playback mute buttons both mirror audioMuted, so switching modes
                // shows the same state.
                liveControls.muteButton.setSelected(owner.audioMuted);
                CameraGridBinding binding2 = owner.binding;
                Intrinsics.checkNotNull(binding2);
                ((PlaybackControlsBinding) binding2.playbackControls).muteButton.setSelected(owner.audioMuted);
                boolean muted = owner.audioMuted;
                // This branch only hides the indicator when unmuted and never shows it; showing is
                // left to the default kind.
                if (!muted) {
                    CameraGridBinding binding3 = owner.binding;
                    Intrinsics.checkNotNull(binding3);
                    ((ImageView) binding3.mutedIndicator).setVisibility(8);
                    return;
                }
                return;
            case 1:
                PoolFactory poolFactory = CameraGridFragment.poolFactory;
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
                PoolFactory poolFactory2 = CameraGridFragment.poolFactory;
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
                CameraGridBinding binding4 = owner.binding;
                Intrinsics.checkNotNull(binding4);
                ((ImageView) binding4.mutedIndicator).setVisibility(owner.audioMuted ? 0 : 8);
                return;
        }
    }
}
