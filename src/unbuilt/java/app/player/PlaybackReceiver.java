package app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.measurement.L3_2;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.camera.Camera;
import app.camera.NetworkCamera;
import app.databinding.FragmentBinding;
import app.databinding.PlaybackControlsBinding;
import app.event.SearchEvent;
import net.rendadex.mobile.ui.player.VideoPlayerActivity;

import s1.r0_2;
import s1.t0_2;

/**
 * One receiver serves two targets. Kind 0 handles the camera grid fragment and kind 1 the
 * measurement service. The constructor used fixes the kind.
 */
public final class PlaybackReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public PlaybackReceiver(CameraGridFragment fragment) {
        this.target = fragment;
        this.kind = 0;
    }

    public PlaybackReceiver(t0_2 service) {
        this.target = service;
        this.kind = 1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0: {
                L2.g.e(context, "context");
                L2.g.e(intent, "intent");
                CameraGridFragment fragment = (CameraGridFragment) this.target;
                // A search event switches playback to forward direction, 1x speed and event stream
                // mode.
                if (intent.hasExtra("SearchEvent")) {
                    SearchEvent searchEvent = (SearchEvent) intent.getParcelableExtra("SearchEvent");
                    String str;
                    if (searchEvent == null || (str = searchEvent.cameraId) == null) {
                        str = "";
                    }
                    fragment.playerState = PlaybackDirection.Forward;
                    fragment.playbackSpeed = 1.0d;
                    FragmentBinding fragmentBinding = fragment.binding;
                    L2.g.b(fragmentBinding);
                    ((PlaybackControlsBinding) fragmentBinding.playbackControls).speedSelector.setSpeed(fragment.playbackSpeed);
                    long j;
                    // Times arrive in microseconds and are stored in milliseconds, e.g. 1,500,000
                    // becomes 1,500. The thumbnail timestamp takes precedence over the event start
                    // time.
                    if (intent.hasExtra("EventSearchThumbnailTimestamp")) {
                        j = TimeUnit.MICROSECONDS.toMillis(intent.getLongExtra("EventSearchThumbnailTimestamp", fragment.playbackTime));
                    } else {
                        j = TimeUnit.MICROSECONDS.toMillis(searchEvent != null ? searchEvent.startTime : fragment.playbackTime);
                    }
                    fragment.searchEventTime = j;
                    // Finds the index of the event's camera, or -1 when none matches, for a later
                    // scroll. Every list entry is cast to NetworkCamera.
                    Iterator it = fragment.getViewModel().getCameraList().a().iterator();
                    int i = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        } else if (L2.g.a(((NetworkCamera) (Camera) it.next()).id, str)) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    fragment.pendingScrollPosition = i;
                    fragment.streamMode = StreamMode.StreamModeEvent;
                } else if (intent.hasExtra("DateTimeSelected")) {
                    // DateTimeSelected is read only when the intent carries no SearchEvent.
                    fragment.playbackTime = intent.getLongExtra("DateTimeSelected", fragment.playbackTime);
                }
                // The player activity is launched for every intent, including ones with neither
                // extra.
                Intent activityIntent = new Intent(fragment.l(), VideoPlayerActivity.class).setFlags(131072);
                L2.g.d(activityIntent, "setFlags(...)");
                fragment.X(activityIntent);
                return;
            }
            default: {
                // A null intent or action is only logged.
                if (intent == null) {
                    s1.Z_2 logger = ((t0_2) this.target).v;
                    t0_2.f(logger);
                    logger.v.b("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    s1.Z_2 logger2 = ((t0_2) this.target).v;
                    t0_2.f(logger2);
                    logger2.v.b("App receiver called with null action");
                    return;
                }
                // Matches on the hash first and then on equals, since equal hashes alone do not
                // prove equal strings.
                switch (action.hashCode()) {
                    case -1928239649:
                        if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                            L3_2.b();
                            // Work is scheduled only when the n1 check passes. Otherwise the
                            // broadcast is dropped without logging.
                            if (((t0_2) this.target).t.n1(null, s1.J_2.W0)) {
                                s1.Z_2 logger3 = ((t0_2) this.target).v;
                                t0_2.f(logger3);
                                logger3.A.b("App receiver notified triggers are available");
                                r0_2 scheduler = ((t0_2) this.target).w;
                                t0_2.f(scheduler);
                                scheduler.k1(new A0.d_2(24, (t0_2) this.target));
                                return;
                            }
                            return;
                        }
                        // A hash match with a different string falls through to the unknown-action
                        // log.
                        break;
                    case 1279883384:
                        if (action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                            if (((t0_2) this.target).t.n1(null, s1.J_2.R0)) {
                                s1.Z_2 logger4 = ((t0_2) this.target).v;
                                t0_2.f(logger4);
                                logger4.A.b("[sgtm] App Receiver notified batches are available");
                                r0_2 scheduler2 = ((t0_2) this.target).w;
                                t0_2.f(scheduler2);
                                scheduler2.k1(new A0.d_2(25, this));
                                return;
                            }
                            return;
                        }
                        break;
                    default:
                        break;
                }
                s1.Z_2 logger5 = ((t0_2) this.target).v;
                t0_2.f(logger5);
                logger5.v.b("App receiver called with unknown action");
                return;
            }
        }
    }
}
