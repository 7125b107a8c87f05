/*
 * Holds a module and one of its factories as a final value pair, comparing both fields through g.a
 * for equality.
 */
package app.di2;

import L2.g;

public final class KoinDefinition {
    public final G5.b_2 factory;
    public final I5.a_2 module;

    public KoinDefinition(I5.a_2 module, G5.b_2 factory) {
        // g.e is called with the module and its name before any field is set.
        g.e(module, "module");
        this.module = module;
        this.factory = factory;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KoinDefinition)) {
            return false;
        }
        KoinDefinition koinDefinition = (KoinDefinition) obj;
        return g.a(this.module, koinDefinition.module) && g.a(this.factory, koinDefinition.factory);
    }

    @Override
    public final int hashCode() {
        // Hashes module.a rather than the module itself: factory hash + 31 × that hash, so 2 and 3
        // give 3 + 62 = 65.
        int moduleHash = this.module.a.hashCode();
        return this.factory.hashCode() + (moduleHash * 31);
    }

    @Override
    public final String toString() {
        return "KoinDefinition(module=" + this.module + ", factory=" + this.factory + ")";
    }
}
