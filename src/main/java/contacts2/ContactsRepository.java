/*
 * Loads the contact list from a content provider and keeps it current as a reactive stream.
 * observeContacts combines content-change signals with a debounced name filter into ContactParams,
 * then switch-maps each set of parameters through ContactEntitiesSource. ContactEntitiesSource may
 * first fetch another user's direct permissions before it calls queryEntities. queryEntities
 * builds the permission-filtered uri, the projection, the name selection and the sort order, runs
 * the query and maps each cursor row to a ContactEntity.
 */
package contacts2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.values.DirectPermissionsValue;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import app.permissions.DirectPermissionsApi;
import app.products.ProductCallbackAdapter;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;
import cursors.SafeCursor;
import io.reactivex.Observable;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import kotlin.Unit;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableMap;

public final class ContactsRepository {

    public static final String[] PROJECTION = {"view_contacts.name AS sort_name", "view_contacts._id AS _id", "name", "is_organisation", "company_name", "title", "no_of_overdue_tasks", "no_of_unread_emails", "no_of_unread_text_messages", "no_of_missed_calls", "employees_count"};

    public final MicroOrm microOrm;

    public final DataSourceProvider dataSourceProvider;

    public final ContentResolver contentResolver;

    public final ContentChangeSource contentChangeSource;

    public final DirectPermissionsApi directPermissionsApi;

    /**
     * Key for one query: a base uri, an optional permission pack and an optional name filter.
     * equals and hashCode compare all three by value, and null is allowed for the last two.
     */
    public static final class ContactParams {

        public final Uri baseUri;

        public final PermissionsHelper.PermissionPack permissionPack;

        public final String filterValue;

        public ContactParams(Uri uri, PermissionsHelper.PermissionPack permissionPack, String nameFilter) {
            Intrinsics.checkNotNullParameter(uri, "baseUri");
            this.baseUri = uri;
            this.permissionPack = permissionPack;
            this.filterValue = nameFilter;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ContactParams)) {
                return false;
            }
            ContactParams contactParams = (ContactParams) obj;
            return Intrinsics.areEqual(this.baseUri, contactParams.baseUri) && Intrinsics.areEqual(this.permissionPack, contactParams.permissionPack) && Intrinsics.areEqual(this.filterValue, contactParams.filterValue);
        }

        public final int hashCode() {
            int iHashCode = this.baseUri.hashCode() * 31;
            PermissionsHelper.PermissionPack permissionPack = this.permissionPack;
            int iHashCode2 = (iHashCode + (permissionPack == null ? 0 : permissionPack.hashCode())) * 31;
            String str = this.filterValue;
            return iHashCode2 + (str != null ? str.hashCode() : 0);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("ContactParams(baseUri=");
            sb.append(this.baseUri);
            sb.append(", permissionPack=");
            sb.append(this.permissionPack);
            sb.append(", filterValue=");
            return Builders.appendAndClose(sb, this.filterValue, ')');
        }
    }

    /**
     * Only directPermissionsApi is checked for null. The other dependencies are stored as given.
     */
    public ContactsRepository(ContentResolver contentResolver, DirectPermissionsApi directPermissionsApi, MicroOrm microOrm, ContentChangeSource contentChangeSource, DataSourceProvider dataSourceProvider) {
        Intrinsics.checkNotNullParameter(directPermissionsApi, "directPermissionsResolver");
        this.microOrm = microOrm;
        this.dataSourceProvider = dataSourceProvider;
        this.contentResolver = contentResolver;
        this.contentChangeSource = contentChangeSource;
        this.directPermissionsApi = directPermissionsApi;
    }

    // Re-queries whenever the contacts, tasks or the given uri change, or the name filter changes.
    public final Flowable observeContacts(Uri uri, PermissionsHelper.PermissionPack permissionPack, Observable debounceFilter) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        ContentChangeSource contentChangeSource = this.contentChangeSource;
        // startWith makes the stream emit once right away, so the list loads before any content
        // change occurs.
        Flowable changes = contentChangeSource.observeUris(new Uri[]{uri, ProviderContract.TaskContract.CONTENT_URI, ProviderContract.ContactContract.CONTENT_URI}, false).startWith(Unit.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(changes, "startWith(...)");
        DataSourceProvider dataSourceProvider = this.dataSourceProvider;
        // combineLatest emits only after both sources have emitted once, so the filter Observable
        // must emit before the first query. An empty Optional is enough. After that, each content
        // change or new filter value yields a fresh ContactParams built with kind 0.
        Flowable params = Flowable.combineLatest(changes, RxUtils.debounce(debounceFilter, dataSourceProvider.getPrimary()).toFlowable(BackpressureStrategy.LATEST), new ContactQueryFunction(uri, permissionPack, 0));
        // Only a repeated emission of the same parameters instance is dropped, so every content
        // or filter change re-queries; the query work then runs on the secondary scheduler.
        Flowable distinctParams = new FlowableDistinctUntilChanged<>(params, Functions.identity(), (a, b) -> a == b).observeOn(dataSourceProvider.getSecondary(), false, Flowable.bufferSize());
        ContactEntitiesSource contactEntitiesSource = new ContactEntitiesSource(this);
        // switchMapSingle subscribes to the Single for the newest parameters and disposes any
        // earlier one, so a slow query for stale parameters never reaches the subscriber. The
        // trailing false means errors are not delayed.
        return new io.reactivex.internal.operators.mixed.FlowableSwitchMapSingle<>(distinctParams, new ProductCallbackAdapter(18, contactEntitiesSource), false);
    }

    public final ImmutableList queryEntities(ContactParams contactParams, DirectPermissionsValue directPermissionsValue) {
        // directPermissionsValue is null when the pack names no other user, or when no permission
        // map was obtained.
        Uri uriWithPermissionFilter = PermissionsHelper.withPermissionFilter(contactParams.baseUri, contactParams.permissionPack, new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactPermissionsAttribute.ATTRIBUTE, null, 2, null), directPermissionsValue);
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] strArr = PROJECTION;
        // Copies all 11 entries of PROJECTION into the builder. If PROJECTION grows, this count
        // has to grow with it, or the extra columns are dropped.
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(strArr, 11));
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        String filterText = contactParams.filterValue;
        // An empty string is treated like null and adds no WHERE clause. Otherwise a filter such
        // as ann becomes the argument %ann%, which matches any name containing it.
        if (filterText != null && filterText.length() != 0) {
            selectionBuilder.where("name LIKE ?", new String[]{"%" + filterText + "%"});
        }
        ContentResolver contentResolver = this.contentResolver;
        CursorWrapper safeCursor;
        try {
            // Lets the compiler accept the RemoteException handler below.
            if (false) {
                throw (RemoteException) null;
            }
            // Rows sort by name with localized collation. Contacts with the same name appear
            // newest first by creation time.
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uriWithPermissionFilter, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "sort_name COLLATE LOCALIZED, view_contacts.created_at DESC ");
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // The exception is rethrown unchecked. Since both callers run this method inside Rx
            // mapping functions, it reaches the observeContacts stream as an error.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable entities;
        try {
            ArrayList contactEntities = new ArrayList();
            // moveToPosition returns false once i passes the last row, which ends the loop. An
            // empty cursor yields an empty list.
            for (int i = 0; safeCursor.moveToPosition(i); i++) {
                contactEntities.add(this.microOrm.fromCursor(safeCursor, ContactEntity.class));
            }
            entities = FluentIterable.from(contactEntities);
        } finally {
            // Closes the cursor even if mapping a row throws.
            safeCursor.close();
        }
        ImmutableList immutableList = entities.toList();
        Intrinsics.checkNotNullExpressionValue(immutableList, "toList(...)");
        return immutableList;
    }
}
