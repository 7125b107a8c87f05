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

/**
 * One click handler serves several grid controls. The action code fixed at construction picks the
 * behaviour. Codes 0 and 1, 5 and 6, and 12 and above share a behaviour.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final VideoPlayerFragment owner;

    public PlayerClickListener(VideoPlayerFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Every branch acts on the captured fragment; the clicked view is never read.
        final VideoPlayerFragment owner = this.owner;
        CameraPlayerView cameraPlayerView = null;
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
                // The picker opens at the current playback time without seconds, and the fragment
                // is set as its listener to receive the chosen time.
                DateTimeDialogFragment dateTimeDialogFragment = new DateTimeDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("InitialTime", owner.playbackTime);
                bundle.putBoolean("IncludeSeconds", false);
                dateTimeDialogFragment.setArguments(bundle);
                dateTimeDialogFragment.listener = owner;
                FragmentManager fragmentManager = owner.getFragmentManager();
                // A fragment with no fragment manager, as when detached, makes the click a no-op.
                if (fragmentManager != null) {
                    dateTimeDialogFragment.show(fragmentManager, "date_time_picker");
                    return;
                }
                return;
            case 4:
                // Arm and disarm exist only for cloud event sources; any other source ignores the
                // click.
                if (owner.getEventSource() instanceof CloudEventSource) {
                    CloudEventSource cloudEventSource = (CloudEventSource) owner.getEventSource();
                    ArmStateHolder armDisarmDialog = new ArmStateHolder(owner.requireContext(), cloudEventSource);
                    // Confirming the dialog runs ControllerAction code 3 on the fragment.
                    armDisarmDialog.onConfirm = new ControllerAction(owner, 3);
                    armDisarmDialog.show(owner.getParentFragmentManager(), "ArmDisarmConfirmation");
                    return;
                }
                return;
            case 5:
                // The toggle flips the current flag, so repeated clicks alternate on and off.
                owner.setAudioPlaybackEnabled(!owner.audioPlaybackEnabled);
                return;
            case 6:
                owner.setAudioPlaybackEnabled(!owner.audioPlaybackEnabled);
                return;
            case 7:
                owner.getClass();
                VideoPlayerFragment.logger.getClass();
                // Home targets the item at the first visible position. If that view is not a
                // CameraPlayerView or has no camera, the click is dropped.
                LinearLayoutManager linearLayoutManager = owner.layoutManager;
                if (linearLayoutManager == null) {
                    // A layoutManager that was never set throws
                    // UninitializedPropertyAccessException here rather than skipping the click.
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                }
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                LinearLayoutManager linearLayoutManager2 = owner.layoutManager;
                if (linearLayoutManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                }
                View findViewByPosition = linearLayoutManager2.findViewByPosition(findFirstVisibleItemPosition);
                if (findViewByPosition instanceof CameraPlayerView) {
                    cameraPlayerView = (CameraPlayerView) findViewByPosition;
                }
                if (cameraPlayerView != null) {
                    Camera camera = cameraPlayerView.getCamera();
                    if (camera != null) {
                        // The camera is cast straight to CameraItem and NetworkCamera, so any
                        // other Camera type throws ClassCastException.
                        CameraItem cameraItem = (CameraItem) camera;
                        NetworkCamera networkCamera = (NetworkCamera) cameraItem;
                        CameraItem.TAG.getClass();
                        PtzController state = cameraItem.getPtzController();
                        state.getClass();
                        String cameraId = networkCamera.cameraId;
                        Intrinsics.checkNotNullParameter(cameraId, "cameraId");
                        PtzController.logger.getClass();
                        Builder cameraApiBuilder = state.device.getCameraApiBuilder();
                        // For example, camera "12" is appended to the device's camera API URL as
                        // 12/ptz/gotohome.
                        cameraApiBuilder.addPathSegments(cameraId + "/ptz/gotohome");
                        state.sendRequest(cameraApiBuilder);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                owner.getClass();
                VideoPlayerFragment.logger.getClass();
                // -1 clears any pending search time before going live. LayoutReadyListener only
                // seeks when the value is above zero.
                owner.searchEventTime = -1L;
                owner.setStreamMode(StreamMode.StreamModeLive);
                owner.resumePlayback();
                FragmentVideoPlayerBinding binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                binding.liveControls.goLiveButton.setVisibility(View.GONE);
                return;
            case 9:
                owner.getClass();
                // Preset dialog: positive goes to the typed preset (kind 0), negative only closes,
                // neutral stores the current position as that preset (kind 1).
                EditText editText = new EditText(owner.getActivity());
                // Numeric input, centered, at most four digits
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER_HORIZONTAL);
                editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(4)});
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity()).setTitle(owner.getString(R.string.ptz_presets_title)).setView(editText).setNegativeButton(owner.getString(R.string.session_cancel), new DialogClickListener2(2)).setPositiveButton(owner.getString(R.string.ptz_presets_goto), new DialogClickListener(0, editText, owner));
                LinearLayoutManager linearLayoutManager3 = owner.layoutManager;
                if (linearLayoutManager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                }
                int findFirstVisibleItemPosition2 = linearLayoutManager3.findFirstVisibleItemPosition();
                LinearLayoutManager linearLayoutManager4 = owner.layoutManager;
                if (linearLayoutManager4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                }
                View findViewByPosition2 = linearLayoutManager4.findViewByPosition(findFirstVisibleItemPosition2);
                if (findViewByPosition2 instanceof CameraPlayerView) {
                    cameraPlayerView = (CameraPlayerView) findViewByPosition2;
                }
                Camera camera2;
                NetworkCamera networkCamera2;
                // The set-preset button is left out only when the visible camera lacks the permission
                if (cameraPlayerView == null || (camera2 = cameraPlayerView.getCamera()) == null
                        || (networkCamera2 = (NetworkCamera) camera2).device.getSettings().isAllowed("SetPtzPresets", networkCamera2.cameraId)) {
                    builder.setNeutralButton(owner.getString(R.string.ptz_presets_set), new DialogClickListener(1, editText, owner));
                }
                AlertDialog dialog = builder.create();
                // These listeners are attached after create() because they need the built
                // AlertDialog.
                dialog.setOnShowListener(new DialogShowListener());
                editText.addTextChangedListener(new DialogTextWatcher(1, dialog));
                Window window = dialog.getWindow();
                if (window != null) {
                    // Show the soft keyboard with the dialog
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
                dialog.show();
                return;
            case 10:
                FragmentVideoPlayerBinding binding2 = owner.binding;
                Intrinsics.checkNotNull(binding2);
                // The button's selected state is the source of truth, and the new mode is its
                // opposite.
                owner.updateGestureMode(!binding2.liveControls.gestureButton.isSelected());
                return;
            case 11:
                owner.getClass();
                VideoPlayerFragment.logger.getClass();
                // Export is offered only for cloud event sources; other sources ignore the click.
                if (owner.getEventSource() instanceof CloudEventSource) {
                    owner.searchEventTime = -1L;
                    LinearLayoutManager linearLayoutManager5 = owner.layoutManager;
                    if (linearLayoutManager5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    int findFirstVisibleItemPosition3 = linearLayoutManager5.findFirstVisibleItemPosition();
                    LinearLayoutManager linearLayoutManager6 = owner.layoutManager;
                    if (linearLayoutManager6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    int findLastVisibleItemPosition = linearLayoutManager6.findLastVisibleItemPosition();
                    // This takes the cameras spanning the first and last visible positions. With
                    // an empty list, both positions are RecyclerView.NO_POSITION (-1) and are
                    // passed on unchanged.
                    ArrayList cameras = owner.getAdapter().getCamerasInRange(findFirstVisibleItemPosition3, findLastVisibleItemPosition);
                    // Export starts at the current playback time, and audio export is always
                    // allowed from here.
                    Intent intent = new Intent(owner.getActivity(), ExportOptionsActivity.class).putExtra("timestamp", owner.playbackTime).putParcelableArrayListExtra("cameras", cameras).putExtra("canExportAudio", true);
                    Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                    owner.startActivity(intent);
                    return;
                }
                return;
            case 12:
                owner.showQualityDialog();
                return;
            // Any code not matched above behaves like 12 and opens the quality dialog.
            default:
                owner.showQualityDialog();
                return;
        }
    }
}
