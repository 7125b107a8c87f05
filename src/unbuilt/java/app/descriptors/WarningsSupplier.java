/*
 * Lazily supplies one of two values from the holder module's built-ins. Kind 0 gives annotations
 * containing one deprecation-style warning about incomplete compiler support. Any other kind gives
 * the built-in Any type.
 */
package app.descriptors;

import annotations.AnnotationFactory;
import annotations.AnnotationList;
import annotations.EmptyAnnotations;
import kotlin.jvm.functions.Function0;
import util.SchemaUtil;

import java.util.List;

public final class WarningsSupplier implements Function0 {
    public final int kind;
    public final LoadEventsContinuation holder;

    public WarningsSupplier(LoadEventsContinuation loadEventsContinuation, int i) {
        this.kind = i;
        this.holder = loadEventsContinuation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                List list = SchemaUtil.listOf(AnnotationFactory.createDeprecated(this.holder.module.builtIns, "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version", "", "WARNING"));
                // An empty list falls back to the shared EmptyAnnotations instance. A non-empty
                // list is wrapped in an AnnotationList.
                if (list.isEmpty()) {
                    return EmptyAnnotations.INSTANCE;
                }
                return new AnnotationList(0, list);
            default:
                return this.holder.module.builtIns.getAnyType();
        }
    }
}
