package rensatix;

public abstract class ScopeConstants {

    /**
     * The package that RensaTix compares against when it checks visibility.
     */
    public static final x3.c_2 ROOT_PACKAGE = W2.o_2.z;
}
