package app.visits.geo;

import kotlin.jvm.functions.Function1;

/**
 * Hands a Kotlin mapper to RxJava: even ids are used as filters (test), odd ids as maps (apply).
 * Both forward to the wrapped function; a filter's function returns a Boolean.
 */
public final class MapperFactory implements io.reactivex.functions.Predicate, io.reactivex.functions.Function {
    public final int id;
    public final Function1 function;

    public MapperFactory(int id, Function1 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public Object apply(Object obj) {
        return this.function.invoke(obj);
    }

    @Override
    public boolean test(Object obj) {
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
