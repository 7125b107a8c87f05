/*
 * Gives typed access to the export screen's button and validated input field. inflate builds the
 * view tree and hands it to bind, which finds both children below the root or throws, naming the
 * first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;
import net.rendadex.mobile.ui.util.ValidatedEditText;

/**
 * View binding of export_activity.xml (hand-written as the generator would).
 */
public final class ExportActivityBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Button btExport;

    public final ValidatedEditText tbxInput;

    private ExportActivityBinding(LinearLayout rootView, Button btExport, ValidatedEditText tbxInput) {
        this.rootView = rootView;
        this.btExport = btExport;
        this.tbxInput = tbxInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied until the caller
     * attaches the view somewhere.
     */
    public static ExportActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.export_activity, null, false));
    }

    /**
     * id is reassigned before each lookup, so after a break it names the missing view. The button
     * is checked before the input.
     */
    public static ExportActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btExport;
            Button btExport = ViewBindings.findChildViewById(rootView, id);
            if (btExport == null) {
                break missingId;
            }
            id = R.id.tbxInput;
            ValidatedEditText tbxInput = ViewBindings.findChildViewById(rootView, id);
            if (tbxInput == null) {
                break missingId;
            }
            return new ExportActivityBinding((LinearLayout) rootView, btExport, tbxInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
