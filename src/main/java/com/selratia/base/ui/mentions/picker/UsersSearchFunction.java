/*
 * Builds the full user-search pipeline for the mentions picker once the entity being worked on is
 * known. Search texts from the name filter and a one-shot READ permission query for the entity's
 * items are combined into requests, and UsersFetcher turns each request into a live stream of
 * matching users. The fragment's nameFilter, inversePermissions and usersFetcher must be set
 * before this runs, or an uninitialized-property exception is thrown.
 */
package com.selratia.base.ui.mentions.picker;

import com.selratia.base.engage.EngageStepFunction;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.inverse.InversePermissionQueryParams;
import com.selratia.base.permissions.inverse.PermissionQuery;
import com.selratia.base.permissions.inverse.PermissionQueryResolver;
import com.selratia.base.ui.details.fragments.DelegatingCallback;
import com.selratia.base.ui.emails.MappingFunction;

import app.ui.main.NameFilterController;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableFromArray;
import io.reactivex.internal.util.ErrorMode;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UsersSearchFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object o) {
        EntityDataFetcher.EntityData p0 = (EntityDataFetcher.EntityData) o;
        Intrinsics.checkNotNullParameter(p0, "p0");
        MentionsPickerFragment mentionPickerDialog = (MentionsPickerFragment) this.receiver;
        NameFilterController nameFilterController = mentionPickerDialog.nameFilter;
        if (nameFilterController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameFilter");
            throw null;
        }
        String filterText = nameFilterController.getFilterText();
        // A null filter text becomes the empty search, which the LIKE query treats as matching any
        // text.
        String initialSearch = filterText == null ? "" : filterText;
        io.reactivex.subjects.PublishSubject<String> searchSubject = mentionPickerDialog.filterSubject;
        searchSubject.getClass();
        // Search texts, starting with the current filter text.
        ObservableSource[] sources = {Observable.just(initialSearch), searchSubject};
        ObservableFromArray fromArray = new ObservableFromArray<>(sources);
        int bufferSize = Flowable.bufferSize();
        ErrorMode errorMode = ErrorMode.BOUNDARY;
        // Concatenation emits the current text first and then subscribes to the subject; a
        // PublishSubject does not replay, so only texts published after that subscription are
        // seen.
        io.reactivex.internal.operators.observable.ObservableConcatMap searches = new io.reactivex.internal.operators.observable.ObservableConcatMap<>(fromArray, io.reactivex.internal.functions.Functions.identity(), bufferSize, errorMode);
        PermissionQueryResolver permissionQueryResolver = mentionPickerDialog.inversePermissions;
        if (permissionQueryResolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inversePermissionsResolver");
            throw null;
        }
        PermissionAction action = PermissionAction.READ;
        PermissionItemType itemsType = p0.itemsType;
        long ownerId = p0.ownerId;
        // Asks which entities of this owner's item type the user may READ; the resulting ids limit
        // which users are listed.
        InversePermissionQueryParams request = new InversePermissionQueryParams(action, itemsType, ownerId);
        PermissionQuery.Query query = new PermissionQuery.Query(request);
        List queries = PermissionQueryResolver.collectLeaves(query);
        EngageStepFunction step = new EngageStepFunction(queries, permissionQueryResolver, query, 4);
        io.reactivex.Single results = permissionQueryResolver.source.queryPermissions(queries, step);
        EntityFilterMapper entityFilterMapper = new EntityFilterMapper(mentionPickerDialog);
        DelegatingCallback filterCallback = new DelegatingCallback(26, entityFilterMapper);
        // EntityFilterMapper turns the permission result into an EntityIdFilter, which is then
        // exposed as an Observable so it can be joined with the search texts.
        io.reactivex.internal.operators.single.SingleMap filters = new io.reactivex.internal.operators.single.SingleMap<>(results, filterCallback);
        Observable filterObservable = (Object) filters instanceof FuseToObservable
                ? ((FuseToObservable) (Object) filters).fuseToObservable()
                : new io.reactivex.internal.operators.single.SingleToObservable<>(filters);
        MappingFunction combiner = new MappingFunction(10);
        // combineLatest emits only after both sides have produced a value, so no query runs before
        // the permission result arrives; after that, each new search text is paired with the same
        // filter. LATEST backpressure keeps only the newest pending request.
        Flowable requests = Observable.combineLatest(io.reactivex.internal.functions.Functions.toFunction((io.reactivex.functions.BiFunction) combiner), bufferSize, searches, filterObservable)
                .toFlowable(BackpressureStrategy.LATEST);
        UsersFetcher usersFetcher = mentionPickerDialog.usersFetcher;
        if (usersFetcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("usersFetcher");
            throw null;
        }
        // A method reference to UsersFetcher.getUsersMatchingSearch, bound to the fragment's
        // fetcher; each combined request is passed to it as a SearchRequest.
        UsersLoaderFunction usersLoader = new UsersLoaderFunction(1, usersFetcher, UsersFetcher.class, "getUsersMatchingSearch",
                "getUsersMatchingSearch(Lcom/selratia/base/ui/mentions/picker/UsersFetcher$SearchRequest;)Lio/reactivex/Flowable;",
                0);
        // switchMap drops the previous request's users stream when a new request arrives, so
        // results for an outdated search text are never emitted.
        return requests.switchMap(new DelegatingCallback(25, usersLoader));
    }

    public UsersSearchFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
