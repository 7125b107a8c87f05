/*
 * Saves the given request into the owning registrar's store through Storage.save.
 */
package app.camera2

import okhttp3.Request

class RequestDispatcher(
    private val owner: PushRegistrar,
    private val request: Request,
) {
  suspend fun dispatch(): Any? = Storage.save(
      storage = owner.store,
      request = request,
  )
}
