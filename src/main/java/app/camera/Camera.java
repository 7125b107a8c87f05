/*
 * Marker type for cameras; it only extends NamedParcelable and adds no members.
 */
package app.camera;

import app.event.NamedParcelable;

public interface Camera extends NamedParcelable {
}
