/*
 * Subclass of h0.C_2 whose behavior is chosen by mode and which works with a helper of type
 * h0.l0_2. b returns 100 divided by the screen density in dpi in every mode, and d caps the
 * parent's result at 100 in mode 1 only. g asks the helper for the x and y offsets to a target
 * view and computes c of the larger absolute offset. When that value is positive, g passes both
 * offsets, the value and a static field to action.b. Mode 0 needs the helper to be a
 * PageSnapHelper, and mode 1 needs an h0.E_2.
 */
package app.player;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SnapScroller extends h0.C_2 {
    public final int mode;
    public final h0.l0_2 helper;

    public SnapScroller(h0.l0_2 helper, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.helper = helper;
    }

    /**
     * Higher density gives a smaller value: a 160 dpi screen gives 0.625, and 480 dpi gives about
     * 0.208. Mode 0 also null-checks metrics first.
     */
    @Override // h0.C_2
    public final float b(DisplayMetrics metrics) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(metrics, "displayMetrics");
                return 100.0f / metrics.densityDpi;
            case 1:
                return 100.0f / metrics.densityDpi;
            default:
                return 100.0f / metrics.densityDpi;
        }
    }

    @Override // h0.C_2
    public int d(int distance) {
        switch (this.mode) {
            case 1:
                // Only mode 1 caps the result: a parent result of 250 becomes 100, and one of 40
                // stays 40.
                return Math.min(100, super.d(distance));
            default:
                return super.d(distance);
        }
    }

    @Override // h0.C_2
    public final void g(View targetView, h0.d0_2 state, h0.b0_2 action) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(targetView, "targetView");
                Intrinsics.checkNotNullParameter(state, "state");
                // Mode 0 requires the helper to be a PageSnapHelper, otherwise ClassCastException;
                // a null RecyclerView or a null layout manager makes the call return without
                // setting anything.
                PageSnapHelper pageHelper = (PageSnapHelper) this.helper;
                RecyclerView recyclerView = pageHelper.e;
                if (recyclerView != null) {
                    h0.Q_2 lm = recyclerView.getLayoutManager();
                    if (lm != null) {
                        int[] offsets2 = pageHelper.b(lm, targetView);
                        int dx = offsets2[0];
                        int dy = offsets2[1];
                        int absDx = Math.abs(dx);
                        int absDy = Math.abs(dy);
                        // The larger absolute offset drives c: offsets of -30 and 120 give c(120).
                        int l = c(absDx < absDy ? absDy : absDx);
                        // A result of zero or less leaves action untouched.
                        if (l > 0) {
                            action.b(dx, dy, l, PageSnapHelper.j);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // The helper's a field is dereferenced here without a null check, so a null value
                // throws NullPointerException.
                h0.E_2 baseSnapHelper = (h0.E_2) this.helper;
                int[] offsets3 = baseSnapHelper.b(baseSnapHelper.a.getLayoutManager(), targetView);
                int dx2 = offsets3[0];
                int dy2 = offsets3[1];
                int l2 = c(Math.max(Math.abs(dx2), Math.abs(dy2)));
                if (l2 > 0) {
                    // This j is the one inherited through h0.C_2, not PageSnapHelper.j as in mode
                    // 0.
                    action.b(dx2, dy2, l2, j);
                    return;
                }
                return;
            default:
                h0.l0_2 baseSnapHelper2 = this.helper;
                RecyclerView recyclerView2 = baseSnapHelper2.a;
                // The default mode checks the helper's RecyclerView for null, but passes its
                // layout manager to b without checking it.
                if (recyclerView2 != null) {
                    int[] offsets = baseSnapHelper2.b(recyclerView2.getLayoutManager(), targetView);
                    int dx3 = offsets[0];
                    int dy3 = offsets[1];
                    int l3 = c(Math.max(Math.abs(dx3), Math.abs(dy3)));
                    if (l3 > 0) {
                        action.b(dx3, dy3, l3, j);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
