/*
 * Maps a DataWithDuration to an Observable of at most one LoadedData, using data presence and
 * duration to choose whether to emit and whether to flag loading.
 */
package app.engage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rx.Observable;

public final class DataWithDurationToObservable extends Lambda implements Function1 {

    public static final DataWithDurationToObservable INSTANCE = new DataWithDurationToObservable(1);

    public DataWithDurationToObservable(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object p1) {
        DataWithDuration dataWithDuration = (DataWithDuration) p1;
        Object data = dataWithDuration.data;
        LoadingDuration duration = dataWithDuration.duration;
        // With data, Medium yields an empty Observable, and every other duration emits the data
        // with showLoading false.
        if (data != null) {
            if (duration == LoadingDuration.Medium) return Observable.empty();
            else return Observable.just(new LoadedData<>(data, false));
        } else {
            // Without data, Short gives null with no loading flag, Medium gives null with
            // showLoading true, and any other duration emits nothing.
            switch (duration) {
                case Short:
                    return Observable.just(new LoadedData<>(null, false));
                case Medium:
                    return Observable.just(new LoadedData<>(null, true));
                default:
                    return Observable.empty();
            }
        }
    }
}
