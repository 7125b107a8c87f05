/*
 * Feeds a RecyclerView grid of camera panes drawn from the site's selectable cameras, filtered by
 * stream mode. rebuildPositions fills positionMap, which maps each adapter position within one
 * round of cells to an index in that camera list, reading each page column by column. Cells with
 * no entry are padding and get a plain View. When the cells overflow one page, the item count is
 * tripled and every lookup takes the position modulo the cell count, so the same cells repeat.
 * Layout changes go through setSingleMode, which rebuilds the map before notifying the grid, and
 * pane taps toggle between the single and grid layouts.
 */
package app.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.Camera;
import app.camera.CameraCollection;
import app.camera.CameraItem;
import app.camera.CameraServiceState;
import app.camera.NetworkCamera;
import app.camera.StreamQuality;
import app.event.Site;
import logging.Logger;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import net.rendadex.mobile.R;
import net.rendadex.mobile.ui.player.CameraPlayerView;
import net.rendadex.mobile.ui.player.StreamMode;
import net.rendadex.mobile.ui.player.VideoController;
import net.rendadex.mobile.ui.player.VideoPane;

public final class CameraGridAdapter extends RecyclerView.Adapter<VideoViewHolder> implements PlayerListener {
    /**
     * Grid width in pixels. Each bound cell gets width / layout.cols, so while this is still 0
     * every cell is given zero width.
     */
    public int width;
    /**
     * Receives the pane selections and zoom changes this adapter forwards; while it is null they
     * are dropped.
     */
    public PlayerListener listener;
    public final VideoController controller;
    public final Site source;
    public static final Logger LOG = new Logger(CameraGridAdapter.class.getSimpleName(), 1);
    /**
     * Configuration orientation constant, starting as portrait. It is used to resolve layouts and
     * is passed to each bound pane.
     */
    public int orientation;
    public boolean singleLayout;
    public StreamQuality quality;
    /**
     * Layout now shown: ONE_BY_ONE in single mode, otherwise defaultLayout. Its size is the cell
     * count of one page, used for padding and paging.
     */
    public CellLayout layout;
    /**
     * Grid layout to return to when single mode ends; setLayout leaves it unchanged when switching
     * to ONE_BY_ONE.
     */
    public CellLayout defaultLayout;
    public StreamMode streamMode;
    /**
     * Maps a position within one round of cells to a camera list index, filled in ascending
     * position order, so findPositionByCell finds the lowest match first. It reflects the camera
     * list as of the last rebuildPositions call.
     */
    public final LinkedHashMap<Integer, Integer> positionMap;

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Type 0 shows a camera, other cells get an empty view
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pane_video, parent, false);
        } else {
            Context context = parent.getContext();
            view = new View(context);
        }
        Intrinsics.checkNotNull(view);
        return new VideoViewHolder(view);
    }

    /**
     * Gives each pane the adapter's current streamMode and quality whenever it is attached,
     * including a recycled pane coming back into view.
     */
    @Override
    public void onViewAttachedToWindow(VideoViewHolder holder) {
        View view = holder.itemView;
        CameraPlayerView pane = view instanceof CameraPlayerView ? (CameraPlayerView) view : null;
        if (pane != null) {
            pane.applyStreamQuality(streamMode, quality);
        }
    }

    /**
     * Stops the pane's display and hides its overlay on detach. A pane whose videoPane was never
     * set throws UninitializedPropertyAccessException here.
     */
    @Override
    public void onViewDetachedFromWindow(VideoViewHolder holder) {
        View view = holder.itemView;
        CameraPlayerView pane = view instanceof CameraPlayerView ? (CameraPlayerView) view : null;
        if (pane != null) {
            VideoPane videoPane = pane.videoPane;
            if (videoPane == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoPane");
                throw null;
            }
            videoPane.stopDisplay();
            pane.overlayShown = false;
        }
    }

    /**
     * The new mode is stored before setSingleMode rebuilds, because the rebuild reads
     * getCameraList, which filters by streamMode. The state's layout becomes the default grid, and
     * its zoomed flag picks single or grid mode.
     */
    public void applyStreamMode(StreamMode streamMode, PlayModeState layout) {
        Intrinsics.checkNotNullParameter(streamMode, "newStreamMode");
        Intrinsics.checkNotNullParameter(layout, "state");

        this.streamMode = streamMode;
        this.defaultLayout = CellLayout.fromLayout(layout.layout, orientation);
        this.setSingleMode(layout.zoomed);
    }

    // Find position in grid for camera in the main list
    public int findPositionByCell(int cell) {
        LinkedHashMap<Integer, Integer> positions = positionMap;
        LinkedHashMap<Integer, Integer> result = new LinkedHashMap<>();

        for (Map.Entry<Integer,Integer> entry : positions.entrySet()) {
            if (entry.getValue() == cell) result.put(entry.getKey(), entry.getValue());
        }
        // Takes the lowest position whose value is this camera index, or 0 when the camera has no
        // cell.
        Integer item = (Integer) CollectionsKt.firstOrNull(result.keySet());

        int position = item != null ? item : 0;
        // When the items are tripled, the offset moves the result into the middle round so the
        // grid can scroll either way. For example, 5 cameras on a 2 by 2 page of size 4 give 8
        // cells, camera 1 sits at position 2, and the result is 10.
        if (getCellCount() > layout.size) {
            position += getCellCount();
        }

        return position;
    }

    // Find cell index in layout for position
    // If position is greater than cell count, take mod
    public Integer getCellIndex(int position) {
        LinkedHashMap<Integer, Integer> positions = positionMap;
        LinkedHashMap<Integer, Integer> result = new LinkedHashMap<>();

        // Reduces the position into the first round before the lookup. Returns the camera index,
        // or null for a padding cell.
        int localIndex = position % getCellCount();
        for (Map.Entry<Integer,Integer> entry : positions.entrySet()) {
            if (entry.getKey() == localIndex) result.put(entry.getKey(), entry.getValue());
        }
        return (Integer) CollectionsKt.firstOrNull(result.values());
    }

    /**
     * Builds the list anew from the site state on every call. Ordinal 0 keeps only cameras whose
     * service state is InService or Undefined. Ordinals 1 and 2 take the whole selectable list,
     * and any other ordinal throws NoWhenBranchMatchedException.
     */
    public ArrayList<Camera> getCameraList() {
        CameraCollection cameras = source.getState();
        ArrayList<Camera> list;
        int ordinal = streamMode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            list = cameras.getSelectable();
        } else {
            list = new ArrayList<>();
            for (Object element : cameras.getSelectable()) {
                // Each selectable element is cast through CameraItem to NetworkCamera; any other
                // type throws ClassCastException.
                Camera camera = (Camera) element;
                CameraItem item = (CameraItem) camera;
                NetworkCamera data = (NetworkCamera) item;
                CameraServiceState state = data.serviceState;
                // An Undefined service state counts as in service.
                if (state == CameraServiceState.InService || state == CameraServiceState.Undefined) {
                    list.add(camera);
                }
            }
        }
        return list;
    }

    /**
     * Collects the cameras at positions startIndex through endIndex inclusive, in position order.
     * Padding cells and indexes past the current list are skipped, and a range spanning more than
     * one round adds the same camera again.
     */
    public ArrayList<Camera> getCamerasInRange(int startIndex, int endIndex) {
        ArrayList<Camera> result = new ArrayList<>();
        for (int i = startIndex; i <= endIndex; i++) {
            Integer cellIndex = getCellIndex(i);
            if (cellIndex != null) {
                Camera camera = (Camera) CollectionsKt.getOrNull(getCameraList(), cellIndex);
                if (camera != null) result.add(camera);
            };
        }
        return result;
    }

    /**
     * Equals the cell count when it fits on one page. Otherwise it is three rounds of cells, so a
     * position near either end still maps to a cell by modulo.
     */
    @Override
    public int getItemCount() {
        int total;
        if (getCellCount() <= layout.size) {
            total = getCellCount();
        } else {
            total = 3 * getCellCount();
        }
        return total;
    }

    // Number of squares, regardless of columns
    public int getCellCount() {

        int rest = getCameraList().size() % layout.size;
        int total;
        // Pads the count up to whole pages, except in single mode. For example, 5 cameras on a
        // page of 4 leave rest 1 and give 5 + 3 = 8 cells, while 8 cameras give 8.
        if (singleLayout || rest == 0) {
            total = getCameraList().size();
        } else {
            total = getCameraList().size() + (layout.size - rest);
        }
        return total;
    }

    // Map each adapter position to an index in the camera list
    public void rebuildPositions() {

        // Cleared first because entries are only ever added, so positions left over from a longer
        // list would otherwise remain.
        positionMap.clear();
        // Table from column-major position to row-major cell within one page. With 2 columns and 2
        // rows it maps positions 0, 1, 2, 3 to cells 0, 2, 1, 3.
        LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();

        // First map from non-column to column number order
        for (int c = 0; c < layout.cols; c++) {
            for (int r = 0; r < layout.rows; r++) {
                int index = c + r*layout.cols;
                int mapIndex = r + c*layout.rows;
                map.put(mapIndex, index);           // position to index
            }

        }

        int camerasPerColumn = layout.size;
        int total = getCellCount();
        // Splits each position into a page and an offset, translates the offset through the table,
        // and adds the page base. With 5 cameras on a 2 by 2 page, positions 0 to 4 map to 0, 2,
        // 1, 3, 4. Positions 5 to 7 compute 6, 5, 7, which are past the list, so they stay
        // unmapped.
        for (int i = 0; i < total; i++) {
            int docColumn = i / camerasPerColumn;
            int mapIndex = i - camerasPerColumn*docColumn;
            int separateCameraIndex = map.get(mapIndex);
            int index = separateCameraIndex + docColumn * camerasPerColumn;
            if (index < getCameraList().size()) {
                positionMap.put(i, index);
            }
        }
    }

    // Switch between the single layout and the default layout
    public void setSingleMode(boolean singleLayout) {
        this.singleLayout = singleLayout;
        this.layout = singleLayout ? CellLayout.ONE_BY_ONE : defaultLayout;

        // The rebuild follows the layout change because getCellCount depends on layout.size. It
        // must come before notifyDataSetChanged because rebinding reads positionMap.
        rebuildPositions();
        notifyDataSetChanged();
    }

    // Set new layout
    public void setLayout(AlertItem layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        CellLayout newValue = CellLayout.fromLayout(layout, orientation);
        // Returns without rebuilding when the resolved layout is already shown.
        if (newValue == this.layout) return;
        // Single mode keeps defaultLayout, so leaving it later restores the grid that was in use.
        if (newValue == CellLayout.ONE_BY_ONE) {
            setSingleMode(true);
        } else {
            this.defaultLayout = newValue;
            setSingleMode(false);
        }
    }

    /**
     * Binds a fresh VideoPane for the mapped camera and registers this adapter as the pane's
     * interaction listener. Padding cells bind nothing but are still sized.
     */
    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        View view = holder.itemView;

        // Positions repeat every cell count
        Integer cameraIndex = positionMap.get(position % getCellCount());
        if (cameraIndex != null) {
            int index = cameraIndex.intValue();

            Camera camera = getCameraList().get(index);

            // Create pane and display camera
            VideoPane pane = new VideoPane(controller, streamMode, (CameraItem) camera);
            // Display mode follows the layout rather than singleLayout, so a ONE_BY_ONE default
            // layout also binds as Single.
            DisplayMode mode = layout == CellLayout.ONE_BY_ONE ? DisplayMode.Single : DisplayMode.Multi;

            CameraPlayerView playerView = view instanceof CameraPlayerView ? (CameraPlayerView) view : null;
            if (playerView != null) {

                int adapterPosition = holder.getAdapterPosition();

                playerView.bindVideoPane(pane, adapterPosition, mode);

                playerView.setDeviceOrientation(orientation);
                playerView.cameraInteractionListener = this;
            }
        }

        // Every cell, padding included, takes an equal share of the width; for example, 1080
        // pixels over 2 columns gives 540 each. Height wraps the content.
        view.setLayoutParams(new ViewGroup.LayoutParams(width / layout.cols, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Toggles single and grid mode around the tapped cell and reports a new position to the
     * listener. checkNotNull throws if the tapped position is a padding cell.
     */
    @Override
    public void onPaneSelected(int position) {
        Integer cell = getCellIndex(position);
        Intrinsics.checkNotNull(cell);
        int cellIndex = cell.intValue();
        boolean newSingle = !singleLayout;

        setSingleMode(newSingle);

        // Computed after the toggle, against the new counts: when items are tripled, the camera
        // index is offset by one round. For example, index 1 with 5 cells and 15 items gives 6.
        int newPosition = getCellCount() == getItemCount() ? cellIndex : cellIndex + getCellCount();
        PlayerListener listener = this.listener;
        if (listener != null) {
            listener.onPaneSelected(newPosition);
        }
    }

    @Override
    public void onZoomChanged(boolean zoomed) {
        PlayerListener listener = this.listener;
        if (listener != null) {
            listener.onZoomChanged(zoomed);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For phones and infinite move mode
        int cellIndex = position % getCellCount();
        // Type 0 marks a mapped camera cell and type 1 a padding cell, matching the two kinds of
        // view onCreateViewHolder makes.
        return (positionMap.get(cellIndex) != null) ? 0 : 1;
    }

    /**
     * Mode and layouts are set before rebuildPositions, because the constructor builds the first
     * map from the site's current state through getCellCount and getCameraList.
     */
    public CameraGridAdapter(Site host, VideoController controller) {
        Intrinsics.checkNotNullParameter(controller, "videoController");

        this.source = host;
        this.controller = controller;

        orientation = Configuration.ORIENTATION_PORTRAIT;
        streamMode = StreamMode.StreamModeLive;
        // Starts with the Sex layout in portrait as both the shown grid and the default grid.
        layout = CellLayout.fromLayout(AlertItem.Sex, orientation);
        defaultLayout = layout;

        // Initial quality, applied to each pane as it attaches.
        quality = StreamQuality.Brief;

        positionMap = new LinkedHashMap<Integer, Integer>();
        rebuildPositions();
    }
}
