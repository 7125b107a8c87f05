/*
 * Holds the modifier, interval and units number pickers of the duration picker together with its
 * root. The constructor stores each view as given without checking it, and getRoot returns the
 * root.
 */
package app.binding;

import android.widget.NumberPicker;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of event_duration_picker.xml (hand-written as the generator would).
 */
public final class PickerBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final NumberPicker modifierPicker;

    public final NumberPicker intervalPicker;

    public final NumberPicker unitsPicker;

    public PickerBinding(ConstraintLayout rootView, NumberPicker modifierPicker, NumberPicker intervalPicker, NumberPicker unitsPicker) {
        this.rootView = rootView;
        this.modifierPicker = modifierPicker;
        this.intervalPicker = intervalPicker;
        this.unitsPicker = unitsPicker;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
