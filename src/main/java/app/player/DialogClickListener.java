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

/**
 * Kinds 0 and 1 back the PTZ preset dialog, where input is the EditText and context the fragment.
 * Otherwise, input is a provider list and context a CloudLoginForm.
 */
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
        Object obj = this.context;
        Object obj2 = this.input;
        CameraPlayerView cameraPlayerView = null;
        switch (kind) {
            case 0:
                // Text that does not parse gives null and the click does nothing. The four-digit
                // filter on the field keeps valid entries at 9999 or less.
                Number presetNumber = StringsKt.toIntOrNull(((EditText) obj2).getText().toString());
                if (presetNumber != null) {
                    int intValue = presetNumber.intValue();
                    VideoPlayerFragment fragment = (VideoPlayerFragment) obj;
                    fragment.getClass();
                    LinearLayoutManager linearLayoutManager = fragment.layoutManager;
                    if (linearLayoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    LinearLayoutManager linearLayoutManager2 = fragment.layoutManager;
                    if (linearLayoutManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    // The preset applies to the camera at the first visible position, the same
                    // target as the home button.
                    View findViewByPosition = linearLayoutManager2.findViewByPosition(findFirstVisibleItemPosition);
                    if (findViewByPosition instanceof CameraPlayerView) {
                        cameraPlayerView = (CameraPlayerView) findViewByPosition;
                    }
                    if (cameraPlayerView != null) {
                        Camera camera = cameraPlayerView.getCamera();
                        if (camera != null) {
                            CameraItem cameraItem = (CameraItem) camera;
                            NetworkCamera networkCamera = (NetworkCamera) cameraItem;
                            CameraItem.TAG.getClass();
                            PtzController state = cameraItem.getPtzController();
                            state.getClass();
                            String cameraId = networkCamera.cameraId;
                            Intrinsics.checkNotNullParameter(cameraId, "cameraId");
                            PtzController.logger.getClass();
                            HttpUrl.Builder cameraApiBuilder = state.device.getCameraApiBuilder();
                            // For example, preset 5 on camera "12" gives 12/ptz/gotopreset/5.
                            cameraApiBuilder.addPathSegments(cameraId + "/ptz/gotopreset/" + intValue);
                            state.sendRequest(cameraApiBuilder);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Number presetNumber2 = StringsKt.toIntOrNull(((EditText) obj2).getText().toString());
                if (presetNumber2 != null) {
                    int intValue2 = presetNumber2.intValue();
                    VideoPlayerFragment fragment2 = (VideoPlayerFragment) obj;
                    fragment2.getClass();
                    LinearLayoutManager linearLayoutManager3 = fragment2.layoutManager;
                    if (linearLayoutManager3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    int findFirstVisibleItemPosition2 = linearLayoutManager3.findFirstVisibleItemPosition();
                    LinearLayoutManager linearLayoutManager4 = fragment2.layoutManager;
                    if (linearLayoutManager4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    View findViewByPosition2 = linearLayoutManager4.findViewByPosition(findFirstVisibleItemPosition2);
                    if (findViewByPosition2 instanceof CameraPlayerView) {
                        cameraPlayerView = (CameraPlayerView) findViewByPosition2;
                    }
                    if (cameraPlayerView != null) {
                        Camera camera2 = cameraPlayerView.getCamera();
                        if (camera2 != null) {
                            // The outcome goes to PlayerCallback kind 4, which toasts success or
                            // failure from its boolean.
                            PlayerCallback callback = new PlayerCallback(fragment2, 4);
                            CameraItem cameraItem3 = (CameraItem) camera2;
                            NetworkCamera networkCamera2 = (NetworkCamera) cameraItem3;
                            CameraItem.TAG.getClass();
                            PtzController state2 = cameraItem3.getPtzController();
                            state2.getClass();
                            String cameraId2 = networkCamera2.cameraId;
                            Intrinsics.checkNotNullParameter(cameraId2, "cameraId");
                            PtzController.logger.getClass();
                            Device device = state2.device;
                            HttpUrl.Builder cameraApiBuilder2 = device.getCameraApiBuilder();
                            // Unlike goto, the number travels as a query parameter, for example
                            // 12/ptz/setpreset?presetNumber=5.
                            cameraApiBuilder2.addPathSegments(cameraId2.concat("/ptz/setpreset"));
                            cameraApiBuilder2.addQueryParameter("presetNumber", String.valueOf(intValue2));
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(cameraApiBuilder2.build());
                            // This request is built by hand, so the device headers are copied on
                            // explicitly.
                            RequestHeadersKt.withHeader(requestBuilder, device.getConfig());
                            // The request is a POST with an empty body; all data is in the URL.
                            requestBuilder.method("POST", RequestBody.create("", (MediaType) null));
                            Request request = requestBuilder.build();
                            CheckConnectionCoroutine coroutine = new CheckConnectionCoroutine(request, state2, callback, null);
                            // The request runs on the IO scheduler in the PtzController's scope,
                            // so it follows that scope's lifetime, not the dialog's.
                            BuildersKt.launch(state2.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, coroutine);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // i is the tapped row, so the list order must match the order shown.
                IdentityProviderInfo identityProviderInfo = (IdentityProviderInfo) ((List) obj2).get(i);
                CloudLoginForm cloudLoginForm = (CloudLoginForm) obj;
                // The default service provider posts an error clear and logout to the form's
                // handler; any other provider opens its own dialog. The dialog is dismissed either
                // way.
                if (identityProviderInfo.type == IdentityProviderType.DEFAULT_SP) {
                    cloudLoginForm.getHandler().post(new ClearErrorAndLogoutRunnable(cloudLoginForm));
                } else {
                    cloudLoginForm.showIdentityProviderDialog(identityProviderInfo);
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
