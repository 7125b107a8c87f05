package app.account.ui;

import app.event.Named;
import app.locations.AdResponse;
import app.locations.CloudEventSource;
import app.locations.LocationArmState;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h0.h0_2;
import h0.u_2;

import kotlin.jvm.internal.Intrinsics;

import z.a_2;

public final class ArmDisarmSwipeCallback extends u_2 {
    public final CloudAccountFragment owner;

    public ArmDisarmSwipeCallback(CloudAccountFragment accountListFragment) {
        this.owner = accountListFragment;
        this.a = -1;
    }

    /**
     * Header rows, a position of -1 and items whose arm state is NONE get u_2.e(0). Only armable
     * locations get u_2.e(8).
     */
    public final int g(RecyclerView recyclerView, h0_2 holder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        int bindingAdapterPosition = holder.c();
        if (bindingAdapterPosition != -1) {
            if (owner.getAdapter().d(bindingAdapterPosition) == 0) {
                return u_2.e(0);
            }
            Named safeItem = owner.getAdapter().getSafeItem(bindingAdapterPosition);
            if (safeItem instanceof AdResponse && ((CloudEventSource) (AdResponse) safeItem).armState != LocationArmState.NONE) {
                int e = u_2.e(8);
                return e;
            }
        }
        return u_2.e(0);
    }

    @Override
    public final void f(Canvas canvas, RecyclerView recyclerView, h0_2 holder, float f, float f2, int i, boolean z) {
        Named safeItem;
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        View view = holder.a;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // Only i == 1 gets custom drawing; other values pass through unchanged.
        if (i == 1) {
            int bindingAdapterPosition = holder.c();
            if (bindingAdapterPosition == -1) {
                // Passing 0 as the horizontal offset keeps rows with no position or no location
                // from moving.
                super.f(canvas, recyclerView, holder, 0.0f, f2, i, z);
                return;
            }
            safeItem = this.owner.getAdapter().getSafeItem(bindingAdapterPosition);
        } else {
            super.f(canvas, recyclerView, holder, f, f2, i, z);
            return;
        }

        if (!(safeItem instanceof AdResponse)) {
            super.f(canvas, recyclerView, holder, 0.0f, f2, i, z);
            return;
        }

        Paint paint = new Paint();
        // The swipe previews the opposite state: DISARMED shows ARMED, and any other state shows
        // DISARMED.
        LocationArmState targetState = ((CloudEventSource) (AdResponse) safeItem).armState == LocationArmState.DISARMED ? LocationArmState.ARMED : LocationArmState.DISARMED;
        // Nothing is drawn for a zero or leftward offset.
        if (f <= 0.0f) {
            super.f(canvas, recyclerView, holder, f, f2, i, z);
            return;
        }
        int color = targetState.getColorRes();
        int targetColor = this.owner.T().getColor(color);

        Number drawableResId = targetState.getIconRes();
        Drawable drawable = null;
        if (drawableResId != null) {
            int resId = drawableResId.intValue();
            Drawable baseDrawable = a_2.b(this.owner.T(), resId);
            if (baseDrawable != null) {
                // SRC_IN keeps the icon's shape but fills it with one flat colour so it stands out
                // on the coloured background.
                baseDrawable.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
                drawable = baseDrawable;
            }
        }

        if (drawable == null)  {
            super.f(canvas, recyclerView, holder, f, f2, i, z);
            return;
        }

        paint.setColor(targetColor);
        // Fills only the uncovered strip from the row's left edge to left + f.
        canvas.drawRect(view.getLeft(), view.getTop(), (float) view.getLeft() + f, (float) view.getBottom(), paint);

        // The icon is drawn at 66% of its intrinsic size, truncated: a 48 px icon becomes 31 px.
        int width = (int)(((double) drawable.getIntrinsicWidth()) * 0.66d);
        int height = (int)(((double) drawable.getIntrinsicHeight()) * 0.66d);

        float density = this.owner.T().getResources().getDisplayMetrics().density;
        // The 24 dp inset is 72 px at density 3.0. The icon is centred vertically: a 100 px row
        // with a 31 px icon gives top + 34.
        int left = view.getLeft() + (int) (24 * density);
        int top = view.getTop() + ((view.getHeight() - height) / 2);
        drawable.setBounds(left, top, width + left, height + top);
        drawable.draw(canvas);
        // Background and icon are painted first; then the base implementation handles the row
        // itself.
        super.f(canvas, recyclerView, holder, f, f2, i, z);
    }
}
