/*
 * Immutable value that names a camera, a PTZ command type and its query parameters. equals and
 * hashCode compare all three fields, so two commands with the same camera, type and parameter map
 * are interchangeable.
 */
package app.camera2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PtzCommand {
  public final PtzCommandType commandType;
  /**
   * Raw map. PtzController.sendCommand casts every key and value to String.
   */
  public final Map parameters;
  public final String cameraId;

  public PtzCommand(String cameraId, PtzCommandType commandType, Map parameters) {
    // Only cameraId is checked. hashCode dereferences all three fields, so a null commandType or
    // parameters map makes it throw.
    Intrinsics.checkNotNullParameter(cameraId, "cameraId");
    this.commandType = commandType;
    this.parameters = parameters;
    this.cameraId = cameraId;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PtzCommand)) return false;
    PtzCommand o = (PtzCommand) other;
    if (!Intrinsics.areEqual(this.cameraId, o.cameraId)) return false;
    if (this.commandType != o.commandType) return false;
    if (!Intrinsics.areEqual(this.parameters, o.parameters)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Folds the fields as (cameraId*31 + commandType)*31 + parameters. For field hashes 1, 2 and 3
    // that is (31+2)*31+3 = 1026.
    return parameters.hashCode() + ((commandType.hashCode() + (cameraId.hashCode() * 31)) * 31);
  }

  @Override
  public final String toString() {
    return "PtzCommand(cameraId=" + cameraId + ", commandType=" + commandType + ", parameters=" + parameters + ")";
  }

}
