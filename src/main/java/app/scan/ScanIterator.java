/*
 * Iterator over a Kotlin Sequence that yields running accumulations: the first element passes
 * through, and each later one becomes operation(previous result, element). The running value lives
 * in a Delegates.notNull property named last, reached through getLast and setLast using the
 * KProperty built in the static block. hasNext just asks the source, so the output has as many
 * items as the input.
 */
package app.scan;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.reflect.KProperty;

public final class ScanIterator implements Iterator<Object>, kotlin.jvm.internal.markers.KMappedMarker {
    public static final KProperty<Object>[] $$delegatedProperties;
    public boolean first;
    public final Function2 operation;
    public final Iterator<Object> source;

    static {
        // This reference serves as the key passed to the delegate's getValue and setValue; notNull
        // also uses its name in its uninitialized-read error.
        MutablePropertyReference1Impl lastReference = new MutablePropertyReference1Impl(ScanIterator.class, "last", "getLast()Ljava/lang/Object;", 0);
        Reflection.mutableProperty1(lastReference);
        $$delegatedProperties = new KProperty[]{lastReference};
    }

    public ScanIterator(Sequence streamSource, Function2 function2) {
        this.operation = function2;
        this.source = streamSource.iterator();
        // Reading last before the first next() would throw IllegalStateException from notNull, and
        // the first flag routes that first call to a plain set.
        this.accumulator = kotlin.properties.Delegates.INSTANCE.notNull();
        this.first = true;
    }

    private final Object getLast() {
        kotlin.properties.ReadWriteProperty propertyHolder = this.accumulator;
        KProperty<Object> kProperty = $$delegatedProperties[0];
        return propertyHolder.getValue(this, kProperty);
    }

    private final void setLast(Object obj) {
        kotlin.properties.ReadWriteProperty propertyHolder = this.accumulator;
        KProperty<Object> kProperty = $$delegatedProperties[0];
        // A null first element or a null result from operation throws here, because last must stay
        // non-null.
        Intrinsics.checkNotNullParameter(obj, "<set-?>");
        propertyHolder.setValue(this, kProperty, obj);
    }

    public final kotlin.properties.ReadWriteProperty accumulator;

    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final Object next() {
        // With addition over 1, 2, 3, successive calls return 1, then 1+2 = 3, then 3+3 = 6.
        if (this.first) {
            this.first = false;
            setLast(this.source.next());
        } else {
            setLast(this.operation.invoke(getLast(), this.source.next()));
        }
        return getLast();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
