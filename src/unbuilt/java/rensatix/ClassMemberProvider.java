/*
 * Declares per-class lookups of constructors, nested classes, functions by name and properties,
 * each returned as a raw collection.
 */
package rensatix;

import java.util.Collection;

public interface ClassMemberProvider {

    Collection getConstructors(Z2.e classDescriptor);

    Collection getNestedClasses(Z2.e classDescriptor);

    Collection getFunctions(x3.e name, Z2.e classDescriptor);

    Collection getProperties(Z2.e classDescriptor);
}
