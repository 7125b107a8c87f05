package common

/**
 * Type-converter holder of the tenants DAO (LocationsByUserLoader). Room's generated binders read
 * it; the conversion itself (owner type by enum name) is inlined there.
 */
class Cache(@JvmField val kind: Int)
