/*
 * Parses the JSON replies of the login form's and MFA dialog's cloud requests and turns each one
 * into a UI step. OkHttp calls onResponse or onFailure, and both send errors through fail. The
 * kind set at construction picks the JSON shape that is expected and the class that target is cast
 * to. Results reach the UI in three ways: post queues a Runnable on the main looper, the MFA
 * branches launch a coroutine on the main dispatcher in the dialog's scope, and the form's failure
 * handler is called directly on the calling thread.
 */
package callbacks;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.MixedTaskRunnable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import net.rendadex.mobile.model.IdentityProviderInfo;
import net.rendadex.mobile.model.IdentityProviderType;
import net.rendadex.mobile.ui.cloud.ClearErrorAndLogoutRunnable;
import net.rendadex.mobile.ui.cloud.CloseDialogCoroutine;
import net.rendadex.mobile.ui.cloud.CloudLoginForm;
import net.rendadex.mobile.ui.cloud.MfaDialog;
import net.rendadex.mobile.ui.cloud.ShowInvalidCodeCoroutine;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the cloud's replies to the requests of the login form and its MFA dialog; kind picks the
 * request, and target is the form or the dialog that sent it.
 * 0: the identity providers for a user name (api/fidm/providers). With none, the user signs in
 * with a password, so the form shows its password field; otherwise MixedTaskRunnable 15 opens the
 * provider's sign-in.
 * 1: the MFA code check (api/mfa/verify). A valid code is answered with the MFA token, which the
 * account stores, and the dialog closes; otherwise the dialog shows the code as invalid.
 * 3: the identity provider's token redirect (api/login/token/xauth). Its token, null when the reply
 * has none, goes to MixedTaskRunnable's token login.
 * A failed reply of kinds 0 and 3 is shown by the form (CloudLoginForm.onLoginResponse).
 */
public final class FormCallback implements Callback {
    /**
     * Fixed per request; only 0, 1 and 3 are handled, and 1 is the only kind whose target is cast
     * to MfaDialog.
     */
    public final int kind;
    /**
     * Typed as Object because its class depends on kind; a mismatch fails with ClassCastException
     * at the cast.
     */
    public final Object target;

    public FormCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // No response exists here, so the form receives null; for kind 1 a network failure is
        // shown the same way as a rejected code.
        fail(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Closes the body on every path, including the early fail and the default branch's throw;
        // try-with-resources skips a null body.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                fail(response);
                return;
            }
            // Reads the whole body; a read error lands in the IOException catch and is reported as
            // fail(null).
            String json = body.string();
            switch (kind) {
                case 0: {
                    CloudLoginForm form = (CloudLoginForm) target;
                    JSONArray list = new JSONArray(json);
                    List<IdentityProviderInfo> providers = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        // optString gives an empty string for a missing type, so any other value,
                        // or none, yields a null type.
                        IdentityProviderType type = "DEFAULT_SP".equals(item.optString("type")) ? IdentityProviderType.DEFAULT_SP : null;
                        // getString throws JSONException when displayName or clientEmbedLoginUrl
                        // is missing, which fails the whole reply rather than skipping that item.
                        providers.add(new IdentityProviderInfo(item.getString("displayName"), item.getString("clientEmbedLoginUrl"), type));
                    }
                    post(providers.isEmpty() ? new ClearErrorAndLogoutRunnable(form) : new MixedTaskRunnable(15, providers, form));
                    break;
                }
                case 1: {
                    MfaDialog dialog = (MfaDialog) target;
                    // A reply without token throws before anything is stored, so the dialog shows
                    // the code as invalid; otherwise the token is stored on the OkHttp thread
                    // before the close is launched.
                    dialog.account.storeMfaToken(new JSONObject(json).getString("token"));
                    BuildersKt.launch(dialog, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CloseDialogCoroutine(dialog, null));
                    break;
                }
                case 3: {
                    String token = new JSONObject(json).optString("token", null);
                    // target is passed uncast, so kind 3 works with whatever object the request
                    // was built with.
                    post(new MixedTaskRunnable(16, token, target));
                    break;
                }
                default:
                    // IllegalStateException is not in the catch below, so it propagates out of
                    // onResponse once the body is closed.
                    throw new IllegalStateException("No form reply of kind " + kind);
            }
        } catch (IOException | JSONException e) {
            fail(null);
        }
    }

    // A failed MFA check shows the code as invalid; the form shows the others' failures.
    private void fail(Response response) {
        if (kind == 1) {
            MfaDialog dialog = (MfaDialog) target;
            BuildersKt.launch(dialog, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowInvalidCodeCoroutine(dialog, null));
        } else {
            ((CloudLoginForm) target).onLoginResponse(response);
        }
    }

    /**
     * A new Handler per call only wraps the main looper; tasks posted this way run there in the
     * order they were posted.
     */
    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
