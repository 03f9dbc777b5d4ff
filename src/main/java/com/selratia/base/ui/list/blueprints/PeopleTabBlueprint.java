/*
 * Describes a tab listing the people of one company and parcels itself as the company's local and
 * remote ids. create passes the company id and the network loader to a ContactRemoteIdLoader.
 * PeopleTabDataSource maps each emitted remote id through TabFilterMapper into a query for
 * contacts with that company id and wraps the query as a DataSetHolder. PersonCardFormatter draws
 * the cards and PeopleTabConfigurer sets the options.
 */
package com.selratia.base.ui.list.blueprints;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.list.HeaderStyle;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;
import com.selratia.base.util.LoaderObservable;

import adapters.FunctionMapper;
import app.list.cards.PersonCardFormatter;
import app.dataset.DataSetHolder;
import app.dataset.QuadeNexStateFetcher;
import app.almetec.QuadeNex;
import app.list.filters.ContactRemoteIdLoader;
import app.list.filters.EmptyStateKind;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;
import app.content.sources.SwitchFunction;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PeopleTabBlueprint implements ListSpecBlueprint {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<PeopleTabBlueprint> CREATOR = new Parcelable.Creator<PeopleTabBlueprint>() {
        @Override
        public final PeopleTabBlueprint createFromParcel(Parcel source) {
            // Reads the local id and then the remote id, in the order writeToParcel writes them,
            // and swapping either side would mix the two ids up.
            return new PeopleTabBlueprint(new HybridId(Long.valueOf(source.readLong()), Long.valueOf(source.readLong())));
        }

        @Override
        public final PeopleTabBlueprint[] newArray(int size) {
            return new PeopleTabBlueprint[size];
        }
    };
    /**
     * Unlike the people picker, there is no local-id check, but parceling needs both the local and
     * remote ids to be non-null.
     */
    private final HybridId companyId;
    private final EntityType entityType;
    private final ListType listType;

    public static final class Companion {}

    public static final class EmptyStateProvider implements ListConfigFactory {
        public final Resources resources;

        public EmptyStateProvider(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            // Uses the employees tab empty text rather than the generic contacts title.
            String string = this.resources.getString(R.string.employees_tab_empty_state);
            return new HeaderStyle.Default(string, EmptyStateKind.CONTACTS);
        }
    }

    public static final class PeopleTabDataSource implements QuadeNexStateFetcher {
        public final ContactRemoteIdLoader source;

        public PeopleTabDataSource(ContactRemoteIdLoader contactRemoteIdLoader) {
            this.source = contactRemoteIdLoader;
        }

        @Override
        public final Observable<DataSetHolder> fetch() {
            // Each emitted remote id becomes a company-id filter query, which then passes through
            // SwitchFunction into the DataSetHolder the list consumes.
            Observable specs = this.source.loadRemoteId().map(new FunctionMapper(TabFilterMapper.FILTER_MAPPER, 4));
            return specs.map(new SwitchFunction(10)::map);
        }
    }

    public PeopleTabBlueprint(HybridId companyId) {
        this.companyId = companyId;
        this.entityType = EntityType.CONTACT;
        this.listType = ListType.LIST;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final EntityType getEntityType() {
        return this.entityType;
    }

    @Override
    public final ListType getListType() {
        return this.listType;
    }

    @Override
    public final ListSpec create(ListFilterDependencies dependencies) {
        // This key comes from the Kotlin class of PeopleTabBlueprint, so it is the same for every
        // instance.
        int hashCode = Reflection.getOrCreateKotlinClass(PeopleTabBlueprint.class).hashCode();
        HybridId hybridId = this.companyId;
        LoaderObservable observable = dependencies.networkSettings;
        return ListSpec.ListSpecFactory.create(dependencies, new PeopleTabDataSource(new ContactRemoteIdLoader(observable, hashCode, hybridId)), PersonCardFormatter.instance, new PeopleTabBlueprint.EmptyStateProvider(dependencies.resources), new PeopleTabConfigurer(dependencies));
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Long localId = this.companyId.getLocalId();
        // A null in either id stops parceling with a NullPointerException, so only a company with
        // both ids can be written.
        Intrinsics.checkNotNull(localId);
        dest.writeLong(localId.longValue());
        Long remoteId = this.companyId.getRemoteId();
        Intrinsics.checkNotNull(remoteId);
        dest.writeLong(remoteId.longValue());
    }
}
