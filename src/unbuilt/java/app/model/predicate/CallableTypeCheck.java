/*
 * A predicate on a type, in two shared instances chosen by mode. Mode 0 is true when the type's
 * classifier is a U_2 whose o_4() is a T_2. Any other mode is true when the classifier is a T_2 or
 * a U_2. A null classifier gives false in both modes.
 */
package app.model.predicate;

import K2.b_2;

import L2.g;

import O3.Y_2;

import Z2.T_2;
import Z2.U_2;
import Z2.h_2;

public final class CallableTypeCheck implements b_2 {
    public static final CallableTypeCheck IS_PROPERTY = new CallableTypeCheck(0);
    public static final CallableTypeCheck IS_CLASS = new CallableTypeCheck(1);
    public final int mode;

    public CallableTypeCheck(int mode) {
        this.mode = mode;
    }

    @Override // K2.b_2
    public final Object k(Object obj) {
        int mode = this.mode;
        Y_2 type = (Y_2) obj;
        switch (mode) {
            case 0: {
                g.e(type, "it");
                h_2 classifier = type.X().m();
                // The result is boxed to a Boolean because k returns Object.
                return classifier != null && classifier instanceof U_2 && ((U_2) classifier).o_4() instanceof T_2;
            }
            default: {
                g.e(type, "it");
                h_2 classifier = type.X().m();
                return classifier != null && (classifier instanceof T_2 || classifier instanceof U_2);
            }
        }
    }
}
