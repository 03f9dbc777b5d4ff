/*
 * Supplies, as an Observable, the content URIs used to query users from CurrentUserTable. One
 * variant emits a single fixed URI for active and deactivated users; the other turns each emitted
 * FilterableModel into an entity type, then into its permission item type, then into a users URI
 * filtered on reading that item type. Callers depend only on the abstract getUris.
 */
package filtering;

import kotlin.collections.SetsKt;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.feed.ui.CallbackAdapter;
import app.filters.FilterableModel;


import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;

import kotlin.jvm.functions.Function1;

import java.util.Set;

import rx.Observable;

import provider.uris.CurrentUserTable;
import provider.uris.UsersQueryParams.PermissionFilter;

import kotlin.Pair;

public abstract class UriProvider {

    /**
     * Stateless singleton variant whose result depends on no filterable model.
     */
    public static final class ActiveAndDeactivatedUriProvider extends UriProvider {

        public static final ActiveAndDeactivatedUriProvider INSTANCE = new ActiveAndDeactivatedUriProvider();

        @Override
        public final Observable<Uri> getUris() {
            Uri contentUri = CurrentUserTable.CONTENT_URI;
            Uri b10 = CurrentUserTable.buildUri(SetsKt.setOf(new CurrentUserTable.Status2[]{CurrentUserTable.Status2.ACTIVE, CurrentUserTable.Status2.DEACTIVATED}), null, null, null, 14);
            // Emits the one prebuilt URI synchronously on subscription and then completes.
            return rx.internal.util.ScalarSynchronousObservable.create(b10);
        }
    }

    public static final class EntityUriProvider extends UriProvider {

        /**
         * Source stream of models; each emission yields one URI, so the output emits as often as
         * this does.
         */
        public final Observable<FilterableModel> filterableModels;

        public EntityUriProvider(Observable<FilterableModel> observable) {
            this.filterableModels = observable;
        }

        @Override
        public final Observable<Uri> getUris() {
            Observable<FilterableModel> observable = this.filterableModels;
            CallbackAdapter toEntityType = new CallbackAdapter(5, EntityTypeMapper.INSTANCE);
            // Two map steps run in order for every emission: model to permission item type, then
            // permission item type to URI.
            return observable.map(toEntityType).map(new CallbackAdapter(6, ReadableEntityUriMapper.INSTANCE));
        }

        public static final class EntityTypeMapper extends Lambda implements Function1 {

            public static final EntityTypeMapper INSTANCE = new EntityTypeMapper(1);

            public EntityTypeMapper(int arity) {
                super(arity);
            }

            @Override
            public final Object invoke(Object obj) {
                FilterableModel model = (FilterableModel) obj;
                EntityType.EntityTypeCompanion companion = EntityType.Companion;
                Intrinsics.checkNotNull(model);
                // A null model fails the check before conversion; fromFilterableModel and
                // toPermission give the entity type and then its permission item type.
                return EntityTypeKt.toPermission(EntityTypeKt.fromFilterableModel(companion, model));
            }
        }

        public static final class ReadableEntityUriMapper extends Lambda implements Function1 {

            public static final ReadableEntityUriMapper INSTANCE = new ReadableEntityUriMapper(1);

            public ReadableEntityUriMapper(int arity) {
                super(arity);
            }

            @Override
            public final Object invoke(Object obj) {
                Pair[] pairs = new Pair[1];
                PermissionItemType permissionItemType2 = (PermissionItemType) obj;
                Set statuses = SetsKt.setOf(new CurrentUserTable.Status2[]{CurrentUserTable.Status2.ACTIVE, CurrentUserTable.Status2.DEACTIVATED});
                pairs[0] = new Pair<>(PermissionAction.READ, permissionItemType2);
                // The URI keeps both the active and deactivated statuses and pairs READ with the
                // item type as its only permission filter.
                return CurrentUserTable.buildUri(statuses, null, PermissionFilter.Factory.of(pairs), null, 10);
            }
        }
    }

    public abstract Observable<Uri> getUris();
}
