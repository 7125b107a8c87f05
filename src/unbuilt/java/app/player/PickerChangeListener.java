/*
 * Forwards every NumberPicker value change to its ItemViewType owner's onPickerValueChanged,
 * passing on neither the picker nor the old and new values.
 */
package app.player;

import android.widget.NumberPicker;

public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final ItemViewType owner;
    public final int kind;

    public PickerChangeListener(ItemViewType itemViewType, int kind) {
        this.kind = kind;
        this.owner = itemViewType;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // All four branches, default included, make the same call, so the outcome does not depend
        // on kind.
        switch (this.kind) {
            case 0:
                this.owner.onPickerValueChanged();
                return;
            case 1:
                this.owner.onPickerValueChanged();
                return;
            case 2:
                this.owner.onPickerValueChanged();
                return;
            default:
                this.owner.onPickerValueChanged();
                return;
        }
    }
}
