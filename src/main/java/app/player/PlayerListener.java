package app.player;

/**
 * Callbacks for a selected pane and for zoom state changes.
 */
public interface PlayerListener {
    void onPaneSelected(int position);

    void onZoomChanged(boolean isZoomed);
}
