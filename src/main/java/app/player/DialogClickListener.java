/*
 * Handles a dialog click in one of three ways, chosen by kind. Kinds 0 and 1 read a preset number
 * from the EditText in input, find the camera in the fragment's first visible pane and send a PTZ
 * request. Kind 0 moves the camera to that preset. Kind 1 stores the current position as that
 * preset and reports the outcome through PlayerCallback kind 4. Any other kind treats input as a
 * list of identity providers and context as the CloudLoginForm, then acts on the clicked entry.
 * PlayerClickListener action 9 wires kinds 0 and 1 to the preset dialog's buttons.
 */
package app.player;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.camera.Camera;
import app.camera.CameraItem;
import app.camera.NetworkCamera;
import app.camera2.CheckConnectionCoroutine;
import app.camera2.PtzController;
import app.device.Device;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import net.rendadex.mobile.model.IdentityProviderInfo;
import net.rendadex.mobile.model.IdentityProviderType;
import net.rendadex.mobile.ui.cloud.CloudLoginForm;
import net.rendadex.mobile.ui.cloud.ClearErrorAndLogoutRunnable;
import net.rendadex.mobile.ui.player.CameraPlayerView;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import requests.RequestHeadersKt;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object input;
    public final Object context;

    public DialogClickListener(int kind, Object input, Object context) {
        this.kind = kind;
        this.input = input;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object context = this.context;
        Object input = this.input;
        CameraPlayerView cameraPlayerView = null;
        switch (kind) {
            case 0:
                // toIntOrNull yields null for empty, non-numeric or out-of-range text, and the
                // click then does nothing. The dialog's four-digit filter keeps input such as "12"
                // within range.
                Number presetNumber = StringsKt.toIntOrNull(((EditText) input).getText().toString());
                if (presetNumber != null) {
                    int preset = presetNumber.intValue();
                    VideoPlayerFragment fragment = (VideoPlayerFragment) context;
                    fragment.getClass();
                    LinearLayoutManager positionLayoutManager = fragment.layoutManager;
                    if (positionLayoutManager == null) {
                        // layoutManager is assigned late; reading it before assignment throws
                        // UninitializedPropertyAccessException, so the throw null after it is
                        // never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    // Only the first visible pane is targeted, so in a multi-pane layout the other
                    // cameras are not affected. With nothing visible this returns -1
                    // (NO_POSITION), findViewByPosition gives null and no request is sent.
                    int firstPosition = positionLayoutManager.findFirstVisibleItemPosition();
                    LinearLayoutManager viewLayoutManager = fragment.layoutManager;
                    if (viewLayoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    View firstView = viewLayoutManager.findViewByPosition(firstPosition);
                    if (firstView instanceof CameraPlayerView) {
                        cameraPlayerView = (CameraPlayerView) firstView;
                    }
                    if (cameraPlayerView != null) {
                        Camera camera = cameraPlayerView.getCamera();
                        if (camera != null) {
                            // The camera must be both a CameraItem and a NetworkCamera; any other
                            // Camera type throws ClassCastException here.
                            CameraItem cameraItem = (CameraItem) camera;
                            NetworkCamera networkCamera = (NetworkCamera) cameraItem;
                            CameraItem.TAG.getClass();
                            PtzController ptz = cameraItem.getPtzController();
                            ptz.getClass();
                            String cameraId = networkCamera.cameraId;
                            Intrinsics.checkNotNullParameter(cameraId, "cameraId");
                            PtzController.logger.getClass();
                            HttpUrl.Builder cameraApiBuilder = ptz.device.getCameraApiBuilder();
                            // The preset goes into the path: cameraId "cam1" and preset 3 give
                            // "cam1/ptz/gotopreset/3" under the camera API base.
                            cameraApiBuilder.addPathSegments(cameraId + "/ptz/gotopreset/" + preset);
                            ptz.sendRequest(cameraApiBuilder);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Number presetNumber2 = StringsKt.toIntOrNull(((EditText) input).getText().toString());
                if (presetNumber2 != null) {
                    int storePreset = presetNumber2.intValue();
                    VideoPlayerFragment storeFragment = (VideoPlayerFragment) context;
                    storeFragment.getClass();
                    LinearLayoutManager storeLayoutManager = storeFragment.layoutManager;
                    if (storeLayoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    int storePosition = storeLayoutManager.findFirstVisibleItemPosition();
                    LinearLayoutManager storeViewLayoutManager = storeFragment.layoutManager;
                    if (storeViewLayoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    View storeView = storeViewLayoutManager.findViewByPosition(storePosition);
                    if (storeView instanceof CameraPlayerView) {
                        cameraPlayerView = (CameraPlayerView) storeView;
                    }
                    if (cameraPlayerView != null) {
                        Camera storeCamera = cameraPlayerView.getCamera();
                        if (storeCamera != null) {
                            // Kind 4 takes the Boolean outcome and posts a toast saying whether
                            // the preset was stored.
                            PlayerCallback callback = new PlayerCallback(storeFragment, 4);
                            CameraItem storeCameraItem = (CameraItem) storeCamera;
                            NetworkCamera storeNetworkCamera = (NetworkCamera) storeCameraItem;
                            CameraItem.TAG.getClass();
                            PtzController storePtz = storeCameraItem.getPtzController();
                            storePtz.getClass();
                            String storeCameraId = storeNetworkCamera.cameraId;
                            Intrinsics.checkNotNullParameter(storeCameraId, "cameraId");
                            PtzController.logger.getClass();
                            Device device = storePtz.device;
                            HttpUrl.Builder storeApiBuilder = device.getCameraApiBuilder();
                            storeApiBuilder.addPathSegments(storeCameraId.concat("/ptz/setpreset"));
                            // Unlike go-to, here the preset is a query parameter: "cam1" and 7
                            // give "cam1/ptz/setpreset?presetNumber=7".
                            storeApiBuilder.addQueryParameter("presetNumber", String.valueOf(storePreset));
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(storeApiBuilder.build());
                            RequestHeadersKt.withHeader(requestBuilder, device.getConfig());
                            // An empty body is supplied because OkHttp rejects a POST built with a
                            // null body.
                            requestBuilder.method("POST", RequestBody.create("", (MediaType) null));
                            Request request = requestBuilder.build();
                            CheckConnectionCoroutine coroutine = new CheckConnectionCoroutine(request, storePtz, callback, null);
                            // The request runs in the controller's scope on the IO dispatcher, off
                            // the main thread. The callback switches to the main dispatcher itself
                            // before showing its toast.
                            BuildersKt.launch(storePtz.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, coroutine);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // i is used as a list index, so this branch needs a list-style dialog where i is
                // the item position; a button code such as -1 would throw
                // IndexOutOfBoundsException.
                IdentityProviderInfo identityProviderInfo = (IdentityProviderInfo) ((List) input).get(i);
                CloudLoginForm cloudLoginForm = (CloudLoginForm) context;
                // The default provider is handled by posting a ClearErrorAndLogoutRunnable to the
                // form's handler, so it runs as a separate message rather than inside this click.
                if (identityProviderInfo.type == IdentityProviderType.DEFAULT_SP) {
                    cloudLoginForm.getHandler().post(new ClearErrorAndLogoutRunnable(cloudLoginForm));
                } else {
                    cloudLoginForm.showIdentityProviderDialog(identityProviderInfo);
                }
                // The dialog is dismissed on both branches, after the follow-up has been posted or
                // shown.
                dialogInterface.dismiss();
                return;
        }
    }
}
