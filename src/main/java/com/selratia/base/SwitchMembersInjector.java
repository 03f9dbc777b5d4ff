/*
 * Injects dependencies into one of several fragment types, chosen by the case index fixed at
 * construction. inject casts its argument to the fragment type for that index. It then fills that
 * fragment's fields from the shared application component's factory methods, providers and
 * singleton module. Indices 0 to 5 each map to one fragment, and any other value falls to the
 * default branch for LogActivityFragment. The caller must pass an instance of the matching type,
 * or the cast throws ClassCastException before any field is set.
 */
package com.selratia.base;

import android.content.ContentResolver;
import android.content.Context;

import app.consent.MapsConsentStateModel;

import app.attributes3.SmartFilterConfigHolder;
import app.cards2.AttributeCardSpecProvider;
import checks.Preconditions;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.permissions.inverse.PermissionQueryResolver;
import com.selratia.base.ui.contacts.smartlist.HorizontalContactCardFragment;
import com.selratia.base.ui.deals.smartlist.HorizontalDealCardFragment;
import com.selratia.base.ui.leads.smartlist.HorizontalLeadCardFragment;
import com.selratia.base.ui.mentions.picker.MentionsPickerFragment;
import com.selratia.base.ui.mentions.picker.UsersFetcher;

import dagger.android.AndroidInjector;
import app.filters.AttributeConfigurationResolver;
import activitylog.gathering.LogActivityFragment;
import app.injection.SingletonProviders;
import app.lambdas.RepresentationProvider;
import app.loaders.VisitNotifier;
import app.locationpicker2.DistanceMeasurer;
import org.chalup.microorm.MicroOrm;
import app.participation.UsersPickerFragment;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.working.ui.AvailabilityCheckingMapFragment;

public final class SwitchMembersInjector implements AndroidInjector {
    public final ApplicationComponentImpl component;

    /**
     * Read on every inject call and never changed. Any value outside 0 to 5, negatives included,
     * reaches the default branch rather than failing.
     */
    public final int caseIndex;

    public SwitchMembersInjector(ApplicationComponentImpl appComponent, int caseIndex) {
        this.caseIndex = caseIndex;
        this.component = appComponent; }

    @Override
    public final void inject(Object arg) {
        // caseIndex selects which injection target this instance serves
        switch (caseIndex) {
            case 0: {
                AvailabilityCheckingMapFragment object = (AvailabilityCheckingMapFragment) arg;

                // The same factory result is stored unwrapped in the default branch, but here it
                // is wrapped in a RepresentationProvider.
                MapsConsentStateModel arg1 = component.createAutoCompleteAdapter();

                object.representationProvider = new RepresentationProvider(arg1);
                break;
            }
            case 1: {
                HorizontalContactCardFragment object = (HorizontalContactCardFragment) arg;

                // This local shadows the field with the same reference, so the lines below read
                // the component without the this prefix.
                ApplicationComponentImpl component = this.component;

                // Cases 1 to 3 fill five fields with the same five sources under different field
                // names and in a different order. A change to one of these cases usually needs the
                // same change in the other two.
                object.attributeFormatter = component.reminderStateProvider.get();
                // teldeRenProvider.get() is called once per wrapper, so each of the three
                // wrappers receives its own get() result rather than one shared value.
                object.imageLoader = new AttributeCardSpecProvider(component.teldeRenProvider.get());
                // Cases 1 to 3 all pass the same constant 2 as the second argument.
                object.itemActions = new AttributeConfigurationResolver(component.teldeRenProvider.get(), 2);
                object.textFormatter = new SmartFilterConfigHolder(component.teldeRenProvider.get());
                // The module method is called directly here rather than through a provider, so
                // each branch makes its own call.
                object.eventBus = SingletonProviders.provideRx2Schedulers(component.singletonModule);

                break;
            }
            case 2: {
                HorizontalDealCardFragment object = (HorizontalDealCardFragment) arg;

                ApplicationComponentImpl component = this.component;

                object.attributeSource = component.reminderStateProvider.get();
                // Here the scheduler call comes before the three teldeRenProvider wrappers, unlike
                // case 1, so the provider calls happen in a different order relative to it.
                object.uriResolver = SingletonProviders.provideRx2Schedulers(component.singletonModule);
                object.attributeProvider = new AttributeCardSpecProvider(component.teldeRenProvider.get());
                object.clickHandler = new AttributeConfigurationResolver(component.teldeRenProvider.get(), 2);
                object.cardActions = new SmartFilterConfigHolder(component.teldeRenProvider.get());

                break;
            }
            case 3: {
                HorizontalLeadCardFragment object = (HorizontalLeadCardFragment) arg;

                ApplicationComponentImpl component = this.component;

                object.displayResolver = component.reminderStateProvider.get();
                object.contactResolver = SingletonProviders.provideRx2Schedulers(component.singletonModule);
                object.attributeFetcher = new AttributeCardSpecProvider(component.teldeRenProvider.get());
                object.clickHandler = new AttributeConfigurationResolver(component.teldeRenProvider.get(), 2);
                object.itemActionHandler = new SmartFilterConfigHolder(component.teldeRenProvider.get());

                break;
            }
            case 4: {
                MentionsPickerFragment object = (MentionsPickerFragment) arg;

                ApplicationComponentImpl component = this.component;

                // These values are fetched in one order but passed to UsersFetcher in another:
                // repository, resolver, ORM, then data source.
                ContentResolver arg1 = component.getContentResolver();

                ContentChangeSource arg2 = component.getContactRepository();

                SingletonModule module = component.singletonModule;

                MicroOrm arg3 = SingletonProviders.provideMicroOrm(module);

                DataSourceProvider arg4 = SingletonProviders.provideRx2Schedulers(module);

                object.usersFetcher = new UsersFetcher(arg2, arg1, arg3, arg4);
                object.inversePermissions = component.createInversePermissionsController();
                // The module is called again here instead of reusing arg4. Whether usersFetcher
                // and this field end up sharing one object depends on what the module returns.
                object.dataSourceProvider = SingletonProviders.provideRx2Schedulers(module);
                break;
            }
            case 5: {
                UsersPickerFragment object = (UsersPickerFragment) arg;

                ApplicationComponentImpl component = this.component;

                // The controller is built first and passed as the first constructor argument,
                // ahead of the resolver, data source and repository.
                PermissionQueryResolver arg1 = component.createInversePermissionsController();

                ContentResolver arg2 = component.getContentResolver();

                DataSourceProvider arg3 = SingletonProviders.provideRx2Schedulers(component.singletonModule);

                ContentChangeSource arg4 = component.getContactRepository();

                object.inversePermissions = new InversePermissionSource(arg1, arg2, arg3, arg4);
                // Only this branch reads connectivityProvider.
                object.connectivityMonitor = component.connectivityProvider.get();

                Context arg5 = component.getContext();

                // The context comes from the component and is passed with the constant 6.
                object.offlineNotice = new VisitNotifier(arg5, 6);
                break;
            }
            default: {
                // Reached for every index not matched above, so a wrong index always ends here as
                // a LogActivityFragment cast.
                LogActivityFragment object = (LogActivityFragment) arg;

                ApplicationComponentImpl component = this.component;

                object.androidInjector = component.createAndroidInjector();

                DistanceMeasurer arg1 = component.singletonModule.providesDistanceCalculator();
                // Only this value goes through checkNotNull before it is stored, so a null from
                // providesDistanceCalculator stops injection at this point. The two fields below
                // are then left unassigned.
                Preconditions.checkNotNull(arg1);
                object.distanceCalculator = arg1;

                object.silentExceptionLogger = component.createUuidProvider();
                // This is the same factory as case 0, but the fragment receives the
                // MapsConsentStateModel directly rather than wrapped.
                object.googleMapsConsentStateModel = component.createAutoCompleteAdapter();
                break;
            }
        }
    }
}
