/*
 * Holds what is needed to query users for the mentions picker, plus two value types: UserData, one
 * mapped row of the current-user table, and SearchRequest, the search text with its entity-id
 * filter. UsersLoaderFunction and UsersQueryFunction read the resolver, change source, mapper and
 * schedulers from these fields to run the query.
 */
package com.selratia.base.ui.mentions.picker;

import android.content.ContentResolver;

import kotlin.jvm.internal.Intrinsics;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

public final class UsersFetcher {
    public final ContentResolver contentResolver;
    public final org.chalup.microorm.MicroOrm cursorMapperFactory;
    public final ContentChangeSource queryFactory;
    public final DataSourceProvider schedulerProvider;

    /**
     * Immutable row model filled by the MicroOrm mapper; each Column annotation names the cursor
     * column read into its field, and the same class supplies the projection for the query.
     */
    public static final class UserData {

        @org.chalup.microorm.annotations.Column("email")
        private final String email;

        @org.chalup.microorm.annotations.Column("id")
        private final long id;

        @org.chalup.microorm.annotations.Column("is_current_user")
        private final boolean isCurrentUser;

        @org.chalup.microorm.annotations.Column("name")
        private final String name;

        /**
         * _id is the local row key, kept apart from id, which is the value the OnlyEntitiesFilter
         * ids are matched against.
         */
        @org.chalup.microorm.annotations.Column("_id")
        private final long localId;

        /**
         * Rejects a null name or email.
         */
        public UserData(long localId, long id, String name, String email, boolean isCurrentUser) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(email, "email");
            this.localId = localId;
            this.id = id;
            this.name = name;
            this.email = email;
            this.isCurrentUser = isCurrentUser;
        }

        public final String getEmail() {
            return this.email;
        }

        public final long getId() {
            return this.id;
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final String getName() {
            return this.name;
        }

        public final boolean isCurrentUser() {
            return this.isCurrentUser;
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
            if (this.localId != userData.localId) {
                return false;
            }
            if (this.id != userData.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, userData.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.email, userData.email)) {
                return false;
            }
            return this.isCurrentUser == userData.isCurrentUser;
        }

        @Override
        public final int hashCode() {
            // Folds the fields in a fixed order, multiplying by 31 after each; with localId 1 and
            // id 2 the first steps give 1*31 = 31, then (31+2)*31 = 1023, before name and email
            // are mixed in. The boolean's hash is added last, without a multiplier.
            int result = Long.hashCode(this.localId) * 31;
            result = (result + Long.hashCode(this.id)) * 31;
            result = (result + this.name.hashCode()) * 31;
            result = (result + this.email.hashCode()) * 31;
            return Boolean.hashCode(this.isCurrentUser) + result;
        }

        @Override
        public final String toString() {
            return "UserData(localId=" + this.localId + ", id=" + this.id + ", name=" + this.name + ", email="
                    + this.email + ", isCurrentUser=" + this.isCurrentUser + ')';
        }
    }

    /**
     * The value passed downstream as one query request; equals and hashCode cover both fields, so
     * two requests with the same text and filter compare equal.
     */
    public static final class SearchRequest {
        public final EntityIdFilter from;
        public final String search;

        public SearchRequest(String search, EntityIdFilter from) {
            Intrinsics.checkNotNullParameter(search, "search");
            Intrinsics.checkNotNullParameter(from, "from");
            this.search = search;
            this.from = from;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SearchRequest)) {
                return false;
            }
            SearchRequest searchRequest = (SearchRequest) obj;
            return Intrinsics.areEqual(this.search, searchRequest.search) && Intrinsics.areEqual(this.from, searchRequest.from);
        }

        @Override
        public final int hashCode() {
            // For search "a" (hash 97) the result is 97*31 = 3007 plus the filter's hash.
            return this.from.hashCode() + (this.search.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "SearchRequest(search=" + this.search + ", from=" + this.from + ")";
        }
    }

    /**
     * Stores the resolver that runs queries, the change source that signals table updates, the
     * MicroOrm that builds projections and maps rows, and the provider whose secondary scheduler
     * runs each query.
     */
    public UsersFetcher(ContentChangeSource queryFactory, ContentResolver contentResolver, org.chalup.microorm.MicroOrm cursorMapperFactory, DataSourceProvider schedulerProvider) {
        this.contentResolver = contentResolver;
        this.queryFactory = queryFactory;
        this.cursorMapperFactory = cursorMapperFactory;
        this.schedulerProvider = schedulerProvider;
    }
}
