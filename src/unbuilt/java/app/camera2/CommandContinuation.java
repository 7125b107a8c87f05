/*
 * Carries resumption state for EventSearchRepository.fetchEventTypes. q stores the resumed value,
 * marks label, and re-enters fetchEventTypes with this object.
 */
package app.camera2;

import app.device.DeviceConnection;

public final class CommandContinuation extends C2.c_2 {
  public DeviceConnection connection;
  public Object result;
  public int label;
  public final EventSearchRepository repository;

  public CommandContinuation(EventSearchRepository repository, C2.c_2 continuation) {
    super(continuation);
    this.repository = repository;
  }

  @Override
  public final Object q(Object obj) {
    this.result = obj;
    // Sets the sign bit while keeping the low bits, so a label of 1 becomes 0x80000001.
    this.label |= Integer.MIN_VALUE;
    return repository.fetchEventTypes(null, null, this);
  }
}
