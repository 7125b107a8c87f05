package app.camera2

class EventStreamStarter(
  private val owner: PushRegistrar,
) {
  suspend fun start() {
    val config = owner.httpClientConfig
    val handler =
      app.camera2
        .SettingsUpdateHandler(
          kind = 0,
          target = owner,
        )
    // kind 0 is TOGGLE, so each update goes to applyValue on owner while the flow keeps emitting.
    config.requestDispatcher.updates.collect(handler)
  }
}
