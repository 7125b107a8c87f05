package app.player;

import android.view.View;

import net.rendadex.mobile.ui.cloud.CloudSettingsActivity;
import net.rendadex.mobile.ui.player.ExportActivity;
import net.rendadex.mobile.ui.player.VideoPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pads the view by its base padding plus the top and bottom insets of mask 7. Left and right stay
 * at their base values. Every kind behaves the same.
 */
public final class InsetsPaddingListener implements I.k_2 {
    public final int kind;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * The base padding is stored so that each call recomputes from it instead of stacking onto
     * earlier insets. With top 16 and an inset of 24, the top is 40 on every call.
     */
    public InsetsPaddingListener(int left, int top, int right, int bottom, int kind) {
        this.kind = kind;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override // I.k_2
    public final I.V_2 I(View view, I.V_2 insets) {
        int r = this.right;
        int l = this.left;
        int b = this.bottom;
        int t = this.top;
        switch (this.kind) {
            case 0:
                int i = ExportActivity.EMPTY_FLAG;
                Intrinsics.checkNotNullParameter(view, "view");
                B.c_2 systemBarInsets = insets.a.f(7);
                Intrinsics.checkNotNullExpressionValue(systemBarInsets, "getInsets(...)");
                view.setPadding(l, t + systemBarInsets.b, r, b + systemBarInsets.d);
                return insets;
            case 1:
                int i2 = VideoPlayerActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(view, "view");
                B.c_2 systemBarInsets2 = insets.a.f(7);
                Intrinsics.checkNotNullExpressionValue(systemBarInsets2, "getInsets(...)");
                view.setPadding(l, t + systemBarInsets2.b, r, b + systemBarInsets2.d);
                return insets;
            default:
                int i3 = CloudSettingsActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(view, "v");
                B.c_2 systemBarInsets3 = insets.a.f(7);
                Intrinsics.checkNotNullExpressionValue(systemBarInsets3, "getInsets(...)");
                view.setPadding(l, t + systemBarInsets3.b, r, b + systemBarInsets3.d);
                return insets;
        }
    }
}
