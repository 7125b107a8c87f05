/*
 * Implements both lookup interfaces with fixed answers: every member lookup passes its arguments
 * to g.e and then returns the same static field x2.s_2.n, whatever the input. Visibility depends
 * on kind: kind 1 reports every class as visible. Any other kind returns the negation of
 * moduleDescriptor.h().u(ROOT_PACKAGE).
 */
package rensatix;

import L2.g;
import java.util.Collection;

public final class RensaTix implements ClassMemberProvider, VisibilityFilter {

    /**
     * These are three shared instances, one per kind, but only kind 1 differs in isVisible, so
     * KIND_ZERO and KIND_TWO behave identically.
     */
    public static final RensaTix KIND_ZERO = new RensaTix(0);
    public static final RensaTix KIND_ONE = new RensaTix(1);
    public static final RensaTix KIND_TWO = new RensaTix(2);

    public final int kind;

    public RensaTix(int kind) {
        this.kind = kind;
    }

    @Override
    public Collection getConstructors(Z2.e classDescriptor) {
        g.e(classDescriptor, "classDescriptor");
        return x2.s_2.n;
    }

    @Override
    public Collection getNestedClasses(Z2.e classDescriptor) {
        g.e(classDescriptor, "classDescriptor");
        return x2.s_2.n;
    }

    @Override
    public boolean isVisible(Z2.e classDescriptor, M3.v_2 moduleDescriptor) {
        switch (kind) {
            case 1:
                g.e(classDescriptor, "classDescriptor");
                return true;
            default:
                g.e(classDescriptor, "classDescriptor");
                // For kinds other than 1, the answer depends only on the module, never on
                // classDescriptor.
                return !moduleDescriptor.h().u(ScopeConstants.ROOT_PACKAGE);
        }
    }

    @Override
    public Collection getFunctions(x3.e name, Z2.e classDescriptor) {
        g.e(name, "name");
        g.e(classDescriptor, "classDescriptor");
        return x2.s_2.n;
    }

    @Override
    public Collection getProperties(Z2.e classDescriptor) {
        g.e(classDescriptor, "classDescriptor");
        return x2.s_2.n;
    }
}
