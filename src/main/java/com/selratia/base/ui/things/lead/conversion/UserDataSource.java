/*
 * Gives a reactive view of one user's id, name and identity type from the current-user table.
 * loadUserData builds a uri for person and integration users in any of three statuses and watches
 * it for changes. On each change it reruns a UserDataQuery, and it drops any result equal to the
 * previous one. The ORM, resolver and observer factory passed in are read by the query through
 * this object's fields.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.net.Uri;

import app.reactive.ContentUriObserverFactory;
import app.agenda.Builders;
import app.enums.ActorType;
import org.chalup.microorm.annotations.Column;
import app.reactive.ContentUriObserver;
import org.chalup.microorm.MicroOrm;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;
import provider.uris.CurrentUserTable;

public final class UserDataSource {
    /**
     * ORM that both supplies the UserData projection and maps cursor rows to UserData in
     * UserDataQuery.
     */
    public final MicroOrm converter;
    /**
     * Resolver that UserDataQuery uses to run its query.
     */
    public final ContentResolver resolver;
    /**
     * Source of the change-notification query for the observed user uri.
     */
    public final ContentUriObserverFactory store;

    /**
     * Row mapped from the current-user table by MicroOrm through the Column column names; name
     * and identityType must be non-null.
     */
    public static final class UserData {
        @Column("identity_type")
        private final ActorType identityType;
        @Column("id")
        private final long id;
        @Column("name")
        private final String name;

        public UserData(long id, String name, ActorType identityType) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(identityType, "identityType");
            this.id = id;
            this.name = name;
            this.identityType = identityType;
        }

        public final long getId() {
            return this.id;
        }

        public final ActorType getIdentityType() {
            return this.identityType;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserData)) {
                return false;
            }
            UserData userData = (UserData) obj;
            if (this.id != userData.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, userData.name)) {
                return false;
            }
            return this.identityType == userData.identityType;
        }

        @Override
        public final int hashCode() {
            // Built from the same three fields that equals compares, so equal UserData values give
            // equal hashes.
            return this.identityType.hashCode() + Builders.hashObject(this.name, Long.hashCode(this.id) * 31, 31);
        }

        @Override
        public final String toString() {
            return "UserData(id=" + this.id + ", name=" + this.name + ", identityType=" + this.identityType + ")";
        }
    }

    public UserDataSource(ContentUriObserverFactory store, ContentResolver resolver, MicroOrm converter) {
        this.store = store;
        this.resolver = resolver;
        this.converter = converter;
    }

    public final Observable loadUserData(long id) {

        // Listing active, deactivated and deleted statuses keeps users in all three states within
        // the observed uri, not only active ones.
        CurrentUserTable.Status2[] statusArr = {CurrentUserTable.Status2.ACTIVE, CurrentUserTable.Status2.DEACTIVATED, CurrentUserTable.Status2.DELETED};
        // the trailing 8 is the default-argument mask of buildUri
        Uri uri = CurrentUserTable.buildUri(CollectionsKt.listOf(statusArr), CollectionsKt.listOf(new ActorType[]{ActorType.PERSON, ActorType.INTEGRATION}), null, null, 8);
        Observable observable = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(this.store, uri));
        UserDataQuery uDQ = new UserDataQuery(uri, id, this);
        // Each change notification becomes a fresh query result, and distinct-until-changed
        // suppresses any result equal to the one before it, so subscribers only see values that
        // actually differ.
        return observable.map(new LambdaWrapper(uDQ, 27)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());

    }

}
