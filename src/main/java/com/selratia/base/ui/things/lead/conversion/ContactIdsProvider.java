/*
 * Builds observables of user id lists from the current-user table, filtered by permissions. Each
 * method encodes permission pairs into a table URI, observes content changes on that URI through
 * the injected factory, and maps each change through a DispatchLambda that holds the URI and this
 * provider. The two methods differ in which permission pairs make up the filter.
 * PipelineSectionMapper also reads the stored context to resolve its header strings.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.Pair;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import app.dispatch2.DispatchLambda;
import java.util.List;
import provider.uris.CurrentUserTable;
import provider.uris.UsersQueryParams;
import app.reactive.ContentUriObserver;
import app.reactive.ContentUriObserverFactory;

public final class ContactIdsProvider {
    /**
     * Builds the URI query whose content changes both methods observe.
     */
    public final ContentUriObserverFactory leadDataSource;
    public final ContentResolver contentResolver;
    public final LeadDataProvider options;
    public final Context context;

    public ContactIdsProvider(ContentUriObserverFactory leadDataSource, ContentResolver contentResolver, LeadDataProvider dataProvider, Context context) {
        this.leadDataSource = leadDataSource;
        this.contentResolver = contentResolver;
        this.options = dataProvider;
        this.context = context;
    }

    public final rx.Observable<List<Long>> loadContactIds() {
        // The permission filter is built from pairs of an action and the item type it applies to;
        // both pairs here target CONTACTS, and the deal variant below adds the matching DEALS
        // pairs.
        Pair[] permissions = new Pair[2];
        PermissionItemType contacts = PermissionItemType.CONTACTS;
        permissions[0] = new Pair<>(PermissionAction.READ, contacts);
        permissions[1] = new Pair<>(PermissionAction.CREATE, contacts);
        Uri uri = CurrentUserTable.buildUri(null, null, UsersQueryParams.PermissionFilter.Factory.of(permissions), null, 11);
        rx.Observable changes = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(this.leadDataSource, uri));
        rx.Observable mapped = changes.map(new LambdaWrapper(new DispatchLambda(23, uri, this), 6));
        // distinctUntilChanged drops an emission equal to the one just before it, so a table
        // change that leaves the id list the same reaches no subscriber.
        rx.internal.operators.OperatorDistinctUntilChanged operator = rx.internal.operators.OperatorDistinctUntilChanged.instance();
        return mapped.lift(operator).lift(operator);
    }

    /**
     * The ids for a lead converted together with a deal: the users who may read and create both
     * contacts and deals, again on each change of the users' data.
     */
    public final rx.Observable<List<Long>> loadDealContactIds(long dealId) {
        Pair[] permissions = new Pair[4];
        permissions[0] = new Pair<>(PermissionAction.READ, PermissionItemType.CONTACTS);
        permissions[1] = new Pair<>(PermissionAction.CREATE, PermissionItemType.CONTACTS);
        permissions[2] = new Pair<>(PermissionAction.READ, PermissionItemType.DEALS);
        permissions[3] = new Pair<>(PermissionAction.CREATE, PermissionItemType.DEALS);
        Uri uri = CurrentUserTable.buildUri(null, null, UsersQueryParams.PermissionFilter.Factory.of(permissions), null, 11);
        rx.Observable changes = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(this.leadDataSource, uri));
        return changes.map(new LambdaWrapper(new DispatchLambda(23, uri, this), 6)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
    }
}
