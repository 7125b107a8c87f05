/*
 * Lists the user permission levels and converts a JSON string to one of them by exact,
 * case-sensitive constant name.
 */
package net.rendadex.mobile.model

import com.squareup.moshi.FromJson

enum class UserPermissions {
  None, ReadOnly, ReadWrite, Owner;

  companion object {
    // Lookup table from the JSON value to the permission.
    val byJson: Map<String, UserPermissions> = entries.associateBy { it.name }
  }

  class Adapter {
    @FromJson
    fun fromJson(json: String): UserPermissions? {
      return try {
        byJson[json]
      } catch (e: IllegalArgumentException) {
        null
      }
    }
  }
}
