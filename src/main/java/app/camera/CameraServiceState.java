/*
 * NetworkCamera parcels a state by its name and reads it back with valueOf.
 */
package app.camera;

/** Whether a camera is in service; the cloud sends the constant's name. */
public enum CameraServiceState {
    Undefined, InService
}
