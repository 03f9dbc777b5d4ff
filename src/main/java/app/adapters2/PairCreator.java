/*
 * One-argument Kotlin function objects built around the BehaviorSubject held in source.first. Type
 * 0 pairs the incoming Integer with the subject's latest value. Any other type ignores its
 * argument, emits TRUE into the subject and returns Unit.
 */
package app.adapters2;

import app.shared.DataHolder2;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairCreator extends Lambda<Object> implements Function1<Object, Object> {

    public final int type;
    public final DataHolder2 source;

    public PairCreator(DataHolder2 source, int type) {
        super(1);
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // getValue reads the current value without subscribing, and it is null before any
                // emission. The pair's second component can therefore be null.
                return new Pair<>((Integer) obj, ((BehaviorSubject) this.source.first).getValue());
            default:
                ((BehaviorSubject) this.source.first).onNext(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
