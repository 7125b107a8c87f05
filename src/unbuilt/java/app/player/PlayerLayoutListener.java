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

/**
 * One-shot global-layout callback. Mode 0 performs the first grid setup, and any other mode
 * re-lays out the grid for a new configuration. Both wait for a non-zero size and then unregister,
 * so each runs once.
 */
public final class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CameraGridFragment fragment;
    public final Configuration configuration;
    public final View view;
    public final int mode;

    public PlayerLayoutListener(View view2, CameraGridFragment cameraGridFragment, Configuration configuration2, int i) {
        this.mode = i;
        this.view = view2;
        this.fragment = cameraGridFragment;
        this.configuration = configuration2;
    }

    @Override
    public void onGlobalLayout() {
        View view2 = this.view;
        CameraGridFragment cameraGridFragment = this.fragment;
        Configuration configuration2 = this.configuration;
        switch (this.mode) {
            case 0:
                // A layout pass can report zero size. The setup then waits for a later pass so the
                // adapter gets a real width.
                if (view2.getMeasuredWidth() > 0 && view2.getMeasuredHeight() > 0) {
                    // The listener is unregistered before the setup, so a layout triggered by the
                    // setup does not run it again.
                    view2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    CameraGridAdapter adapter = cameraGridFragment.getAdapter();
                    FragmentBinding fragmentBinding = cameraGridFragment.binding;
                    Intrinsics.checkNotNull(fragmentBinding);
                    // All adapter fields are filled before the adapter is attached to the grid.
                    adapter.width = ((RecyclerView) fragmentBinding.cameraGrid).getMeasuredWidth();
                    adapter.orientation = cameraGridFragment.q().getConfiguration().orientation;
                    adapter.listener = cameraGridFragment;
                    adapter.applyStreamMode(cameraGridFragment.streamMode, cameraGridFragment.getCurrentStreamState());
                    FragmentBinding fragmentBinding2 = cameraGridFragment.binding;
                    Intrinsics.checkNotNull(fragmentBinding2);
                    ((RecyclerView) fragmentBinding2.cameraGrid).setAdapter(cameraGridFragment.getAdapter());
                    // The layout manager takes its row count from the adapter's cell layout. For
                    // example, THREE_BY_TWO gives 3 rows.
                    VideoPlayerLayoutManager videoPlayerLayoutManager = new VideoPlayerLayoutManager(cameraGridFragment.getAdapter().cellLayout.rows);
                    videoPlayerLayoutManager.scrollEnabled = true;
                    cameraGridFragment.layoutManager = videoPlayerLayoutManager;
                    FragmentBinding fragmentBinding3 = cameraGridFragment.binding;
                    Intrinsics.checkNotNull(fragmentBinding3);
                    VideoPlayerLayoutManager videoPlayerLayoutManager2 = cameraGridFragment.layoutManager;
                    if (videoPlayerLayoutManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    ((RecyclerView) fragmentBinding3.cameraGrid).setLayoutManager(videoPlayerLayoutManager2);
                    PageSnapHelper pageSnapHelper = cameraGridFragment.snapHelper;
                    CellLayout cellLayout = cameraGridFragment.getAdapter().cellLayout;
                    pageSnapHelper.cellLayout = cellLayout;
                    pageSnapHelper.callback = new IndexedLambda(15, cameraGridFragment);
                    // Only a zero snap position is mapped through getPagePosition. A nonzero
                    // position kept from earlier is reused as is.
                    if (cameraGridFragment.lastSnapPosition == 0) {
                        cameraGridFragment.lastSnapPosition = cameraGridFragment.getAdapter().getPagePosition(cameraGridFragment.lastSnapPosition);
                    }
                    FragmentBinding fragmentBinding4 = cameraGridFragment.binding;
                    Intrinsics.checkNotNull(fragmentBinding4);
                    // The snap helper is attached only after its cell layout and callback are set.
                    pageSnapHelper.a((RecyclerView) fragmentBinding4.cameraGrid);
                    // The grid scrolls only when the start position lies beyond the first page,
                    // e.g. start 5 with a 2x2 layout of size 4.
                    if (cameraGridFragment.getAdapter().getStartPosition() >= cameraGridFragment.getAdapter().cellLayout.size) {
                        FragmentBinding fragmentBinding5 = cameraGridFragment.binding;
                        Intrinsics.checkNotNull(fragmentBinding5);
                        ((RecyclerView) fragmentBinding5.cameraGrid).i0(cameraGridFragment.getAdapter().getStartPosition());
                    }
                    cameraGridFragment.Y();
                    // The fragment is marked attached only after the adapter, layout manager and
                    // snap helper are in place. The configuration is applied after that.
                    cameraGridFragment.isViewAttached = true;
                    cameraGridFragment.applyConfiguration(configuration2);
                }
                return;
            default:
                if (view2.getMeasuredWidth() > 0 && view2.getMeasuredHeight() > 0) {
                    view2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    RecyclerView recyclerView = (RecyclerView) view2;
                    h0.H_2 adapter2 = recyclerView.getAdapter();
                    // Nothing happens when the grid holds no CameraGridAdapter.
                    CameraGridAdapter cameraGridAdapter = adapter2 instanceof CameraGridAdapter ? (CameraGridAdapter) adapter2 : null;
                    if (cameraGridAdapter != null) {
                        // The width comes from the display metrics. It stays 0 when there is no
                        // activity, window manager or display.
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        Activity l = cameraGridFragment.l();
                        if (l != null) {
                            WindowManager windowManager = l.getWindowManager();
                            if (windowManager != null) {
                                Display defaultDisplay = windowManager.getDefaultDisplay();
                                if (defaultDisplay != null) {
                                    defaultDisplay.getMetrics(displayMetrics);
                                }
                            }
                        }
                        FragmentBinding fragmentBinding6 = cameraGridFragment.binding;
                        Intrinsics.checkNotNull(fragmentBinding6);
                        ((RecyclerView) fragmentBinding6.cameraGrid).getMeasuredWidth();
                        cameraGridAdapter.width = displayMetrics.widthPixels;
                        cameraGridAdapter.orientation = configuration2.orientation;
                        cameraGridAdapter.applyStreamMode(cameraGridFragment.streamMode, cameraGridFragment.getCurrentStreamState());
                        // A training state forces the single layout, whatever layout mode is
                        // stored.
                        cameraGridFragment.setLayout(cameraGridFragment.getCurrentStreamState().isTraining ? LayoutMode.Single : cameraGridFragment.getCurrentStreamState().layoutMode);
                        FragmentBinding fragmentBinding7 = cameraGridFragment.binding;
                        Intrinsics.checkNotNull(fragmentBinding7);
                        ((RecyclerView) fragmentBinding7.cameraGrid).getRecycledViewPool().a();
                        cameraGridAdapter.f();
                        int i = cameraGridFragment.lastSnapPosition;
                        VideoPlayerLayoutManager videoPlayerLayoutManager3 = cameraGridFragment.layoutManager;
                        if (videoPlayerLayoutManager3 != null) {
                            videoPlayerLayoutManager3.Z0(i, 0);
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
