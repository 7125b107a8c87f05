/*
 * Shows a dialog that asks for a multi-factor code. The constructor binds six views from the
 * layout and throws if any is missing. It then launches RequestCodeCoroutine, so the server is
 * asked to send a code as soon as the dialog is built. The code field upper-cases input and
 * enables the submit button only when it is non-empty; both the button and the keyboard action
 * call verifyCode, which sends the code and hands the response to FormCallback. The dialog is its
 * own CoroutineScope on Dispatchers.IO, so the blocking requestCode runs off the main thread.
 */
package net.rendadex.mobile.ui.cloud;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera2.SessionHeaderInterceptor;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import databinding.MfaDialogBinding;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.util.Arrays;

import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;
import okhttp3.Request;
import okhttp3.RequestBody;

import callbacks.FormCallback;
import logging.Logger;
import requests.RequestHeadersKt;
import net.rendadex.mobile.cloud.CloudAccount;
import net.rendadex.mobile.net.HttpClientFactory;
import net.rendadex.mobile.R;

public final class MfaDialog extends Dialog implements TextWatcher, CoroutineScope {
    /**
     * Used only by requestCode, to log a code request that failed with an IOException.
     */
    public static final Logger logger = new Logger(MfaDialog.class.getSimpleName(), 1);
    public final CloudAccount account;
    /**
     * Run by CloseDialogCoroutine just before the dialog is dismissed.
     */
    public final Function0 onVerified;
    /**
     * Also read by ShowInvalidCodeCoroutine to show the invalid-code message.
     */
    public final MfaDialogBinding binding;
    /**
     * Passed to applySession for both the code request and the verify request.
     */
    public final SessionHeaderInterceptor interceptor;
    public final CoroutineDispatcher dispatcher;

    /**
     * codeLength is only shown in the message text; it does not limit what can be typed.
     */
    public MfaDialog(Context context, int codeLength, SessionHeaderInterceptor interceptor, CloudAccount cloudAccount, Function0 onVerified) {
        super(context);
        this.interceptor = interceptor;
        this.account = cloudAccount;
        this.onVerified = onVerified;
        this.dispatcher = Dispatchers.getIO();
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        android.view.LayoutInflater layoutInflater = getLayoutInflater();
        // A null parent with attachToRoot false returns the layout root itself, which becomes the
        // content view.
        View view = layoutInflater.inflate(R.layout.mfa_dialog, (android.view.ViewGroup) null, false);
        // id always holds the ID being looked up, so the exception below names the first view that
        // is missing.
        int id = R.id.mfaAlternateMethod;
        TextView alternateMethod = (TextView) ViewBindings.findChildViewById(view, R.id.mfaAlternateMethod);
        if (alternateMethod != null) {
            id = R.id.mfaLoginInvalidCode;
            TextView invalidCode = (TextView) ViewBindings.findChildViewById(view, R.id.mfaLoginInvalidCode);
            if (invalidCode != null) {
                id = R.id.mfaLoginMessage;
                TextView message = (TextView) ViewBindings.findChildViewById(view, R.id.mfaLoginMessage);
                if (message != null) {
                    id = R.id.mfaResendCode;
                    TextView resendCode = (TextView) ViewBindings.findChildViewById(view, R.id.mfaResendCode);
                    if (resendCode != null) {
                        id = R.id.codeInput;
                        EditText codeInput = (EditText) ViewBindings.findChildViewById(view, R.id.codeInput);
                        if (codeInput != null) {
                            id = R.id.submitButton;
                            Button submitButton = (Button) ViewBindings.findChildViewById(view, R.id.submitButton);
                            if (submitButton != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                this.binding = new MfaDialogBinding(root, alternateMethod, invalidCode, message, resendCode, codeInput, submitButton);
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                setContentView(root);
                                // The code request starts as soon as the views are bound, before
                                // the listeners below are set.
                                BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestCodeCoroutine(this, null));
                                String template = context.getResources().getString(R.string.mfa_login_message);
                                Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
                                // codeLength is the only format argument for the string resource.
                                message.setText(String.format(template, Arrays.copyOf(new Object[]{Integer.valueOf(codeLength)}, 1)));
                                alternateMethod.setOnClickListener(new MfaActionClickListener(this, 0));
                                resendCode.setOnClickListener(new MfaActionClickListener(this, 1));
                                codeInput.addTextChangedListener(this);
                                // AllCaps upper-cases typed text, so "ab12" reaches verifyCode as
                                // "AB12".
                                codeInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                                // Kind 2 falls to EditorActionListener's default branch, which
                                // calls verifyCode.
                                codeInput.setOnEditorActionListener(new EditorActionListener(this, 2));
                                submitButton.setOnClickListener(new MfaActionClickListener(this, 2));
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // Asks the server to send a new code; alt adds the "alt" query parameter
    public static final void requestCode(MfaDialog mfaDialog, boolean alt) {
        // Appends api/mfa/gencode to the account endpoint; with alt true the alt=1 query parameter
        // is added, otherwise no parameter is added.
        HttpUrl.Builder urlBuilder = mfaDialog.account.getEndpoint().urlBuilder();
        urlBuilder.addPathSegments("api/mfa/gencode");
        if (alt) {
            urlBuilder.addQueryParameter("alt", "1");
        }
        Request.Builder builder = new Request.Builder();
        builder.url(urlBuilder.build());
        // OkHttp rejects a POST without a body, so an empty body with no media type is sent.
        builder.method("POST", RequestBody.create("", null));
        RequestHeadersKt.applySession(builder, mfaDialog.interceptor);
        Request request = builder.build();
        OkHttpClient defaultClient = HttpClientFactory.getDefaultClient();
        defaultClient.getClass();
        // A code that cannot be requested shows nothing; the user can ask for another one.
        try {
            // execute() blocks until the response arrives, so callers must not be on the main
            // thread; both code coroutines run it on Dispatchers.IO. The response is closed
            // unread.
            defaultClient.newCall(request).execute().close();
        } catch (java.io.IOException e) {
            logger.warn("MFA code not requested: " + e.getMessage());
        }
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        // The scope is the shared Dispatchers.IO context, not one tied to this dialog.
        return this.dispatcher;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // The button is enabled only when the changed text is the code field's own Editable and
        // holds at least one character; deleting the last character disables it.
        this.binding.submitButton.setEnabled(editable == this.binding.codeInput.getText() && this.binding.codeInput.getText().length() > 0);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Sends the typed code to the server and returns at once; FormCallback handles the response.
     */
    public final void verifyCode() {
        String code = ((EditText) this.binding.codeInput).getText().toString();
        HttpUrl.Builder urlBuilder = this.account.getEndpoint().urlBuilder();
        urlBuilder.addPathSegments("api/mfa/verify");
        // addPathSegment percent-encodes the code, so "AB 12" becomes AB%2012. An empty code,
        // which the keyboard action can send because it ignores the button state, gives a path
        // ending in api/mfa/verify/.
        urlBuilder.addPathSegment(code);
        Request.Builder builder = new Request.Builder();
        builder.url(urlBuilder.build());
        // With no method set, Request.Builder sends a GET.
        RequestHeadersKt.applySession(builder, this.interceptor);
        Request request = builder.build();
        OkHttpClient defaultClient = HttpClientFactory.getDefaultClient();
        defaultClient.getClass();
        // The result goes to FormCallback kind 1 together with this dialog.
        defaultClient.newCall(request).enqueue(new FormCallback(1, this));
    }
}
