/*
 * A singleton two-argument function reference named loadFunction. Invoking j casts both arguments,
 * checks them for null and returns the result of calling e on the first with the second.
 */
package app.load.function;

import K2.c_2;

import K3.s_2;

import L2.f_2;
import L2.g;

import s3.y_2;

public final class LoadFunctionReference extends f_2 implements c_2 {
    public static final LoadFunctionReference INSTANCE = new LoadFunctionReference(2, s_2.class, "loadFunction", "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;", 0);

    public LoadFunctionReference(int arity, Class cls, String name, String signature, int flags) {
        super(arity, cls, name, signature, flags);
    }

    @Override // K2.c_2
    public final Object j(Object obj, Object obj2) {
        s_2 receiver = (s_2) obj;
        y_2 proto = (y_2) obj2;
        // Null checks use the labels p0 and p1 for the two parameters.
        g.e(receiver, "p0");
        g.e(proto, "p1");
        return receiver.e(proto);
    }
}
