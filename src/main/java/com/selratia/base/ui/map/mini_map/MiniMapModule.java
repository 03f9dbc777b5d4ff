/*
 * Supplies the dependencies for a mini-map screen, mostly by handing back an argument under one of
 * the interfaces it implements. Its only state is the fragment given at construction. That
 * fragment is returned as a plain Fragment and is also the source of the child fragment manager.
 * Both selection bindings take a MapSelectionRelay, so a single relay type serves as the listener
 * side and the source side of map selection.
 */
package com.selratia.base.ui.map.mini_map;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.ui.map.mini_map.view.AndroidMiniMapView;

import app.minimap.MiniMapDataSource;
import app.minimap.MiniMapFragment;
import app.minimap.MiniMapView;

import app.map.minimap.MapSelectionListener;
import app.map.minimap.MapSelectionRelay;
import app.map.minimap.MiniMapViewModel;
import app.map.minimap.SelectionSource;

import kotlin.jvm.internal.Intrinsics;

import app.map.LocationCallbacks;
import app.map.MapNavigator;

public final class MiniMapModule {

    private final MiniMapFragment fragment;

    /**
     * A null fragment is rejected here with Kotlin's null-parameter check, which throws
     * NullPointerException, rather than failing later at first use.
     */
    public MiniMapModule(MiniMapFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final MiniMapView provideView(AndroidMiniMapView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return view;
    }

    /**
     * The MapNavigator argument is handed out unchanged as the LocationCallbacks binding.
     */
    public final LocationCallbacks providesDirectionsProvider(MapNavigator googleDirectionsProvider) {
        Intrinsics.checkNotNullParameter(googleDirectionsProvider, "googleDirectionsProvider");
        return googleDirectionsProvider;
    }

    public final Fragment providesFragment() {
        return this.fragment;
    }

    /**
     * The child manager is returned, not the parent's, so any fragment added through it is nested
     * inside this fragment.
     */
    public final FragmentManager providesFragmentManager() {
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        return childFragmentManager;
    }

    /**
     * The relay is returned as its listener interface; providesMiniMapDataProvider returns the
     * same type as its source interface.
     */
    public final MapSelectionListener providesMiniMapDataListener(MapSelectionRelay helper) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        return helper;
    }

    public final SelectionSource providesMiniMapDataProvider(MapSelectionRelay helper) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        return helper;
    }

    public final MiniMapDataSource providesModel(MiniMapViewModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }
}
