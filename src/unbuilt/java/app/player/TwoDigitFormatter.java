/*
 * Formats NumberPicker values as decimal text padded to at least two digits. The kind picks a
 * switch branch, and every branch formats the value with the same %02d pattern and a one-element
 * argument array.
 */
package app.player;

import android.widget.NumberPicker;

import java.util.Arrays;

import net.rendadex.mobile.ui.player.ExportOptionsActivity;

/**
 * NumberPicker formatter that pads to two digits, e.g. 7 gives "07" and 12 gives "12". Every kind
 * formats the same way.
 */
public final class TwoDigitFormatter implements NumberPicker.Formatter {
    /**
     * Any int is accepted, since values other than 0 to 4 take the default branch.
     */
    public final int kind;

    public TwoDigitFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String format(int value) {
        switch (this.kind) {
            case 0:
                // Wider values are not cut, so 123 stays "123" and -5 becomes "-5". The default
                // locale applies.
                return String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
            case 1:
                return String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
            case 2:
                return String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
            case 3:
                Q2.s_2[] kPropertyArr = ExportOptionsActivity.delegatedProperties;
                // Arrays.copyOf with length 1 gives an array that holds just the boxed value, so
                // the value fills the single %02d slot.
                return String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
            case 4:
                Q2.s_2[] kPropertyArr2 = ExportOptionsActivity.delegatedProperties;
                return String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
            default:
                Q2.s_2[] kPropertyArr3 = ExportOptionsActivity.delegatedProperties;
                // For example, kind 9 with value 0 reaches this branch and returns "00".
                return String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
        }
    }
}
