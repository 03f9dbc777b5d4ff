package mapsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.MapSettingsSubcomponent;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.ui.map.settings.MapSettingsModule;
import com.selratia.base.ui.map.settings.presenter.PresenterState;
import com.selratia.base.util.IntentFragment;

import app.map.settings.MapLayerTypeSetter;
import app.map.settings.MapSettingsPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the map settings; the view and presenter come from a per-fragment component, and the
 * presenter state is saved under PresenterState.BUNDLE_KEY so the module can restore it.
 */
public final class MapListFragment extends IntentFragment {

    public MapSettingsView2 settingsView;
    public MapSettingsPresenter presenter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityComponentImpl activityComponent = BaseApplication.activityComponent(getActivity());
        // The saved-state bundle goes into the module, which reads the presenter state back from it.
        MapSettingsSubcomponent component = new MapSettingsSubcomponent(activityComponent.appComponent, activityComponent, new MapSettingsModule(bundle, this), new FilteringManagerModule(this));
        this.settingsView = component.viewProvider.get();
        this.presenter = component.presenterProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return this.settingsView.createView(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.settingsView.bindView(view);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Layer type changes from the view are written into the model; cleared again in onStop.
        MapLayerTypeSetter layerTypeSetter = new MapLayerTypeSetter(this.presenter);
        this.presenter.disposables.add(this.settingsView.layerTypeChanges().subscribe(layerType -> layerTypeSetter.invoke(layerType)));
    }

    @Override
    public final void onStop() {
        this.presenter.disposables.clear();
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.settingsView.unbind();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        bundle.putParcelable(PresenterState.BUNDLE_KEY, this.presenter.state);
    }
}
