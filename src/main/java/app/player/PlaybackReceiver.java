/*
 * Turns a local broadcast into player state changes on the stored fragment. An event extra resets
 * playback to forward at 1x, records the event time and the camera index to scroll to, and
 * switches to event stream mode. A date-time extra only moves the playback time. In every case,
 * including when neither extra is present, the player activity is then started with
 * reorder-to-front, so an existing instance of it is brought forward.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.camera.Camera;
import app.camera.NetworkCamera;
import databinding.FragmentVideoPlayerBinding;
import app.event.SearchEvent;
import net.rendadex.mobile.ui.player.PlaybackMode;
import net.rendadex.mobile.ui.player.StreamMode;
import net.rendadex.mobile.ui.player.VideoPlayerActivity;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;


/**
 * Receives the local "SearchBroadcast" (an event picked in the event list) for the player
 * fragment (kind 0): it sets up event playback and brings the player to the front.
 */
public final class PlaybackReceiver extends BroadcastReceiver {
    /**
     * Typed Object and cast per kind; for kind 0 it holds the VideoPlayerFragment.
     */
    public final Object target;
    public final int kind;

    public PlaybackReceiver(VideoPlayerFragment fragment) {
        this.target = fragment;
        this.kind = 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The only constructor sets kind to 0, so every instance built through it takes this
        // branch.
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                VideoPlayerFragment fragment = (VideoPlayerFragment) this.target;
                if (intent.hasExtra("SearchEvent")) {
                    SearchEvent searchEvent = (SearchEvent) intent.getParcelableExtra("SearchEvent");
                    String cameraId;
                    // A missing event or a null camera id falls back to an empty id for the search
                    // below.
                    if (searchEvent == null || (cameraId = searchEvent.cameraId) == null) {
                        cameraId = "";
                    }
                    fragment.playbackMode = PlaybackMode.Forward;
                    fragment.speed = 1.0d;
                    FragmentVideoPlayerBinding fragmentBinding = fragment.binding;
                    // The fragment's binding must still exist; otherwise this check throws before
                    // the speed label is touched.
                    Intrinsics.checkNotNull(fragmentBinding);
                    fragmentBinding.controls.playControls.setSpeedLabel(fragment.speed);
                    long eventTime;
                    // A thumbnail timestamp extra wins over the event's own start time. Both are
                    // microseconds stored as milliseconds, so 1,500,000 becomes 1500. The
                    // playbackTime fallback goes through the same conversion.
                    if (intent.hasExtra("EventSearchThumbnailTimestamp")) {
                        eventTime = TimeUnit.MICROSECONDS.toMillis(intent.getLongExtra("EventSearchThumbnailTimestamp", fragment.playbackTime));
                    } else {
                        eventTime = TimeUnit.MICROSECONDS.toMillis(searchEvent != null ? searchEvent.startTime : fragment.playbackTime);
                    }
                    fragment.searchEventTime = eventTime;
                    Iterator it = fragment.getAdapter().getCameraList().iterator();
                    int cameraIndex = 0;
                    // Linear search for the first camera whose id equals cameraId. For example,
                    // ids [a, b, c] searched for b give index 1, and no match gives -1.
                    while (true) {
                        if (!it.hasNext()) {
                            cameraIndex = -1;
                            break;
                        } else if (Intrinsics.areEqual(((NetworkCamera) (Camera) it.next()).id, cameraId)) {
                            break;
                        } else {
                            cameraIndex++;
                        }
                    }
                    // The index is kept on the fragment for a later scroll, and -1 is stored as is
                    // when nothing matched.
                    fragment.pendingScrollPosition = cameraIndex;
                    fragment.streamMode = StreamMode.StreamModeEvent;
                } else if (intent.hasExtra("DateTimeSelected")) {
                    // Unlike the event branch, this value is stored without unit conversion, and
                    // speed and stream mode are left unchanged.
                    fragment.playbackTime = intent.getLongExtra("DateTimeSelected", fragment.playbackTime);
                }
                Intent activityIntent = new Intent(fragment.getActivity(), VideoPlayerActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                Intrinsics.checkNotNullExpressionValue(activityIntent, "setFlags(...)");
                fragment.startActivity(activityIntent);
                return;
            }
            default:
                // Kind 1 was the Play-services measurement receiver, library code the real library
                // replaces; it is kept out of the build in MeasurementAppReceiver.
                return;
        }
    }
}
