/*
 * Describes, as a parcelable blueprint, a contact list for one company: the rows are contacts
 * picked by a filter that follows the company node's "children" relation. create builds a
 * ContactRemoteIdLoader from the network settings, a key taken from this class and the company id,
 * then hands it to HierarchySourceProvider. fetch maps each loader value through
 * CompanyChildrenSpec into an ad-hoc QuadeNex, then through SwitchFunction(8). create also
 * supplies the contact card formatter, a fixed empty-state header and an options block that adds a
 * ParentCompanySection built from the company's local id. The constructor requires both local and
 * remote ids, so later reads can assert them.
 */
package com.selratia.base.ui.list.blueprints;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import app.list.cards.ContactCardFormatter;
import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.GraphExpression;
import com.selratia.base.telderen.GraphExpressionParameter;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.Node;
import com.selratia.base.ui.list.HeaderStyle;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;
import app.almetec.AdHocSource;
import app.almetec.QuadeNex;
import app.almetec.HybridContext;
import app.filters.FilterableModel;
import app.content.sources.SwitchFunction;
import adapters.FunctionMapper;
import sd.ParentCompanySection;
import app.list.filters.ContactRemoteIdLoader;
import app.list.filters.EmptyStateKind;
import app.list.filters.EntityListType;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;
import app.working.representation.ListDataSource;
import app.dataset.DataSetHolder;
import app.dataset.QuadeNexStateFetcher;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class HierarchyTabBlueprint implements ListSpecBlueprint {
    public static final Companion Companion = new Companion();
    /**
     * Rebuilds a blueprint by reading two longs in the order writeToParcel writes them: local id
     * first, then remote id. Java evaluates the two readLong calls left to right, so changing the
     * order on either side would swap the ids.
     */
    public static final Parcelable.Creator<HierarchyTabBlueprint> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new HierarchyTabBlueprint(new HybridId(Long.valueOf(source.readLong()), Long.valueOf(source.readLong())));
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i10) {
            return new HierarchyTabBlueprint[i10];
        }
    };
    /**
     * Company whose hierarchy is listed; the constructor rejects it unless both its local and
     * remote ids are non-null.
     */
    final HybridId companyId;
    private final EntityType entityType;
    private final ListType listType;

    public static final class Companion {
    }

    /**
     * Gives the same header for any QuadeNex: the hierarchy empty-state string with the company
     * empty-state kind.
     */
    public static final class EmptyStateProvider implements ListConfigFactory {
        public final Resources resources;

        public EmptyStateProvider(Resources resources) {
            this.resources = resources;
        }

        @Override // app.list.filters.ListConfigFactory
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
            return new HeaderStyle.Default(this.resources.getString(R.string.hierarchy_tab_empty_state), EmptyStateKind.COMPANY);
        }
    }

    /**
     * Produces the tab's data in two mapping steps over the values that the remote id loader
     * emits.
     */
    public static final class HierarchySourceProvider implements QuadeNexStateFetcher {
        public final ContactRemoteIdLoader dataSetFactory;

        public HierarchySourceProvider(ContactRemoteIdLoader contactRemoteIdLoader) {
            this.dataSetFactory = contactRemoteIdLoader;
        }

        @Override // app.dataset.QuadeNexStateFetcher
        public final rx.Observable<DataSetHolder> fetch() {
            // Each loader value goes through a FunctionMapper that wraps CompanyChildrenSpec. That
            // spec casts its input to a Long company id, and a null id makes its non-null check
            // throw inside the stream.
            rx.Observable map = this.dataSetFactory.loadRemoteId().map(new FunctionMapper(CompanyChildrenSpec.INSTANCE, 0));
            AvailableSpecConstructor constructor = AvailableSpecConstructor.INSTANCE;
            // The second map, through SwitchFunction(8), yields the DataSetHolder values returned
            // to the caller.
            return map.map(new SwitchFunction(8)::map);
        }

        /** Builds the ad-hoc contact list spec of the children of the given company. */
        public static final class CompanyChildrenSpec extends Lambda implements Function1 {
            public static final CompanyChildrenSpec INSTANCE = new CompanyChildrenSpec(1);

            public CompanyChildrenSpec(int arity) {
                super(arity);
            }

            @Override
            public final Object invoke(Object obj) {
                Long companyId = (Long) obj;
                FilterableModel model = FilterableModel.CONTACT;
                EmptyList emptyList = EmptyList.INSTANCE;
                // The filter pairs the contact id attribute with a graph expression: the
                // "children" relation of a "company" node built from the incoming id.
                AttributeIdentifier relation = AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIdAttribute.ATTRIBUTE;
                Attribute attribute = new Attribute(relation, null, 2, null);
                // The id arrives as a boxed Long, so this check throws NullPointerException before
                // unboxing if the stream emitted null.
                Intrinsics.checkNotNull(companyId);
                long longValue = companyId;
                Node node = new Node(longValue, "company");
                GraphExpressionParameter parameter = new GraphExpressionParameter("children", node);
                GraphExpression expression = new GraphExpression(parameter);
                Filter filter = new Filter(attribute, expression);
                // The context marks the spec as an ad-hoc source of list data; both list arguments
                // are the shared empty list.
                HybridContext hybridContext = new HybridContext(AdHocSource.AD_HOC, ListDataSource.LIST);
                return new QuadeNex(model, emptyList, emptyList, filter, null, hybridContext, 80);
            }
        }

        /**
         * Function object that calls the AvailableQuadeNex constructor with a DataSetSpec.
         */
        public static final class AvailableSpecConstructor extends FunctionReferenceImpl implements Function1 {
            /**
             * Shared stateless instance; invoke wraps a non-null QuadeNex in
             * DataSetHolder.AvailableQuadeNex and throws on null.
             */
            public static final AvailableSpecConstructor INSTANCE = new AvailableSpecConstructor(1, DataSetHolder.AvailableQuadeNex.class, "<init>",
                    "<init>(Lcom/selratia/base/smartlists/hybrid/DataSetSpec;)V", 0);

            public AvailableSpecConstructor(int arity, Class owner, String name, String signature, int flags) {
                super(arity, owner, name, signature, flags);
            }

            @Override
            public final Object invoke(Object obj) {
                QuadeNex quadeNex = (QuadeNex) obj;
                Intrinsics.checkNotNullParameter(quadeNex, "p0");
                return new DataSetHolder.AvailableQuadeNex(quadeNex);
            }
        }
    }

    /**
     * Both ids must be set: a missing local id or remote id throws IllegalArgumentException, so
     * writeToParcel and the options block can assert them later.
     */
    public HierarchyTabBlueprint(HybridId hybridId) {
        Intrinsics.checkNotNullParameter(hybridId, "companyId");
        this.companyId = hybridId;
        if (hybridId.getLocalId() == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        if (this.companyId.getRemoteId() == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // The rows are contacts, so the entity type is CONTACT even though the tab belongs to a
        // company.
        this.entityType = EntityType.CONTACT;
        this.listType = ListType.LIST;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public ListSpec create(final ListFilterDependencies listFilterDependencies) {
        Intrinsics.checkNotNullParameter(listFilterDependencies, "<this>");
        // The key is the hash of this class's Kotlin class object, so every hierarchy tab passes
        // the same value to ContactRemoteIdLoader, whatever the company.
        int hashCode = Reflection.getOrCreateKotlinClass(HierarchyTabBlueprint.class).hashCode();
        HybridId hybridId = this.companyId;
        ContactRemoteIdLoader contactRemoteIdLoader = new ContactRemoteIdLoader(listFilterDependencies.networkSettings, hashCode, hybridId);
        // The final function sets up the ListSpecOptions passed to it.
        return ListSpec.ListSpecFactory.create(listFilterDependencies, new HierarchySourceProvider(contactRemoteIdLoader), ContactCardFormatter.instance, new EmptyStateProvider(listFilterDependencies.resources), new Function1() {
            @Override
            public final Object invoke(Object obj) {
                ListSpec.ListSpecOptions listSpecOptions = (ListSpec.ListSpecOptions) obj;
                Intrinsics.checkNotNullParameter(listSpecOptions, "$this$build");
                // Actionable items and fast scroll are off, and rows use the hybrid data source.
                listSpecOptions.showActionableItems = false;
                listSpecOptions.enableFastScroll = false;
                listSpecOptions.useHybridDataSource = true;
                listSpecOptions.onItemClick = new RowRemoveLambda(listFilterDependencies);
                // The constructor already rejected a null local id, so this check only guards the
                // unboxing.
                Long localId = HierarchyTabBlueprint.this.companyId.getLocalId();
                Intrinsics.checkNotNull(localId);
                long longValue = localId;
                // The section processor gets the company's local id along with the network
                // settings and resources.
                listSpecOptions.listItemsProcessor = new ParentCompanySection(listFilterDependencies.networkSettings, listFilterDependencies.resources, longValue);
                listSpecOptions.listPerformance = listFilterDependencies.tabStateProvider.createListsView(EntityListType.COMPANY_HIERARCHY_TAB);
                return Unit.INSTANCE;
            }
        });
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public int describeContents() {
        return 0;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public EntityType getEntityType() {
        return this.entityType;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public ListType getListType() {
        return this.listType;
    }

    /**
     * Writes the local id and then the remote id as raw longs, in the order that CREATOR reads
     * them. The non-null checks rely on the constructor's validation.
     */
    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public void writeToParcel(Parcel parcel, int i10) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        Long localId = this.companyId.getLocalId();
        Intrinsics.checkNotNull(localId);
        parcel.writeLong(localId.longValue());
        Long remoteId = this.companyId.getRemoteId();
        Intrinsics.checkNotNull(remoteId);
        parcel.writeLong(remoteId.longValue());
    }
}
