/*
 * Runnable whose run method branches on kind. Kind 0 casts target to VideoPlayerFragment. Under
 * that fragment's monitor, it stores time as the fragment's playbackTime and writes the formatted
 * time into the time button. Every other kind casts target to CloudAccount and passes time to
 * releaseLoginHandler. LayoutReadyListener posts kind 0 on the UI thread when a search time is
 * pending.
 */
package app.player;

import android.widget.TextView;

import java.util.Date;

import adc.integration.TimeZoneLocation;
import databinding.FragmentVideoPlayerBinding;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import net.rendadex.mobile.cloud.CloudAccount;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long time;

    public DelayedTask(int kind, long time, Object target) {
        this.kind = kind;
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoPlayerFragment fragment = (VideoPlayerFragment) target;
                synchronized (fragment) {
                    new Date(time).toString();
                    fragment.playbackTime = time;
                    FragmentVideoPlayerBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    TextView timeButton = binding.timeButton;
                    TimeZoneLocation timeFormatter = fragment.getEventSource().getOwner();
                    // With no owner formatter the label gets null text, which a TextView shows as
                    // empty.
                    timeButton.setText(timeFormatter != null ? timeFormatter.formatTime(time) : null);
                }
                return;
            default:
                ((CloudAccount) target).releaseLoginHandler(time);
                return;
        }
    }
}
