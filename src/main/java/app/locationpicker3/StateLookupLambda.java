package app.locationpicker3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Maps any input to the picker model's map layer type stream; the input value is ignored.
 */
public final class StateLookupLambda extends Lambda implements Function1 {
    public final LocationPickerPresenter presenter;

    public StateLookupLambda(LocationPickerPresenter locationPickerPresenter) {
        super(1);
        this.presenter = locationPickerPresenter;
    }

    @Override
    public final Object invoke(Object o) {
        return this.presenter.model.observeMapLayerType();
    }
}
