/*
 * Wraps one SharedPreferences: get answers null for a key that is absent, and each put or remove
 * is its own edit.
 */
package security

import android.content.SharedPreferences

/**
 * Strings kept in the encrypted shared preferences ("xsharedprefs"). Writes are applied in the
 * background; reads see them at once.
 */
class SecureStore(val prefs: SharedPreferences) {

    fun get(key: String): String? = prefs.getString(key, null)

    fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()
}
