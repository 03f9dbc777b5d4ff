/*
 * Describes the lead picker as a stateless singleton. It shares the plain lead list's unfiltered
 * lead QuadeNex, card mapper and empty-state text, but reports the PICKER list type. create wires
 * the fetcher, the empty-state provider and an options block. That block sets an offline snackbar
 * message and the row click, floating action button and activity result handlers. It also appends
 * the permissions tweaker to the sections. Parceling restores INSTANCE without writing any data.
 */
package com.selratia.base.ui.list.blueprints;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import app.list.cards.LeadCardMapper;
import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.ui.list.HeaderStyle;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListSpecBlueprint;
import app.almetec.QuadeNex;
import app.filters.FilterableModel;
import app.list.filters.QuadeNexFetcher;
import app.list.filters.EmptyStateKind;
import app.list.filters.EntityListType;
import app.list.filters.ListConfigFactory;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LeadsPickerBlueprint implements ListSpecBlueprint {
    /**
     * Both values are set in the static block below. INSTANCE is created before that block runs,
     * which works because the constructor never reads them.
     */
    private static final EntityType entityType;
    private static final ListType listType;
    public static final LeadsPickerBlueprint INSTANCE = new LeadsPickerBlueprint();
    /**
     * Ignores the parcel content and hands back the singleton, so a restored picker is the same
     * object.
     */
    public static final Parcelable.Creator<LeadsPickerBlueprint> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return LeadsPickerBlueprint.INSTANCE;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i10) {
            return new LeadsPickerBlueprint[i10];
        }
    };

    /**
     * Returns the leads empty title with the LEADS kind, whatever QuadeNex it is given.
     */
    public static final class EmptyStateProvider implements ListConfigFactory {
        public final Resources resources;

        public EmptyStateProvider(Resources resources) {
            this.resources = resources;
        }

        @Override // app.list.filters.ListConfigFactory
        public final HeaderStyle.Default createConfig(QuadeNex quadeNex) {
            Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
            return new HeaderStyle.Default(this.resources.getString(R.string.empty_title_leads), EmptyStateKind.LEADS);
        }
    }

    static {
        entityType = EntityType.LEAD;
        listType = ListType.PICKER;
    }

    private LeadsPickerBlueprint() {
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public ListSpec create(final ListFilterDependencies listFilterDependencies) {
        EmptyList emptyList;
        Intrinsics.checkNotNullParameter(listFilterDependencies, "<this>");
        // The same query as the plain lead list: the lead model, empty lists and a NoOp filter.
        QuadeNex quadeNex = new QuadeNex(FilterableModel.LEAD, emptyList = EmptyList.INSTANCE, emptyList, NoOp.INSTANCE, null, null, 112);
        return ListSpec.ListSpecFactory.create(listFilterDependencies, new QuadeNexFetcher(quadeNex), LeadCardMapper.INSTANCE, new EmptyStateProvider(listFilterDependencies.resources), new Function1() {
            @Override
            public final Object invoke(Object obj) {
                ListSpec.ListSpecOptions listSpecOptions = (ListSpec.ListSpecOptions) obj;
                Intrinsics.checkNotNullParameter(listSpecOptions, "$this$build");
                listSpecOptions.showActionableItems = false;
                listSpecOptions.enableFastScroll = true;
                listSpecOptions.useHybridDataSource = false;
                // The fallback handler is a string-resource snackbar message with the offline
                // picker text.
                listSpecOptions.fallbackHandler = new ListSpec.SnackbarMessage.StringResMessage(R.string.offline_leads_picker);
                // The click, FAB and activity result handlers each capture the dependencies so
                // they can act after the list is built.
                listSpecOptions.onItemClick = new RowOpenAction(listFilterDependencies);
                listSpecOptions.fabHandler = new LeadFabHandler(listFilterDependencies);
                listSpecOptions.activityResultHandler = new ItemUriOpenHandler(listFilterDependencies);
                // The permissions tweaker must be non-null. It goes into the sections list, not
                // the cards list as in the plain lead list.
                Object permissionsTweaker = listFilterDependencies.permissionsTweaker.get();
                Intrinsics.checkNotNullExpressionValue(permissionsTweaker, "get(...)");
                ((ListSpec.ListSpecOptions.ReadOnlyList) listSpecOptions.sections).addInternal(permissionsTweaker);
                // Performance tracking is tagged with the leads picker type.
                listSpecOptions.listPerformance = listFilterDependencies.tabStateProvider.createListsView(EntityListType.LEADS_PICKER);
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
        return entityType;
    }

    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public ListType getListType() {
        return listType;
    }

    /**
     * Nothing is written; CREATOR returns INSTANCE without reading.
     */
    @Override // com.selratia.base.ui.list.ListSpecBlueprint
    public void writeToParcel(Parcel parcel, int i10) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
    }
}
