/*
 * Sets the device's display name from a lookup run on the IO dispatcher, falling back to the
 * current display name and then to its name.
 */
package app.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NameResolver(private val owner: NetDevice) {
    suspend fun resolve() {
        owner.displayName = withContext(Dispatchers.IO) {
            NameLookup(owner).lookup()
        } ?: owner.displayName ?: owner.name
    }
}
