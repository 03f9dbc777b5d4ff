/*
 * Supplies the outcome picker's dependencies, each derived from the one dialog passed to the
 * constructor. The constructor rejects a dialog that has no arguments, so provideBundle can assert
 * that they are present. The dialog also serves as the dismiss listener. Two providers return
 * their argument unchanged, typed as an interface.
 */
package com.selratia.base.ui.visits.outcomePicker;

import android.os.Bundle;

import com.selratia.base.ui.map.representation.model.LazyGeoEntityRepository;
import com.selratia.base.ui.map.representation.model.MarkerRepository;
import com.selratia.base.util.FragmentContextHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;

import kotlin.jvm.internal.Intrinsics;

import app.visits.outcome.VisitDismissListener;
import app.visits.outcome.TalvaVioPickerDialog;

public final class TalvaVioPickerModule {
    private final TalvaVioPickerDialog fragment;

    public TalvaVioPickerModule(TalvaVioPickerDialog talvaVioPickerDialog) {
        Intrinsics.checkNotNullParameter(talvaVioPickerDialog, "fragment");
        this.fragment = talvaVioPickerDialog;
        // The check runs when the module is built, so a dialog shown without arguments fails at
        // once instead of later in provideBundle.
        if (talvaVioPickerDialog.getArguments() == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
    }

    public final Bundle provideBundle() {
        Bundle arguments = fragment.getArguments();
        // This assertion fails only if the arguments were cleared after construction.
        Intrinsics.checkNotNull(arguments);
        return arguments;
    }

    public final ScreenHost provideContextHost() {
        return new FragmentContextHost(fragment);
    }

    /**
     * Returns the concrete factory unchanged, which binds it to the LoaderObservableFactory type.
     */
    public final LoaderObservableFactory provideLoaderObservablesFactory(FragmentLoaderObservableFactory fragmentLoaderObservableFactory) {
        Intrinsics.checkNotNullParameter(fragmentLoaderObservableFactory, "impl");
        return fragmentLoaderObservableFactory;
    }

    public final VisitDismissListener providePickerCloser() {
        return fragment;
    }

    /**
     * Binds the lazy repository to the MarkerRepository type by returning the same instance.
     */
    public final MarkerRepository providesVisitOutcomesFetcher(LazyGeoEntityRepository lazyGeoEntityRepository) {
        Intrinsics.checkNotNullParameter(lazyGeoEntityRepository, "fetcher");
        return lazyGeoEntityRepository;
    }
}
