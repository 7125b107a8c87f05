/*
 * Pads a view so its content clears the system bars, starting from a fixed base padding on each
 * side. On each insets pass it adds the current system-bar top inset to the stored top and the
 * bottom inset to the stored bottom. Left and right stay at their stored values. It returns the
 * insets unconsumed.
 */
package app.player;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * The base paddings are captured once and never read back from the view, so repeated insets
     * passes do not stack: a base top of 16 with a 24 status-bar inset gives 40 on every pass, not
     * 40 and then 64.
     */
    public InsetsPaddingListener(int left, int top, int right, int bottom, int kind) {
        this.kind = kind;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override // OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int right = this.right;
        int left = this.left;
        int bottom = this.bottom;
        int top = this.top;
        // All three kinds apply the same padding; they differ only in the parameter name handed to
        // the null check.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(systemBarInsets, "getInsets(...)");
                // Left and right receive no inset; only the top and bottom paddings follow the
                // system bars.
                view.setPadding(left, top + systemBarInsets.top, right, bottom + systemBarInsets.bottom);
                return insets;
            case 1:
                Intrinsics.checkNotNullParameter(view, "view");
                Insets systemBarInsets2 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(systemBarInsets2, "getInsets(...)");
                view.setPadding(left, top + systemBarInsets2.top, right, bottom + systemBarInsets2.bottom);
                return insets;
            default:
                Intrinsics.checkNotNullParameter(view, "v");
                Insets systemBarInsets3 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(systemBarInsets3, "getInsets(...)");
                view.setPadding(left, top + systemBarInsets3.top, right, bottom + systemBarInsets3.bottom);
                return insets;
        }
    }
}
