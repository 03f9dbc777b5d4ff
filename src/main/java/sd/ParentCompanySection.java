/*
 * Builds the hierarchy section of a company screen. It watches the content provider for the
 * company's parent relation and puts a parent-company header and card ahead of the child-company
 * items it is given. transform creates the query, wraps two lambdas in FunctionWrapper and chains
 * them as maps on the loader's observable. The first map reduces the query's row list to its first
 * row or null; the second turns that row, together with the captured child items, into the final
 * list. Each new loader emission yields a freshly built list, while the child items stay the ones
 * passed to transform.
 */
package sd;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

import rx.Observable;

import com.selratia.base.R;
import com.selratia.base.api.model.CompanyHierarchyRelation;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.seeker.SyncOnDemandRequestSource;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.list.ListItem;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.onboarding.MultiCallback;

import org.chalup.microorm.MicroOrm;

import kotlin.text.StringsKt;

import org.chalup.microorm.annotations.Column;

import app.list.filters.ListItemsTransformer;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.agenda.Builders;

import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ParentCompanySection implements ListItemsTransformer {
    /**
     * The loader source, resources and company id are fixed at construction. The resources supply
     * both section header strings.
     */
    public final LoaderObservable loader;
    public final Resources resources;
    public final long companyId;

    public ParentCompanySection(LoaderObservable loaderObservable, Resources resources, long companyId) {
        this.loader = loaderObservable;
        this.resources = resources;
        this.companyId = companyId;
    }

    @Override
    public final Observable<List<ListItem>> transform(List<? extends ListItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Scopes the query to the hierarchy relations under this company's contact URI.
        Uri uri = ProviderContract.buildUri(ProviderContract.ContactUris.forId(this.companyId), CompanyHierarchyRelation.class);
        // The URI's hash is passed as the first argument of observeLoader, so repeated calls for
        // the same company pass the same value.
        int hashCode = uri.hashCode();
        ParentCompanyQuery parentCompanyQuery = new ParentCompanyQuery(uri);
        Observable observable = this.loader.observeLoader(hashCode, false, parentCompanyQuery)
                .map(new FunctionWrapper(FirstParentCompany.FIRST, 1)::map);
        ChildCompanySectionBuilder childCompanySectionBuilder = new ChildCompanySectionBuilder(items, this);
        // Kind 2 routes FunctionWrapper.map to ChildCompanySectionBuilder, which needs both the
        // row and the captured items.
        return observable.map(new FunctionWrapper(childCompanySectionBuilder, 2)::map);
    }

    /**
     * Stateless, so one shared instance serves every transform call. The list must be non-null,
     * and an empty list gives null, which the next stage treats as having no parent.
     */
    public static final class FirstParentCompany extends Lambda implements Function1 {
        public static final FirstParentCompany FIRST = new FirstParentCompany(1);

        public FirstParentCompany(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            List list = (List) o;
            Intrinsics.checkNotNull(list);
            return (ParentCompanyData) CollectionsKt.firstOrNull(list);
        }
    }

    /**
     * One parent-company row. ParentCompanyQuery derives its projection from this class, so the
     * Column names are the columns queried. remoteId is a primitive and cannot be absent; the
     * other fields may be null.
     */
    public static final class ParentCompanyData {
        @Column("parent_company_id")
        private final long remoteId;
        @Column("alias_company_local_id")
        private final Long localId;
        @Column("alias_company_title")
        private final String name;
        @Column("alias_company_city")
        private final String city;
        @Column("alias_company_country")
        private final String country;
        @Column("alias_company_owner_name")
        private final String ownerName;

        public ParentCompanyData(long remoteId, Long localId, String name, String city, String country, String ownerName) {
            this.remoteId = remoteId;
            this.localId = localId;
            this.name = name;
            this.city = city;
            this.country = country;
            this.ownerName = ownerName;
        }

        public final String getCity() {
            return this.city;
        }

        public final String getCountry() {
            return this.country;
        }

        public final Long getLocalId() {
            return this.localId;
        }

        public final String getName() {
            return this.name;
        }

        public final String getOwnerName() {
            return this.ownerName;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ParentCompanyData)) {
                return false;
            }
            ParentCompanyData parentCompanyData = (ParentCompanyData) other;
            if (this.remoteId != parentCompanyData.remoteId || !Intrinsics.areEqual(this.localId, parentCompanyData.localId) || !Intrinsics.areEqual(this.name, parentCompanyData.name) || !Intrinsics.areEqual(this.city, parentCompanyData.city) || !Intrinsics.areEqual(this.country, parentCompanyData.country) || !Intrinsics.areEqual(this.ownerName, parentCompanyData.ownerName)) {
                return false;
            }
            return true;
        }

        public final long getRemoteId() {
            return this.remoteId;
        }

        @Override
        public final int hashCode() {
            long remote = this.remoteId;
            // The long remote id is folded into an int by xoring its high and low halves. Each
            // field is then added and multiplied by 31 in declaration order, with null fields
            // counting as zero. Example: remoteId 5 with every other field null gives 5 times 31
            // to the fifth power, which is 143145755.
            int hashCode = ((int) (remote ^ (remote >>> 32))) * 31;
            Long l = this.localId;
            int ownerHash = 0;
            int hashCode2 = (hashCode + (l == null ? 0 : l.hashCode())) * 31;
            String str = this.name;
            int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.city;
            int hashCode4 = (hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
            String str3 = this.country;
            int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
            String str4 = this.ownerName;
            if (str4 != null) {
                ownerHash = str4.hashCode();
            }
            return hashCode5 + ownerHash;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("ParentCompanyData(remoteId=");
            sb.append(this.remoteId);
            sb.append(", localId=");
            sb.append(this.localId);
            sb.append(", name=");
            sb.append(this.name);
            sb.append(", city=");
            sb.append(this.city);
            sb.append(", country=");
            sb.append(this.country);
            sb.append(", ownerName=");
            return Builders.appendClosing(sb, this.ownerName, ')');
        }
    }

    /**
     * Holds the child items and the owning section, which it uses to read resources. It is invoked
     * once per loader emission with the nullable parent row.
     */
    public static final class ChildCompanySectionBuilder extends Lambda implements Function1 {
        public final List<ListItem> items;
        public final ParentCompanySection section;

        public ChildCompanySectionBuilder(List<? extends ListItem> list, ParentCompanySection parentCompanySection) {
            super(1);
            this.items = (List<ListItem>) list;
            this.section = parentCompanySection;
        }

        @Override
        public final Object invoke(Object o) {
            ParentCompanyData parentCompanyData = (ParentCompanyData) o;
            ParentCompanySection parentCompanySection = this.section;
            List list;
            // A null row means no parent, and the list then starts empty. Otherwise it starts with
            // a parent header and one company card.
            if (parentCompanyData != null) {
                String parentHeaderTitle = parentCompanySection.resources.getString(R.string.section_parent_company);
                Intrinsics.checkNotNullExpressionValue(parentHeaderTitle, "getString(...)");
                ListItem.SectionHeader header = new ListItem.SectionHeader(parentHeaderTitle);
                Long localId = parentCompanyData.getLocalId();
                Long remoteId = parentCompanyData.getRemoteId();
                // The card's id pairs the local id, which may be null, with the remote id.
                HybridId id = new HybridId(localId, remoteId);
                ListItem.Kind cardType = ListItem.Kind.COMPANY;
                String name = parentCompanyData.getName();
                // A missing name becomes an empty title instead of null.
                String title = name == null ? "" : name;
                Iterable locationParts = (Iterable) CollectionsKt.listOf(new String[]{parentCompanyData.getCity(), parentCompanyData.getCountry()});
                ArrayList nonBlankParts = new ArrayList<>();
                // Drops null and blank parts before joining, so no stray separators appear.
                // Example: city "Lyon" with a blank country gives "Lyon", both filled gives "Lyon,
                // France", and neither gives an empty location. A limit of -1 means no truncation,
                // so the "..." marker never appears.
                for (Object part : locationParts) {
                    String text = (String) part;
                    if (text != null && !StringsKt.isBlank(text)) {
                        nonBlankParts.add(part);
                    }
                }
                String location = CollectionsKt.joinToString(nonBlankParts, ", ", "", "", -1, "...", null);
                EntityType type = EntityType.CONTACT;
                String ownerName = parentCompanyData.getOwnerName();
                ListItem.TextStyle ownerStyle;
                // The owner line shows only when an owner name exists, and it uses the secondary
                // role.
                if (ownerName != null) {
                    ListItem.TextRole textRole = ListItem.TextRole.SECONDARY;
                    ownerStyle = new ListItem.TextStyle(ownerName, false, textRole, 2);
                } else {
                    ownerStyle = null;
                }
                SyncOnDemandRequestSource source = SyncOnDemandRequestSource.HYBRID_TRAVERSE;
                list = CollectionsKt.listOf(new ListItem[]{header, new ListItem.CardItem(id, type, cardType, title, null, location, ownerStyle, null, null, source, 262032)});
            } else {
                list = EmptyList.INSTANCE;
            }
            List<ListItem> childItems = this.items;
            // The child header and items are appended only when child items exist, and the header
            // title is formatted with their count. Example: a parent row and three children give
            // six items: parent header, parent card, child header, then the three children. With
            // neither a parent nor children, the result is the empty list.
            if (!childItems.isEmpty()) {
                Collection collection = (Collection) list;
                String childHeaderTitle = parentCompanySection.resources.getString(R.string.section_child_companies,
                        Integer.valueOf(childItems.size()));
                Intrinsics.checkNotNullExpressionValue(childHeaderTitle, "getString(...)");
                list = CollectionsKt.plus(CollectionsKt.plus(collection, new ListItem.SectionHeader(childHeaderTitle)), (Iterable) childItems);
            }
            return list;
        }
    }

    /**
     * Builds and runs the provider query for the parent relation on the URI chosen by transform,
     * and returns the result of QueryLoader.load. Its input must be a Context.
     */
    public static final class ParentCompanyQuery extends Lambda implements Function1 {
        public final Uri uri;

        public ParentCompanyQuery(Uri uri) {
            super(1);
            this.uri = uri;
        }

        @Override
        public final Object invoke(Object o) {
            Context context = (Context) o;
            ArrayList list = EngageValueFunction.newArrayList(context, "context");
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MicroOrm microOrm = ModelRegistry.adapters;
            String[] projection = microOrm.getProjection(ParentCompanyData.class);
            // Arrays.copyOf gives the builder its own array of the adapter's columns, separate
            // from the one returned by getProjection.
            String[] columns = Arrays.copyOf(projection, projection.length);
            Collections.addAll(projectionBuilder.columns, columns);
            // Rows without a parent id are filtered out by the provider query itself, so every
            // mapped row has a parent.
            selectionBuilder.where("parent_company_id IS NOT NULL");
            // The row mapper is built on the same MicroOrm instance and class that supplied the
            // projection, which keeps the queried columns and the mapped fields in step.
            MultiCallback rowMapper = new MultiCallback(microOrm, ParentCompanyData.class);
            String[] builtProjection = projectionBuilder.build();
            String selection = selectionBuilder.getSelection();
            String[] selectionArgs = selectionBuilder.getSelectionArgs();
            Uri queryUri = this.uri;
            QueryParams queryParams = new QueryParams(queryUri, builtProjection, selection, selectionArgs, null, 9);
            ImmutableList observedUris = ImmutableList.copyOf(list);
            RowListFunction rowMappers = new RowListFunction(rowMapper);
            return new QueryLoader<>(queryParams, observedUris, rowMappers).load(context);
        }
    }
}
