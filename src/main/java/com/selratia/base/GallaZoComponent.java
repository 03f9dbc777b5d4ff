/*
 * Wires one today-overview screen. The constructor keeps the activity component and the module,
 * creates its own modules, and sets up a cached provider for the screen's view.
 * GallaZoViewProvider builds that view on the first get from the activity's layout inflater, the
 * module's container and a new epoxy controller, and the DoubleCheck wrapper returns the same view
 * on every later call. createLoaderObservables builds a fresh loader factory bound to the module's
 * fragment on each call.
 */
package com.selratia.base;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.today.overview.GallaZoModule;
import com.selratia.base.ui.today.overview.view.GallaZoEpoxyController;
import com.selratia.base.ui.today.widget.PipelineSummaryFetcherModule;
import com.selratia.base.ui.today.widget.TodayWidgetModule;
import com.selratia.base.util.ContextHostFactory;
import com.selratia.base.util.FragmentContextHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.LoaderObservablesModule;

import checks.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.gallazo.GallaZoView;
import app.today2.GallaZoContainer;
import app.today2.GallaZoScreen;

public final class GallaZoComponent {
    public final ActivityComponentImpl fragmentComponent;
    public final GallaZoModule gallaZoModule;
    public final LoaderObservablesModule loaderObservablesModule;
    public final Provider<GallaZoView> gallaZoViewProvider;
    public final TodayWidgetModule todayWidgetModule;
    public final PipelineSummaryFetcherModule pipelineSummaryFetcherModule;

    public GallaZoComponent(ApplicationComponentImpl appComponent, ActivityComponentImpl fragmentComponent, GallaZoModule gallaZoModule) {
        this.fragmentComponent = fragmentComponent;
        this.gallaZoModule = gallaZoModule;
        loaderObservablesModule = new LoaderObservablesModule();
        todayWidgetModule = new TodayWidgetModule();
        pipelineSummaryFetcherModule = new PipelineSummaryFetcherModule();
        // The provider only captures this; since DoubleCheck calls get later, gallaZoModule and
        // fragmentComponent are already set when the view is first built.
        gallaZoViewProvider = DoubleCheck.provider(new GallaZoViewProvider<>(this));
    }

    /**
     * Each call wraps the module's fragment in a new FragmentContextHost and returns a new
     * factory; checkNotNull throws if the module has no fragment.
     */
    public final LoaderObservableFactory createLoaderObservables() {
        Fragment fragment = gallaZoModule.providesFragment();
        Preconditions.checkNotNull(fragment);
        FragmentContextHost contextHost = new FragmentContextHost(fragment);
        LoaderObservablesModule loaderObservablesModule = this.loaderObservablesModule;
        ScreenHost loaderHost = ContextHostFactory.create(loaderObservablesModule, contextHost);
        LoaderObservableFactory factory = loaderObservablesModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(loaderHost));
        Preconditions.checkNotNull(factory);
        return factory;
    }

    public static final class GallaZoViewProvider<T> implements Provider<T> {
        public final GallaZoComponent component;

        public GallaZoViewProvider(GallaZoComponent component) {
            this.component = component;
        }

        /**
         * The cast to T is unchecked, so this provider must only be used where a GallaZoView is
         * expected, as gallaZoViewProvider does.
         */
        @Override
        public final T get() {
            GallaZoComponent component = this.component;
            GallaZoModule gallaZoModule = component.gallaZoModule;
            LayoutInflater inflater = component.fragmentComponent.activityModule.providesLayoutInflater();
            Preconditions.checkNotNull(inflater);
            GallaZoContainer container = component.gallaZoModule.providesContainerProvider();
            Preconditions.checkNotNull(container);
            // A new controller is made on each get, which the cached provider limits to one per
            // component.
            GallaZoEpoxyController controller = new GallaZoEpoxyController();
            GallaZoView view = gallaZoModule.providesView(new GallaZoScreen(inflater, container, controller));
            Preconditions.checkNotNull(view);
            return (T) view;
        }
    }
}
