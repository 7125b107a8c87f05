/*
 * Waits for the first layout pass in which the watched view has a non-zero size, removes itself so
 * its work runs once, then sets up or refreshes a CameraGridFragment's camera grid. Mode 0 does
 * the first wiring: it sizes and configures the grid adapter and attaches it with a new
 * VideoPlayerLayoutManager and the fragment's snap helper. It then marks the view attached and
 * applies the configuration captured at construction. Any other mode re-applies width,
 * orientation, stream mode and layout to an adapter already on the grid, then passes the last snap
 * position back to the layout manager.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentBinding;
import app.lambda.IndexedLambda;
import net.rendadex.mobile.ui.player.VideoPlayerLayoutManager;

public final class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CameraGridFragment fragment;
    public final Configuration configuration;
    public final View view;
    /**
     * 0 selects first setup, and any other value selects the refresh path.
     */
    public final int mode;

    public PlayerLayoutListener(View view, CameraGridFragment cameraGridFragment, Configuration configuration, int mode) {
        this.mode = mode;
        this.view = view;
        this.fragment = cameraGridFragment;
        this.configuration = configuration;
    }

    @Override
    public void onGlobalLayout() {
        View view = this.view;
        CameraGridFragment cameraGridFragment = this.fragment;
        Configuration configuration = this.configuration;
        switch (this.mode) {
            case 0:
                // Layout callbacks can arrive before measuring. The listener stays registered
                // until both sizes are positive, and it removes itself before the setup so later
                // passes do nothing.
                if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    CameraGridAdapter adapter = cameraGridFragment.getAdapter();
                    FragmentBinding fragmentBinding = cameraGridFragment.binding;
                    Intrinsics.checkNotNull(fragmentBinding);
                    // Width, orientation and listener are set before applyStreamMode and before
                    // the adapter is attached, so the adapter has them when the grid first binds
                    // it.
                    adapter.width = ((RecyclerView) fragmentBinding.cameraGrid).getMeasuredWidth();
                    adapter.orientation = cameraGridFragment.q().getConfiguration().orientation;
                    adapter.listener = cameraGridFragment;
                    adapter.applyStreamMode(cameraGridFragment.streamMode, cameraGridFragment.getCurrentStreamState());
                    FragmentBinding adapterBinding = cameraGridFragment.binding;
                    Intrinsics.checkNotNull(adapterBinding);
                    ((RecyclerView) adapterBinding.cameraGrid).setAdapter(cameraGridFragment.getAdapter());
                    // Built with the row count of the adapter's cell layout, for example 3 for
                    // THREE_BY_TWO.
                    VideoPlayerLayoutManager videoPlayerLayoutManager = new VideoPlayerLayoutManager(cameraGridFragment.getAdapter().cellLayout.rows);
                    videoPlayerLayoutManager.scrollEnabled = true;
                    cameraGridFragment.layoutManager = videoPlayerLayoutManager;
                    FragmentBinding managerBinding = cameraGridFragment.binding;
                    Intrinsics.checkNotNull(managerBinding);
                    VideoPlayerLayoutManager layoutManager = cameraGridFragment.layoutManager;
                    if (layoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    ((RecyclerView) managerBinding.cameraGrid).setLayoutManager(layoutManager);
                    PageSnapHelper pageSnapHelper = cameraGridFragment.snapHelper;
                    CellLayout cellLayout = cameraGridFragment.getAdapter().cellLayout;
                    // The snap helper gets the same cell layout object as the adapter, so both use
                    // the same rows and columns.
                    pageSnapHelper.cellLayout = cellLayout;
                    pageSnapHelper.callback = new IndexedLambda(15, cameraGridFragment);
                    // A zero lastSnapPosition is replaced by getPagePosition(0), while a non-zero
                    // saved value is kept.
                    if (cameraGridFragment.lastSnapPosition == 0) {
                        cameraGridFragment.lastSnapPosition = cameraGridFragment.getAdapter().getPagePosition(cameraGridFragment.lastSnapPosition);
                    }
                    FragmentBinding snapBinding = cameraGridFragment.binding;
                    Intrinsics.checkNotNull(snapBinding);
                    pageSnapHelper.a((RecyclerView) snapBinding.cameraGrid);
                    // The start position is passed on only when it is at least cellLayout.size.
                    // For example, 5 with a 2x2 layout of size 4 is passed, while positions 0 to 3
                    // skip the call.
                    if (cameraGridFragment.getAdapter().getStartPosition() >= cameraGridFragment.getAdapter().cellLayout.size) {
                        FragmentBinding scrollBinding = cameraGridFragment.binding;
                        Intrinsics.checkNotNull(scrollBinding);
                        ((RecyclerView) scrollBinding.cameraGrid).i0(cameraGridFragment.getAdapter().getStartPosition());
                    }
                    cameraGridFragment.Y();
                    // isViewAttached is set only after adapter, layout manager and snap helper are
                    // in place, and just before applyConfiguration.
                    cameraGridFragment.isViewAttached = true;
                    // Receives the configuration captured at construction, not one read at this
                    // moment.
                    cameraGridFragment.applyConfiguration(configuration);
                }
                return;
            default:
                // Same size gate as mode 0; the listener is removed before the adapter check, so a
                // failed check is not retried.
                if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    RecyclerView recyclerView = (RecyclerView) view;
                    h0.H_2 attachedAdapter = recyclerView.getAdapter();
                    // A grid with no adapter, or with an adapter of another type, skips the whole
                    // refresh.
                    CameraGridAdapter cameraGridAdapter = attachedAdapter instanceof CameraGridAdapter ? (CameraGridAdapter) attachedAdapter : null;
                    if (cameraGridAdapter != null) {
                        // The metrics stay zeroed when the activity, its window manager or its
                        // display is null, and the adapter width then becomes 0.
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        Activity activity = cameraGridFragment.l();
                        if (activity != null) {
                            WindowManager windowManager = activity.getWindowManager();
                            if (windowManager != null) {
                                Display defaultDisplay = windowManager.getDefaultDisplay();
                                if (defaultDisplay != null) {
                                    defaultDisplay.getMetrics(displayMetrics);
                                }
                            }
                        }
                        FragmentBinding fragmentBinding = cameraGridFragment.binding;
                        Intrinsics.checkNotNull(fragmentBinding);
                        ((RecyclerView) fragmentBinding.cameraGrid).getMeasuredWidth();
                        // Unlike mode 0, the width comes from the display metrics rather than from
                        // the grid's measured width.
                        cameraGridAdapter.width = displayMetrics.widthPixels;
                        // Orientation comes from the captured configuration, whereas mode 0 reads
                        // it from the fragment.
                        cameraGridAdapter.orientation = configuration.orientation;
                        cameraGridAdapter.applyStreamMode(cameraGridFragment.streamMode, cameraGridFragment.getCurrentStreamState());
                        // A training stream state forces the Single layout; otherwise the state's
                        // own layoutMode is used.
                        cameraGridFragment.setLayout(cameraGridFragment.getCurrentStreamState().isTraining ? LayoutMode.Single : cameraGridFragment.getCurrentStreamState().layoutMode);
                        FragmentBinding poolBinding = cameraGridFragment.binding;
                        Intrinsics.checkNotNull(poolBinding);
                        ((RecyclerView) poolBinding.cameraGrid).getRecycledViewPool().a();
                        cameraGridAdapter.f();
                        // The layout manager must already exist from mode 0; without it an
                        // uninitialized-property exception is thrown.
                        int snapPosition = cameraGridFragment.lastSnapPosition;
                        VideoPlayerLayoutManager layoutManager = cameraGridFragment.layoutManager;
                        if (layoutManager != null) {
                            layoutManager.Z0(snapPosition, 0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                            throw null;
                        }
                    }
                }
                return;
        }
    }
}
