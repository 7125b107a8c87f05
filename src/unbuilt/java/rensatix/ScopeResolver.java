/*
 * Declares resolving a class id, listing a package's nested class names and testing a package for
 * a named member.
 */
package rensatix;

import java.util.Collection;

public interface ScopeResolver {

    Z2.e resolveClass(x3.b_2 classId);

    Collection getNestedClassNames(x3.c_2 packageFqName);

    boolean hasMember(x3.c_2 packageFqName, x3.e name);
}
