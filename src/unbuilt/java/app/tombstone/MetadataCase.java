/*
 * Enumerates two constants, ARM_MTE_METADATA and METADATA_NOT_SET, with ordinals 0 and 1.
 */
package app.tombstone;

public enum MetadataCase {
    ARM_MTE_METADATA,
    METADATA_NOT_SET
}
