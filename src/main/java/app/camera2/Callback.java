/*
 * Declares an action that takes no arguments, returns nothing, and is invoked through run.
 */
package app.camera2;

public interface Callback {
    void run();
}
