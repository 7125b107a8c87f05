/*
 * Lets the user swipe an armable location row to the right: getMovementFlags allows the swipe,
 * onChildDraw paints a coloured strip and an icon for the opposite arm state under the sliding
 * row, and onSwiped rebinds the row and asks the owning fragment to show its arm/disarm dialog.
 * Every lookup goes through the owner's AccountListAdapter, whose getSafeItem maps a row position
 * to a tenant or location.
 */
package app.account.ui;

import app.event.Named;
import app.locations.AdResponse;
import app.locations.CloudEventSource;
import app.locations.LocationArmState;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Swiping an armable location to the right offers its other arm state (the arm/disarm dialog).
 */
public final class ArmDisarmSwipeCallback extends ItemTouchHelper.Callback {
    /**
     * Supplies both the adapter and the Context. requireContext throws if the fragment is
     * detached, so drawing needs an attached fragment.
     */
    public final CloudAccountFragment owner;

    public ArmDisarmSwipeCallback(CloudAccountFragment accountListFragment) {
        this.owner = accountListFragment;
    }

    /**
     * Header rows, a position of -1 and items whose arm state is NONE get no movement. Only armable
     * locations may be swiped to the right.
     */
    public final int getMovementFlags(RecyclerView recyclerView, ViewHolder holder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            // The header is checked first, because getSafeItem(0) would map to index -1.
            if (owner.getAdapter().getItemViewType(bindingAdapterPosition) == 0) {
                return makeMovementFlags(0, 0);
            }
            Named safeItem = owner.getAdapter().getSafeItem(bindingAdapterPosition);
            // The test is for AdResponse, but the arm state is read through a CloudEventSource
            // cast, so a swipeable item must be both.
            if (safeItem instanceof AdResponse && ((CloudEventSource) safeItem).armState != LocationArmState.NONE) {
                return makeMovementFlags(0, ItemTouchHelper.RIGHT);
            }
        }
        return makeMovementFlags(0, 0);
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Named safeItem;
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // Only a swipe gets custom drawing; other action states pass through unchanged.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            int bindingAdapterPosition = holder.getBindingAdapterPosition();
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                // Without a position, the row is drawn with dX 0 so it stays in place.
                super.onChildDraw(canvas, recyclerView, holder, 0.0f, dY, actionState, isCurrentlyActive);
                return;
            }
            safeItem = this.owner.getAdapter().getSafeItem(bindingAdapterPosition);
        } else {
            super.onChildDraw(canvas, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        if (!(safeItem instanceof AdResponse)) {
            // Rows that are not AdResponse are also drawn at offset 0, so they cannot be dragged
            // visually.
            super.onChildDraw(canvas, recyclerView, holder, 0.0f, dY, actionState, isCurrentlyActive);
            return;
        }

        Paint paint = new Paint();
        // The target is the opposite state: DISARMED becomes ARMED, while ARMED, and likewise
        // NONE, become DISARMED.
        LocationArmState targetState = ((CloudEventSource) safeItem).armState == LocationArmState.DISARMED ? LocationArmState.ARMED : LocationArmState.DISARMED;
        // A leftward or zero offset gets default drawing with no background strip.
        if (dX <= 0.0f) {
            super.onChildDraw(canvas, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        int color = targetState.getColorRes();
        int targetColor = this.owner.requireContext().getColor(color);

        Number drawableResId = targetState.getIconRes();
        Drawable drawable = null;
        if (drawableResId != null) {
            int resId = drawableResId.intValue();
            Drawable baseDrawable = ContextCompat.getDrawable(this.owner.requireContext(), resId);
            if (baseDrawable != null) {
                // SRC_IN with white repaints the icon's opaque pixels white, so it stands out on
                // the coloured strip.
                baseDrawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                drawable = baseDrawable;
            }
        }

        // With no icon resource, or a drawable that fails to load, no strip is painted at all.
        if (drawable == null)  {
            super.onChildDraw(canvas, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        paint.setColor(targetColor);
        // Fills only the uncovered strip from the row's left edge to left + dX.
        canvas.drawRect(view.getLeft(), view.getTop(), view.getLeft() + dX, view.getBottom(), paint);

        // The icon is scaled to 66%. For example, a 48 px intrinsic width gives (int) 31.68 = 31
        // px.
        int width = (int)(((double) drawable.getIntrinsicWidth()) * 0.66d);
        int height = (int)(((double) drawable.getIntrinsicHeight()) * 0.66d);

        float density = this.owner.requireContext().getResources().getDisplayMetrics().density;
        // The icon is inset 24 dp from the left, which is 48 px at density 2.0, and centred
        // vertically. For example, a 120 px row and a 31 px icon give a top offset of (120 - 31) /
        // 2 = 44.
        int left = view.getLeft() + (int) (24 * density);
        int top = view.getTop() + ((view.getHeight() - height) / 2);
        drawable.setBounds(left, top, width + left, height + top);
        drawable.draw(canvas);
        // super is called last so the translated row is drawn over the strip and icon painted
        // first.
        super.onChildDraw(canvas, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, ViewHolder holder, ViewHolder target) {
        // Dragging never reorders rows. The movement flags never allow a drag direction anyway.
        return false;
    }

    /** The row springs back, and the location's arm/disarm dialog opens. */
    @Override
    public final void onSwiped(ViewHolder holder, int direction) {
        int position = holder.getBindingAdapterPosition();
        // Rebinding the row makes it spring back instead of staying swiped off screen.
        owner.getAdapter().notifyItemChanged(position);
        Named safeItem = owner.getAdapter().getSafeItem(position);
        // This check is for CloudEventSource only, unlike the AdResponse test used while dragging.
        if (safeItem instanceof CloudEventSource) {
            owner.showArmDisarmDialog((CloudEventSource) safeItem);
        }
    }
}
