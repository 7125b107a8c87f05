/*
 * Calls the activity's readDurationFromPickers on every value change of a NumberPicker. All kinds
 * behave the same. The old and new values are not passed on, so the method learns nothing about
 * which picker changed or to what.
 */
package app.player;

import android.widget.NumberPicker;

import net.rendadex.mobile.ui.player.ExportOptionsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PickerChangeListener2 implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final ExportOptionsActivity activity;

    public PickerChangeListener2(ExportOptionsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The null check on np runs before the activity is touched, so a null picker throws without
     * calling readDurationFromPickers.
     */
    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker np, int oldVal, int newVal) {
        ExportOptionsActivity exportOptionsActivity = this.activity;
        switch (this.kind) {
            case 0:
                Q2.s_2[] properties = ExportOptionsActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(np, "<unused var>");
                exportOptionsActivity.readDurationFromPickers();
                return;
            case 1:
                Q2.s_2[] properties2 = ExportOptionsActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(np, "<unused var>");
                exportOptionsActivity.readDurationFromPickers();
                return;
            default:
                Q2.s_2[] properties3 = ExportOptionsActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(np, "<unused var>");
                exportOptionsActivity.readDurationFromPickers();
                return;
        }
    }
}
