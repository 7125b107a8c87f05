/*
 * Package fragment for a module and a qualified name whose member scope is always
 * EmptyScope.INSTANCE, whatever the kind. Kind 1 only adds null checks on the module and the name.
 * Those checks run after the superclass constructor has already received both values.
 */
package app.descriptors;

import core.ModuleNode;
import descriptors.PackageFragmentBase;
import kotlin.jvm.internal.Intrinsics;
import names.QualifiedName;
import scopes.EmptyScope;
import scopes.Scope;

public final class PackageFragment extends PackageFragmentBase {
    public final int kind;

    public PackageFragment(ModuleNode module, QualifiedName fqName, int i) {
        super(module, fqName);
        this.kind = i;
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(module, "module");
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                return;
            default:
                return;
        }
    }

    @Override // descriptors.PackageFragmentBase
    public final Scope getMemberScope() {
        // Both branches return the same empty scope, so kind has no effect on the result.
        switch (this.kind) {
            case 0:
                return EmptyScope.INSTANCE;
            default:
                return EmptyScope.INSTANCE;
        }
    }
}
