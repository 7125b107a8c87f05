/*
 * Periodic work for a VideoController, chosen by state. State 0 checks whether a cloud source
 * reaches any shown camera's device. Only when that result changes does it flip controller.active,
 * restart or drop the fragment's interval timer and post a UI update. Any other state polls the
 * playback time and posts it to the fragment when it has changed. Fragment updates go through
 * runOnUiThread.
 */
package app.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.camera.NetworkCamera;
import app.device.ConnectionType;
import app.device.Device;
import app.locations.CloudEventSource;
import app.timer.IntervalTimer;
import kotlin.collections.CollectionsKt;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;
import net.rendadex.mobile.ui.player.VideoController;
import net.rendadex.mobile.ui.player.VideoPane;

public final class PlaybackTimerTask extends TimerTask {
    public final VideoController controller;
    public final int state;

    @Override
    public void run() {
        switch (state) {
            case 0 -> {
                // Does nothing unless the host is a CloudEventSource with at least one device on a
                // CloudConn connection.
                if (controller.host instanceof CloudEventSource) {
                    CloudEventSource source = (CloudEventSource) controller.host;
                    List<ConnectionType> connections = new ArrayList<>();
                    for (Device device : source.deviceSet.devices) {
                        connections.add(device.getConnectionType());
                    }
                    boolean isCloud = connections.contains(ConnectionType.CloudConn);

                    if (isCloud) {
                        // Connected when any of the panes' servers reports connection type 2
                        boolean isConnected = false;
                        List<String> urls = new ArrayList<>();
                        // Each pane's camera must be a NetworkCamera. Its deviceId is collected
                        // and duplicates are dropped, so each device is queried once.
                        for (VideoPane pane : controller.panes) {
                            urls.add(((NetworkCamera) pane.camera).deviceId);
                        }
                        List<String> servers = CollectionsKt.distinct(urls);

                        for (String server : servers) {
                            if (controller.getConnectionType(server) == 2) {
                                isConnected = true;
                                break;
                            }
                        }
                        // Acting only on a change keeps a steady state from restarting the timer
                        // on every run.
                        if (controller.active != isConnected) {
                            controller.active = isConnected;
                            VideoPlayerFragment player = controller.playerFragment;
                            if (player != null) {
                                // The old timer is cancelled in both branches, before a new one is
                                // made or the field is cleared.
                                IntervalTimer timer = player.intervalTimer;
                                if (timer != null) {
                                    timer.cancel();
                                }
                                if (isConnected && player.getEventSource() instanceof CloudEventSource) {
                                    // The period is the source's rvtSeconds in milliseconds; for
                                    // example, 30 gives 30000. Each tick runs ControllerAction
                                    // kind 2, which launches BackPressTask.
                                    long period = TimeUnit.SECONDS.toMillis(((CloudEventSource) player.getEventSource()).rvtSeconds);
                                    IntervalTimer newTimer = new IntervalTimer(period, false, new ControllerAction(player, 2));
                                    player.intervalTimer = newTimer;
                                    newTimer.start();
                                    Activity activity = player.getActivity();
                                    if (activity != null) {
                                        // UiUpdater kind 1 follows a new connection and kind 2 a
                                        // loss; each is skipped when the fragment has no activity.
                                        activity.runOnUiThread(new UiUpdater(player, 1));
                                    }
                                } else {
                                    player.intervalTimer = null;
                                    Activity activity = player.getActivity();
                                    if (activity != null) {
                                        activity.runOnUiThread(new UiUpdater(player, 2));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            default -> {
                long playbackTime = controller.getPlaybackTime();
                // A value of -1 means there is no playback time. The UI is updated only when the
                // time differs from the value stored in lastPlaybackTime.
                if (playbackTime > -1 && playbackTime != controller.lastPlaybackTime) {
                    // Stored before the fragment checks, so a time dropped because there is no
                    // fragment or activity is not posted on a later run either.
                    controller.lastPlaybackTime = playbackTime;
                    VideoPlayerFragment player = controller.playerFragment;
                    if (player != null) {
                        long time = controller.lastPlaybackTime;
                        Activity activity = player.getActivity();
                        if (activity != null) {
                            // DelayedTask kind 0 carries the new time to the fragment on the UI
                            // thread.
                            activity.runOnUiThread(new DelayedTask(0, time, player));
                        }
                    }
                }
            }
        }
    }

    public PlaybackTimerTask(VideoController controller, int state) {
        this.state = state;
        this.controller = controller;
    }
}
