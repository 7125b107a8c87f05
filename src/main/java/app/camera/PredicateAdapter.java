/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate so it can be passed to calls such as
 * removeIf. The which value decides how transform is cast: ExcludeFilter for 0 and for any
 * unlisted value, Dispatch for 1 and 2.
 */
package app.camera;

import app.device.Dispatch;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class PredicateAdapter implements Predicate {

    public final int which;

    public final Function1 transform;

    public PredicateAdapter(Function1 transform, int which) {
        this.which = which;
        this.transform = transform;
    }

    @Override
    public final boolean test(Object item) {
        switch (this.which) {
            case 0:
                // The function's Object result is unboxed to a Boolean, so transform has to return
                // a Boolean.
                return (Boolean) ((ExcludeFilter) this.transform).invoke(item);
            case 1:
                return (Boolean) ((Dispatch) this.transform).invoke(item);
            case 2:
                return (Boolean) ((Dispatch) this.transform).invoke(item);
            default:
                return (Boolean) ((ExcludeFilter) this.transform).invoke(item);
        }
    }
}
