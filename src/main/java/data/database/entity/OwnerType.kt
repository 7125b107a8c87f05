/*
 * Distinguishes the kinds of tenant that an OwnerRef records.
 */
package data.database.entity

/** Kind of a `tenants` row: an end user (whose locations are listed) or another tenant. */
enum class OwnerType {
    END_USER,
    TENANT,
}
