package com.selratia.base.ui.details;

import io.reactivex.subjects.PublishSubject;

/**
 * Tells a details screen whether its data is loading: each load trigger emits a state to the
 * subject (the phonelookup CallbackAdapter's consumer form maps trigger 0 to Loading and 1 to 3
 * to Loaded).
 */
public final class DetailsPresenter {
    public final PublishSubject<DetailsState> subject = PublishSubject.create();

    /** What starts or ends a load, in the order the consumer reads their ordinals. */
    public enum LoadTrigger {
        STARTED, FINISHED, SKIPPED, FAILED
    }

    public abstract static class DetailsState {
        public static final class Loading extends DetailsState {
            public static final Loading INSTANCE = new Loading();
        }

        public static final class Loaded extends DetailsState {
            public static final Loaded INSTANCE = new Loaded();
        }
    }
}
