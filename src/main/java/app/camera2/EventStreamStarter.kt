package app.camera2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class EventStreamStarter(
  private val owner: PushRegistrar,
  completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = start()

  suspend fun start() {
    val messaging = owner.messaging
    val handler =
      app.camera2
        .SettingsUpdateHandler(
          kind = 0,
          target = owner,
        )
    // kind 0 is TOKEN, so each update goes to applyValue on owner while the flow keeps emitting.
    messaging.token.collect(handler)
  }
}
