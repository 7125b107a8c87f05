/*
 * The first access opens and loads the store under lazy's lock; later reads reuse it.
 */
package app.security

import java.security.KeyStore

/**
 * The Android key store, loaded once; the app's encryption key lives there.
 */
object KeyStoreHolder {
    val keyStore: KeyStore by lazy { KeyStore.getInstance("AndroidKeyStore").also { it.load(null) } }
}
