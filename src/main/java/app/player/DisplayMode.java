/*
 * Two values, one for each layout state a pane can be in.
 */
package app.player;

/** Whether a pane is shown alone (zoom and drag allowed) or in a grid of several. */
public enum DisplayMode {
    Single, Multi
}
