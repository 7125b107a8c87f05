/*
 * Routes clicks on the player's controls to the owning fragment by action code. Some codes open
 * dialogs or screens: layout, quality, date-time picker, arm/disarm confirmation, PTZ presets and
 * export. One calls the owner's search handler, and some toggle audio playback or gesture mode.
 * One switches to live, and one sends a PTZ go-home request for the camera in the first visible
 * pane. The preset dialog hands its buttons to DialogClickListener. The go-live and export actions
 * set searchEventTime to -1, so LayoutReadyListener starts no forward playback from it.
 */
package app.player;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.camera.Camera;
import app.camera.CameraItem;
import app.camera.NetworkCamera;
import app.camera2.PtzController;
import databinding.FragmentVideoPlayerBinding;
import app.events.ui.DateTimeDialogFragment;
import app.locations.CloudEventSource;
import app.ui.arm.ArmStateHolder;
import okhttp3.HttpUrl.Builder;
import kotlin.jvm.internal.Intrinsics;
import net.rendadex.mobile.ui.player.CameraPlayerView;
import net.rendadex.mobile.ui.player.ExportOptionsActivity;
import net.rendadex.mobile.ui.player.StreamMode;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;
import net.rendadex.mobile.R;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final VideoPlayerFragment owner;

    public PlayerClickListener(VideoPlayerFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final VideoPlayerFragment owner = this.owner;
        CameraPlayerView cameraPlayerView = null;
        // Codes 0 and 1 share a handler, as do 5 and 6, and 12 and every unlisted code, so any
        // unknown code opens the quality dialog.
        switch (action) {
            case 0:
                owner.showLayoutDialog();
                return;
            case 1:
                owner.showLayoutDialog();
                return;
            case 2:
                owner.onSearchClick();
                return;
            case 3:
                owner.getClass();
                VideoPlayerFragment.logger.getClass();
                DateTimeDialogFragment dateTimeDialogFragment = new DateTimeDialogFragment();
                Bundle bundle = new Bundle();
                // Seeds the picker with the current playbackTime, which DelayedTask kind 0 keeps
                // in step with the time label; seconds are left out.
                bundle.putLong("InitialTime", owner.playbackTime);
                bundle.putBoolean("IncludeSeconds", false);
                dateTimeDialogFragment.setArguments(bundle);
                // The owner fragment gets the chosen time back.
                dateTimeDialogFragment.listener = owner;
                FragmentManager fragmentManager = owner.getFragmentManager();
                // With no fragment manager, as when the fragment is not attached, no picker
                // appears.
                if (fragmentManager != null) {
                    dateTimeDialogFragment.show(fragmentManager, "date_time_picker");
                    return;
                }
                return;
            case 4:
                // Arm/disarm is offered only for a CloudEventSource; any other source ignores the
                // click.
                if (owner.getEventSource() instanceof CloudEventSource) {
                    CloudEventSource cloudEventSource = (CloudEventSource) owner.getEventSource();
                    ArmStateHolder armDisarmDialog = new ArmStateHolder(owner.requireContext(), cloudEventSource);
                    armDisarmDialog.onConfirm = new ControllerAction(owner, 3);
                    // Confirming runs ControllerAction kind 3 on the owner.
                    armDisarmDialog.show(owner.getParentFragmentManager(), "ArmDisarmConfirmation");
                    return;
                }
                return;
            case 5:
                // Flips the current value: true leads to setAudioPlaybackEnabled(false).
                owner.setAudioPlaybackEnabled(!owner.audioPlaybackEnabled);
                return;
            case 6:
                owner.setAudioPlaybackEnabled(!owner.audioPlaybackEnabled);
                return;
            case 7:
                owner.getClass();
                VideoPlayerFragment.logger.getClass();
                LinearLayoutManager homeLayoutManager = owner.layoutManager;
                if (homeLayoutManager == null) {
                    // layoutManager is assigned late; before assignment this throws
                    // UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                }
                // As with presets, only the first visible pane counts; -1 from an empty list
                // yields no view and no request.
                int homePosition = homeLayoutManager.findFirstVisibleItemPosition();
                LinearLayoutManager homeViewLayoutManager = owner.layoutManager;
                if (homeViewLayoutManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                }
                View homeView = homeViewLayoutManager.findViewByPosition(homePosition);
                if (homeView instanceof CameraPlayerView) {
                    cameraPlayerView = (CameraPlayerView) homeView;
                }
                if (cameraPlayerView != null) {
                    Camera camera = cameraPlayerView.getCamera();
                    if (camera != null) {
                        // The visible camera must be a CameraItem and a NetworkCamera, or the
                        // casts throw ClassCastException.
                        CameraItem cameraItem = (CameraItem) camera;
                        NetworkCamera networkCamera = (NetworkCamera) cameraItem;
                        CameraItem.TAG.getClass();
                        PtzController ptz = cameraItem.getPtzController();
                        ptz.getClass();
                        String cameraId = networkCamera.cameraId;
                        Intrinsics.checkNotNullParameter(cameraId, "cameraId");
                        PtzController.logger.getClass();
                        Builder cameraApiBuilder = ptz.device.getCameraApiBuilder();
                        // cameraId "cam1" gives the path "cam1/ptz/gotohome" under the camera API
                        // base.
                        cameraApiBuilder.addPathSegments(cameraId + "/ptz/gotohome");
                        ptz.sendRequest(cameraApiBuilder);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                owner.getClass();
                VideoPlayerFragment.logger.getClass();
                // -1 drops any pending search time before going live.
                owner.searchEventTime = -1L;
                owner.setStreamMode(StreamMode.StreamModeLive);
                owner.resumePlayback();
                FragmentVideoPlayerBinding binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                // The go-live button is hidden once live playback has been requested.
                binding.liveControls.goLiveButton.setVisibility(View.GONE);
                return;
            case 9:
                owner.getClass();
                // Each click builds a new EditText on the fragment's activity and a new dialog
                // around it.
                EditText editText = new EditText(owner.getActivity());
                // Numeric input, centered, at most four digits
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER_HORIZONTAL);
                editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(4)});
                // Go-to is the positive button and uses DialogClickListener kind 0 on the same
                // EditText the neutral set button reads.
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity()).setTitle(owner.getString(R.string.ptz_presets_title)).setView(editText).setNegativeButton(owner.getString(R.string.session_cancel), new DialogClickListener2(2)).setPositiveButton(owner.getString(R.string.ptz_presets_goto), new DialogClickListener(0, editText, owner));
                LinearLayoutManager presetLayoutManager = owner.layoutManager;
                if (presetLayoutManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                }
                int presetPosition = presetLayoutManager.findFirstVisibleItemPosition();
                LinearLayoutManager presetViewLayoutManager = owner.layoutManager;
                if (presetViewLayoutManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                }
                View presetView = presetViewLayoutManager.findViewByPosition(presetPosition);
                if (presetView instanceof CameraPlayerView) {
                    cameraPlayerView = (CameraPlayerView) presetView;
                }
                Camera presetCamera;
                NetworkCamera presetNetworkCamera;
                // The set-preset button is left out only when the visible camera lacks the permission
                if (cameraPlayerView == null || (presetCamera = cameraPlayerView.getCamera()) == null
                        || (presetNetworkCamera = (NetworkCamera) presetCamera).device.getSettings().isAllowed("SetPtzPresets", presetNetworkCamera.cameraId)) {
                    // With no camera view or no camera, the condition short-circuits to true and
                    // the set button is still added. Otherwise the NetworkCamera cast must hold,
                    // and the device settings decide for that cameraId.
                    builder.setNeutralButton(owner.getString(R.string.ptz_presets_set), new DialogClickListener(1, editText, owner));
                }
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogShowListener());
                // The watcher gets the built dialog, so it can only be attached after create().
                editText.addTextChangedListener(new DialogTextWatcher(1, dialog));
                Window window = dialog.getWindow();
                if (window != null) {
                    // Show the soft keyboard with the dialog
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
                // The dialog is shown only after the soft input mode is set, so the keyboard opens
                // with it.
                dialog.show();
                return;
            case 10:
                FragmentVideoPlayerBinding gestureBinding = owner.binding;
                Intrinsics.checkNotNull(gestureBinding);
                // The new mode is the inverse of the gesture button's selected state, not of a
                // stored flag.
                owner.updateGestureMode(!gestureBinding.liveControls.gestureButton.isSelected());
                return;
            case 11:
                owner.getClass();
                VideoPlayerFragment.logger.getClass();
                if (owner.getEventSource() instanceof CloudEventSource) {
                    // Clears the pending search time, as going live does.
                    owner.searchEventTime = -1L;
                    LinearLayoutManager firstLayoutManager = owner.layoutManager;
                    if (firstLayoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    int firstVisiblePosition = firstLayoutManager.findFirstVisibleItemPosition();
                    LinearLayoutManager lastLayoutManager = owner.layoutManager;
                    if (lastLayoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    int lastVisiblePosition = lastLayoutManager.findLastVisibleItemPosition();
                    // Cameras between the first and last visible positions are exported; in a
                    // one-pane layout both are the same position.
                    ArrayList cameras = owner.getAdapter().getCamerasInRange(firstVisiblePosition, lastVisiblePosition);
                    // The export screen gets playbackTime as its timestamp, the chosen cameras,
                    // and canExportAudio set to true every time.
                    Intent intent = new Intent(owner.getActivity(), ExportOptionsActivity.class).putExtra("timestamp", owner.playbackTime).putParcelableArrayListExtra("cameras", cameras).putExtra("canExportAudio", true);
                    Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                    owner.startActivity(intent);
                    return;
                }
                return;
            case 12:
                owner.showQualityDialog();
                return;
            default:
                owner.showQualityDialog();
                return;
        }
    }
}
