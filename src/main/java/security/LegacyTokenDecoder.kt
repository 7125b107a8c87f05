/*
 * Undoes the old token scrambling: XOR is its own inverse, so applying the username bytes again
 * gives back the original text.
 */
package security

import android.util.Base64

/**
 * Reads a cloud token as older versions stored it in the plain "oe_prefs" file: Base64 of the
 * token's UTF-8 bytes XOR-ed with the username's bytes, repeated over the token's length.
 */
object LegacyTokenDecoder {

    @JvmStatic
    fun decode(token: String, username: String): String {
        val bytes = Base64.decode(token, Base64.DEFAULT)
        val key = username.toByteArray(Charsets.UTF_8)
        // With an empty username the Base64-decoded bytes are returned unchanged.
        if (key.isNotEmpty()) {
            for (i in bytes.indices) {
                // Example: with a 3-byte username, byte 4 is XOR-ed with key[1], because 4 % 3 =
                // 1.
                bytes[i] = (bytes[i].toInt() xor key[i % key.size].toInt()).toByte()
            }
        }
        return String(bytes, Charsets.UTF_8)
    }
}
