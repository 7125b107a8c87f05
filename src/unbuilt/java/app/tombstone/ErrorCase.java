/*
 * Enumerates two constants, MEMORY_ERROR and DETAILS_NOT_SET, with ordinals 0 and 1.
 */
package app.tombstone;

public enum ErrorCase {
    MEMORY_ERROR,
    DETAILS_NOT_SET
}
