package app.working.ui;

import android.content.Context;

import app.geo.map.MapFragment;
import app.lambdas.RepresentationProvider;
import app.working.representation.ListDataSource;

import dagger.android.support.AndroidSupportInjection;

/**
 * The map representation of a working list. Its arguments carry, under
 * "arg_fallback_representation", the representation to fall back to; the representation provider
 * is injected through its dagger-android injector when attached.
 */
public final class AvailabilityCheckingMapFragment extends MapFragment {
    /**
     * Used when the working list had no earlier representation to fall back to.
     */
    public static final ListDataSource DEFAULT_FALLBACK_REPRESENTATION = ListDataSource.LIST;

    public RepresentationProvider representationProvider;

    @Override
    public final void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
