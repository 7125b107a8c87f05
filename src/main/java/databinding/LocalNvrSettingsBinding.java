/*
 * Binds the form for a local recorder: four validated text fields, a plain port field and a submit
 * button. inflate builds the layout without a parent. bind resolves each view below the root in a
 * fixed order (extra, host, name, port, site, submit) and returns a binding only when all six
 * exist. The port field is held as a plain EditText, so this binding offers no validator for it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;
import net.rendadex.mobile.ui.util.ValidatedEditText;

/**
 * View binding of local_nvr_settings.xml (hand-written as the generator would).
 */
public final class LocalNvrSettingsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ValidatedEditText extra;

    public final ValidatedEditText host;

    public final ValidatedEditText name;

    /**
     * Typed as EditText, so any EditText subclass at this id binds, while a view of another type
     * fails with ClassCastException during bind.
     */
    public final EditText port;

    public final ValidatedEditText site;

    public final Button submit;

    private LocalNvrSettingsBinding(LinearLayout rootView, ValidatedEditText extra, ValidatedEditText host,
            ValidatedEditText name, EditText port, ValidatedEditText site, Button submit) {
        this.rootView = rootView;
        this.extra = extra;
        this.host = host;
        this.name = name;
        this.port = port;
        this.site = site;
        this.submit = submit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LocalNvrSettingsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.local_nvr_settings, null, false));
    }

    /**
     * id tracks the lookup in progress. If both host and site are absent, only host is reported,
     * because the block is left at the first failure.
     */
    public static LocalNvrSettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.extra;
            ValidatedEditText extra = ViewBindings.findChildViewById(rootView, id);
            if (extra == null) {
                break missingId;
            }
            id = R.id.host;
            ValidatedEditText host = ViewBindings.findChildViewById(rootView, id);
            if (host == null) {
                break missingId;
            }
            id = R.id.name;
            ValidatedEditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.port;
            EditText port = ViewBindings.findChildViewById(rootView, id);
            if (port == null) {
                break missingId;
            }
            id = R.id.site;
            ValidatedEditText site = ViewBindings.findChildViewById(rootView, id);
            if (site == null) {
                break missingId;
            }
            id = R.id.submit;
            Button submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }
            return new LocalNvrSettingsBinding((LinearLayout) rootView, extra, host, name, port, site, submit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
