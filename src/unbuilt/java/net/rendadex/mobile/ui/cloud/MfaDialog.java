package net.rendadex.mobile.ui.cloud;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import auth.CloudSession;
import app.camera.ProviderSwitch;
import d4.A_2;
import d4.C_2;
import d4.M_2;
import d4.w_2;
import dialogbinding.ThreadBodyWriter;

import e5.s_2;
import e5.x_2;

import java.util.Arrays;

import logging.Logger;
import util.SqlUtil;
import net.rendadex.mobile.cloud.CloudAccount;
import net.rendadex.mobile.net.HttpClientFactory;

/**
 * Dialog that requests an MFA code on creation and sends the typed code for verification. It acts
 * as its own TextWatcher and as the coroutine scope for its requests.
 */
public final class MfaDialog extends Dialog implements TextWatcher, A_2 {
    public static final Logger logger = new Logger(MfaDialog.class.getSimpleName(), 1);
    public final CloudAccount account;
    public final ProviderSwitch baseUrlProvider;
    public final ThreadBodyWriter binding;
    public final CloudSession interceptor;
    public final w_2 scope;

    public MfaDialog(Context context, int i, CloudSession session, CloudAccount cloudAccount, ProviderSwitch providerSwitch) {
        super(context);
        this.interceptor = session;
        this.account = cloudAccount;
        this.baseUrlProvider = providerSwitch;
        this.scope = M_2.a;
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        requestWindowFeature(1);
        android.view.LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(2131427389, (android.view.ViewGroup) null, false);
        // i2 always holds the ID being looked up, so the exception below names the first view that
        // is missing.
        int i2 = 2131231073;
        TextView textView = (TextView) j1.g.i(inflate, 2131231073);
        if (textView != null) {
            i2 = 2131231074;
            TextView textView2 = (TextView) j1.g.i(inflate, 2131231074);
            if (textView2 != null) {
                i2 = 2131231075;
                TextView textView3 = (TextView) j1.g.i(inflate, 2131231075);
                if (textView3 != null) {
                    i2 = 2131231076;
                    TextView textView4 = (TextView) j1.g.i(inflate, 2131231076);
                    if (textView4 != null) {
                        i2 = 2131231077;
                        EditText editText = (EditText) j1.g.i(inflate, 2131231077);
                        if (editText != null) {
                            i2 = 2131231078;
                            Button button = (Button) j1.g.i(inflate, 2131231078);
                            if (button != null) {
                                ConstraintLayout root = (ConstraintLayout) inflate;
                                this.binding = new ThreadBodyWriter(root, textView, textView2, textView3, textView4, editText, button);
                                L2.g.d(root, "getRoot(...)");
                                setContentView(root);
                                // The first code is requested as soon as the dialog is
                                // constructed, before it is shown.
                                C_2.r(this, null, new RequestCodeCoroutine(this, null), 3);
                                String string = context.getResources().getString(2131624120);
                                L2.g.d(string, "getString(...)");
                                // i is the only format argument for the string resource.
                                textView3.setText(String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)));
                                textView.setOnClickListener(new MfaActionClickListener(this, 0));
                                textView4.setOnClickListener(new MfaActionClickListener(this, 1));
                                editText.addTextChangedListener(this);
                                // AllCaps upper-cases the code as it is typed.
                                editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                                editText.setOnEditorActionListener(new EditorActionListener(this, 2));
                                button.setOnClickListener(new MfaActionClickListener(this, 2));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    // Asks the server to send a new code; alt adds the "alt" query parameter
    public static final void requestCode(MfaDialog mfaDialog, boolean alt) {
        s_2 urlBuilder = mfaDialog.account.getEndpoint().urlBuilder();
        urlBuilder.b("api/mfa/gencode");
        if (alt) {
            urlBuilder.c("alt", "1");
        }
        F.c_2 builder = new F.c_2();
        builder.p = urlBuilder.d();
        // POST with an empty body. The server only needs the URL and the session.
        builder.k("POST", e5.c_2.e("", null));
        // The session is applied after the URL and method are set, just before the request is
        // built.
        SqlUtil.applySession(builder, mfaDialog.interceptor);
        H1.p_2 request = builder.g();
        HttpClientFactory httpClientFactory = HttpClientFactory.INSTANCE;
        x_2 defaultClient = HttpClientFactory.getDefaultClient();
        defaultClient.getClass();
        new i5.i(defaultClient, request).g();
    }

    @Override // d4.A_2
    public final A2.i f() {
        // The scope is the shared M_2.a context, not one tied to this dialog.
        return this.scope;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        ((Button) this.binding.submitButton).setEnabled(editable == ((EditText) this.binding.codeInput).getText() && ((EditText) this.binding.codeInput).getText().length() > 0);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Sends the current text as is. The IME action in EditorActionListener can call this even
     * while the submit button is disabled.
     */
    public final void verifyCode() {
        String code = ((EditText) this.binding.codeInput).getText().toString();
        s_2 urlBuilder = this.account.getEndpoint().urlBuilder();
        urlBuilder.b("api/mfa/verify");
        // The code goes into the URL through a(code). No body or method is set here.
        urlBuilder.a(code);
        F.c_2 builder = new F.c_2();
        builder.p = urlBuilder.d();
        SqlUtil.applySession(builder, this.interceptor);
        H1.p_2 request = builder.g();
        HttpClientFactory httpClientFactory = HttpClientFactory.INSTANCE;
        x_2 defaultClient = HttpClientFactory.getDefaultClient();
        defaultClient.getClass();
        // The result goes to CloudResponseCallback kind 1 together with this dialog.
        new i5.i(defaultClient, request).f(new CloudResponseCallback(1, this));
    }
}
