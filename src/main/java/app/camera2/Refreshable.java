/*
 * Single-method contract; each implementer defines what refresh() does.
 */
package app.camera2;

public interface Refreshable {
    void refresh();
}
