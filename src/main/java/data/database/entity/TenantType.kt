package data.database.entity

/** Kind of a `tenants` row: an end user (whose locations are listed) or another tenant. */
enum class TenantType {
    END_USER,
    TENANT,
}
