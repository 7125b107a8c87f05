/*
 * Three levels; their ordinals run from Brief at 0 to Detailed at 2.
 */
package app.camera;

/** The picture quality chosen for the panes; it decides which stream of a camera is played. */
public enum StreamQuality {
    Brief, Default, Detailed
}
