package app.scan;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.collectionutil.m_2;
import kotlin.jvm.internal.Reflection;

import iterables.StreamSource;

import java.util.Iterator;

import lv.e_2;

/**
 * Running fold over the source: yields the first element, then each result of operation(previous,
 * next).
 */
public final class ScanIterator implements Iterator<Object>, gv.a_2 {
    public static final e_2<Object>[] $$delegatedProperties;
    public boolean first;
    public final Lambda operation;
    public final Iterator<Object> source;

    static {
        // Property reference for "last", used to read and write it through the accumulator.
        m_2 lastReference = new m_2(ScanIterator.class, "last", "getLast()Ljava/lang/Object;");
        Reflection.a.getClass();
        $$delegatedProperties = new e_2[]{lastReference};
    }

    public ScanIterator(StreamSource streamSource, Function2 function2) {
        this.operation = (Lambda) function2;
        this.source = ((Iterable) streamSource.source).iterator();
        // Accumulator is assigned here although declared below; field order does not matter inside
        // the constructor.
        this.accumulator = new hv.a_2(0);
        this.first = true;
    }

    private final Object getLast() {
        hv.a_2 propertyHolder = this.accumulator;
        e_2<Object> kProperty = $$delegatedProperties[0];
        return propertyHolder.f(kProperty);
    }

    private final void setLast(Object obj) {
        hv.a_2 propertyHolder = this.accumulator;
        e_2<Object> kProperty = $$delegatedProperties[0];
        // The fold result may never be null.
        Intrinsics.checkNotNullParameter(obj, "<set-?>");
        propertyHolder.d(kProperty, obj);
    }

    public final hv.a_2 accumulator;

    @Override
    public final boolean hasNext() {
        // One output per source element, so the scan has exactly as many items as the source.
        return this.source.hasNext();
    }

    @Override
    public final Object next() {
        // First element is passed through unchanged; e.g. source 1,2,3 with addition yields 1,3,6.
        if (this.first) {
            this.first = false;
            setLast(this.source.next());
        } else {
            setLast(((Function2) this.operation).h(getLast(), this.source.next()));
        }
        return getLast();
    }

    @Override
    public final void remove() {
        // Read-only view; removal is never supported.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
