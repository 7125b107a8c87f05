/*
 * Wraps the three number pickers of an already inflated duration picker layout, so callers reach
 * them as fields instead of by id. bind is the only way to build an instance, and it either
 * returns a binding with all three pickers or throws, so no field is ever null.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;

/**
 * View binding of duration_picker.xml, included by activity_export_options.xml (hand-written as
 * the generator would).
 */
public final class DurationPickerBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final NumberPicker hoursPicker;

    public final NumberPicker minutesPicker;

    public final NumberPicker secondsPicker;

    private DurationPickerBinding(LinearLayout rootView, NumberPicker hoursPicker, NumberPicker minutesPicker, NumberPicker secondsPicker) {
        this.rootView = rootView;
        this.hoursPicker = hoursPicker;
        this.minutesPicker = minutesPicker;
        this.secondsPicker = secondsPicker;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run hours, minutes, then seconds. id always holds the id being tried, so leaving the
     * labelled block reports the first missing picker. A root that is not a LinearLayout passes
     * the lookups and then fails the cast with ClassCastException.
     */
    public static DurationPickerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.hours_picker;
            NumberPicker hoursPicker = ViewBindings.findChildViewById(rootView, id);
            if (hoursPicker == null) {
                break missingId;
            }
            id = R.id.minutes_picker;
            NumberPicker minutesPicker = ViewBindings.findChildViewById(rootView, id);
            if (minutesPicker == null) {
                break missingId;
            }
            id = R.id.seconds_picker;
            NumberPicker secondsPicker = ViewBindings.findChildViewById(rootView, id);
            if (secondsPicker == null) {
                break missingId;
            }
            return new DurationPickerBinding((LinearLayout) rootView, hoursPicker, minutesPicker, secondsPicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
