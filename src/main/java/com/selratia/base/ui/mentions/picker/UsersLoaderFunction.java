/*
 * Builds, for one search request, a stream of user lists that queries the current-user table again
 * each time its content URI reports a change. It is the getUsersMatchingSearch method reference on
 * UsersFetcher that the search pipeline uses.
 */
package com.selratia.base.ui.mentions.picker;

import android.net.Uri;

import com.selratia.base.ui.details.fragments.DelegatingCallback;

import io.reactivex.Flowable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import provider.uris.CurrentUserTable;

public final class UsersLoaderFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object o) {
        UsersFetcher.SearchRequest p02 = (UsersFetcher.SearchRequest) o;
        Intrinsics.checkNotNullParameter(p02, "p0");
        UsersFetcher usersFetcher = (UsersFetcher) this.receiver;
        usersFetcher.getClass();
        // The change stream starts with one Unit so the query runs once right away, and observeOn
        // runs each query on the provider's secondary scheduler.
        Uri[] uris = {CurrentUserTable.CONTENT_URI};
        // Re-run the query whenever the users table changes.
        Flowable changes = usersFetcher.queryFactory.observeUris(uris, false).startWith(Unit.INSTANCE)
                .observeOn(usersFetcher.schedulerProvider.getSecondary(), false, Flowable.bufferSize());
        UsersQueryFunction usersQueryFunction = new UsersQueryFunction(usersFetcher, p02);
        // Each change signal is mapped to a fresh query for the same request, so every emission is
        // a complete list read anew.
        return changes.map(new DelegatingCallback(27, usersQueryFunction));
    }

    public UsersLoaderFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
