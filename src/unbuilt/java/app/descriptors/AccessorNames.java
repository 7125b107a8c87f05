/*
 * Shared SimpleName constants for the identifiers getFirst and getLast, each created once through
 * SimpleName.identifier.
 */
package app.descriptors;

import names.SimpleName;

public abstract class AccessorNames {
    public static final SimpleName getFirstName = SimpleName.identifier("getFirst");
    public static final SimpleName getLastName = SimpleName.identifier("getLast");
}
