/*
 * Enumerates two constants, HEAP and LOCATION_NOT_SET, with ordinals 0 and 1.
 */
package app.tombstone;

public enum LocationCase {
    HEAP,
    LOCATION_NOT_SET
}
