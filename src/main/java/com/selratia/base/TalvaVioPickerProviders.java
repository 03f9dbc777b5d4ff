/*
 * Builds the outcome picker's model, its view holder and its view for an activity component, each
 * through a DoubleCheck-cached SwitchingProvider, so one instance of each exists per
 * TalvaVioPickerProviders object. The pieces form a chain: the view (id 2) is built from layout
 * inflaters and the activity, the view holder (id 1) wraps that cached view, and the model (id 0)
 * takes the cached view holder. The model also receives an outcomes fetcher, the preselected
 * outcome read from the module's bundle, visit-outcome state from the application component, and a
 * picker closer.
 */
package com.selratia.base;

import android.os.Bundle;
import app.visits.outcome.VisitDismissListener;
import com.selratia.base.ui.map.representation.model.LazyGeoEntityRepository;
import com.selratia.base.ui.map.representation.model.MarkerRepository;
import android.app.Activity;
import android.view.LayoutInflater;


import com.selratia.base.ui.visits.outcomePicker.TalvaVioPickerModule;
import com.selratia.base.ui.visits.outcomePicker.model.TalvaVioPickerModel;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;

import app.injection.SingletonProviders;
import app.talvavio.OutcomePickerViewHolder;
import visit.outcome.TalvaVioPickerAdapter;
import visit.outcome.TalvaVioPickerView;
import app.deals.stages.ServiceAdapter;
import app.state.SubjectHolder;

public final class TalvaVioPickerProviders {
   public final ApplicationComponentImpl appComponent;

   public final ActivityComponentImpl activityComponent;

   public final TalvaVioPickerModule module;

   public final dagger.internal.Provider<TalvaVioPickerModel> modelProvider;

   public final dagger.internal.Provider<OutcomePickerViewHolder> outcomeListAdapterProvider;

   public final dagger.internal.Provider<TalvaVioPickerView> talvaVioPickerViewProvider;

   public TalvaVioPickerProviders(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent,
      TalvaVioPickerModule module) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    this.module = module;

    // Each case reads its dependency provider only when get runs, so all three fields are set
    // before any value is built; the assignment order view, holder, model follows the dependency
    // chain.
    this.talvaVioPickerViewProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityComponent, this, 2));
    this.outcomeListAdapterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityComponent, this, 1));
    this.modelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityComponent, this, 0));
  }

  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
    public final ApplicationComponentImpl appComponent;

    public final ActivityComponentImpl activityComponent;

    public final TalvaVioPickerProviders talvaVioPickerProviders;

    public final int id;

    public SwitchingProvider(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent,
        TalvaVioPickerProviders talvaVioPickerProviders, int id) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.talvaVioPickerProviders = talvaVioPickerProviders;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      TalvaVioPickerProviders providers = talvaVioPickerProviders;
      switch (id) {
        case 0:
        {
          org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(providers.appComponent.singletonModule);
          TalvaVioPickerModule module = providers.module;
          ScreenHost contextHost = module.provideContextHost();
          dagger.internal.Preconditions.checkNotNullFromProvides(contextHost);
          LoaderObservableFactory loaderObservablesFactory = module.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
          dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservablesFactory);
          MarkerRepository visitOutcomesFetcher = module.providesVisitOutcomesFetcher(new LazyGeoEntityRepository(loaderObservablesFactory,
                  microOrm));
          dagger.internal.Preconditions.checkNotNullFromProvides(visitOutcomesFetcher);
          Bundle bundle = module.provideBundle();
          dagger.internal.Preconditions.checkNotNullFromProvides(bundle);
          ServiceAdapter outcomeSelection = new ServiceAdapter((Object) null);
          // A missing key yields the default -1, which is negative, so delegate becomes null,
          // while a stored id such as 42 is kept as the boxed 42L; any negative stored value is
          // treated the same as a missing key.
          long selectedOutcomeId = bundle.getLong("selected_outcome_id", -1L);
          Long boxedOutcomeId = selectedOutcomeId;
          // a negative id means no outcome is selected
          outcomeSelection.delegate = selectedOutcomeId < 0L ? null : boxedOutcomeId;
          // The holder comes from the cached provider, so the model and any other caller share one
          // view holder and therefore one view.
          OutcomePickerViewHolder viewHolder = providers.outcomeListAdapterProvider.get();
          // appComponent here is the same object as providers.appComponent, because the outer
          // constructor passes its own component to every SwitchingProvider.
          SubjectHolder attachments = appComponent.visitOutcomesProvider.get();
          VisitDismissListener pickerCloser = module.providePickerCloser();
          dagger.internal.Preconditions.checkNotNullFromProvides(pickerCloser);
          return (T) new TalvaVioPickerModel(visitOutcomesFetcher, outcomeSelection, viewHolder, attachments, pickerCloser);
        }

        case 1:
        {
          TalvaVioPickerView pickerView = providers.talvaVioPickerViewProvider.get();
          return (T) new OutcomePickerViewHolder(pickerView);
        }

        case 2:
        {
          LayoutInflater inflater = activityComponent.activityModule.providesLayoutInflater();
          dagger.internal.Preconditions.checkNotNullFromProvides(inflater);
          Activity activity = activityComponent.activityModule.provideActivity();
          dagger.internal.Preconditions.checkNotNullFromProvides(activity);
          // getClass serves only as a null check on providers.
          providers.getClass();
          // A second inflater lookup, through the outer object's activity component (the same
          // component as above), is null-checked on its own and goes only to the adapter, while
          // the first lookup goes to the view.
          LayoutInflater adapterInflater = providers.activityComponent.activityModule.providesLayoutInflater();
          dagger.internal.Preconditions.checkNotNullFromProvides(adapterInflater);
          TalvaVioPickerAdapter outcomePickerAdapter = new TalvaVioPickerAdapter(adapterInflater);
          return (T) new TalvaVioPickerView(inflater, activity, outcomePickerAdapter);
        }

        default:
        throw new AssertionError(id);
      }
    }
  }
}
