/*
 * Carries a camera id and a stream name for the native engine. It is built either directly or
 * through the serializer's bitmask constructor, which requires the id.
 */
package app.camera;

/**
 * What the native stream engine is told about the camera it opens: its id and the logical name of
 * the stream to play.
 */
public final class CameraJniData {
    public static final CameraJniDataCompanion Companion = new CameraJniDataCompanion();
    public final String cameraId;
    public final String logicalName;

    public CameraJniData(String cameraId, String logicalName) {
        this.cameraId = cameraId;
        this.logicalName = logicalName;
    }

    /** Decoder constructor; seen must hold bit 1 (cameraId). */
    public CameraJniData(String cameraId, int seen, String logicalName) {
        if ((seen & 1) == 0) {
            throw new kotlinx.serialization.MissingFieldException("cameraId", CameraJniDataSerializer.INSTANCE.getDescriptor().getSerialName());
        }
        this.cameraId = cameraId;
        // With bit 2 unset, any name passed in is dropped: seen = 1 gives a null logicalName, and
        // seen = 2 throws for the missing id.
        this.logicalName = (seen & 2) != 0 ? logicalName : null;
    }
}
