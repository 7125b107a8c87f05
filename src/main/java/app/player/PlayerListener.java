package app.player;

/**
 * Callbacks for a chosen preset and for zoom state changes.
 */
public interface PlayerListener {
    void onPresetSelected(int seconds);

    void onZoomChanged(boolean isZoomed);
}
