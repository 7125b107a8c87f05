package app.player;

import android.widget.Button;
import android.widget.TextView;

import java.util.Date;

import app.databinding.CameraGridBinding;
import app.logging.Logger;
import app.pool.PoolFactory;
import app.time.TimeFormatter;
import kotlin.jvm.internal.Intrinsics;
import net.rendadex.mobile.cloud.CloudAccount;

/**
 * Kind 0 sets a fragment's playback time and time label. Any other kind clears a cloud account's
 * login handler, passing the time.
 */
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
                CameraGridFragment cameraGridFragment = (CameraGridFragment) target;
                long j = time;
                PoolFactory poolFactory = CameraGridFragment.poolFactory;
                // This locks the fragment so the time field and its label change together with
                // respect to other code synchronized on it.
                synchronized (cameraGridFragment) {
                    Logger logger = CameraGridFragment.logger;
                    new Date(j).toString();
                    logger.getClass();
                    cameraGridFragment.playbackTime = j;
                    // The branch touches views, so it must run on the UI thread, as
                    // LayoutReadyListener posts it.
                    CameraGridBinding binding = cameraGridFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    TextView timeButton = (Button) binding.timeButton;
                    TimeFormatter timeFormatter = cameraGridFragment.getEventSource().getTimeFormatter();
                    // Without a time formatter the label text is set to null, which shows as
                    // empty.
                    timeButton.setText(timeFormatter != null ? timeFormatter.format(j) : null);
                }
                return;
            default:
                CloudAccount.clearLoginHandler((CloudAccount) target, time);
                return;
        }
    }
}
