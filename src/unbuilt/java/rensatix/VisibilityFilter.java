/*
 * Declares a single yes-or-no check of a class descriptor against a module.
 */
package rensatix;

public interface VisibilityFilter {

    boolean isVisible(Z2.e classDescriptor, M3.v_2 moduleDescriptor);
}
