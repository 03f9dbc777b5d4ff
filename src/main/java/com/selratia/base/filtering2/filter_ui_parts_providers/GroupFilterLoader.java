/*
 * For one filterable model, chains two loaders into a stream of group filter items. The team list
 * loaded through ChildViewProvider feeds GroupsLoader, and GroupedItemsBuilder turns each paired
 * result into GroupItems.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import rx.Observable;
import com.selratia.base.util.LoaderObservable;
import app.filters.FilterableModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GroupFilterLoader extends Lambda implements Function1 {
    public final GroupsUiPartsProvider owner;

    public GroupFilterLoader(GroupsUiPartsProvider owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        FilterableModel filterableModel = (FilterableModel) o;
        // Both loaders share this one LoaderObservable, created from this class's canonical name.
        LoaderObservable loader = owner.permissionChecker.create(GroupsUiPartsProvider.class.getCanonicalName());
        Observable teams = loader.observeLoader(0, true, new ChildViewProvider(filterableModel));
        GroupsLoader groupsLoader = new GroupsLoader(loader);
        // switchMap drops the user-group observation for an older team list once a new one
        // arrives, and equal item lists emitted back to back are suppressed.
        return teams.switchMap(new RxFunctionAdapter(groupsLoader, 1))
                .map(new RxFunctionAdapter(GroupedItemsBuilder.INSTANCE, 2))
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
    }
}
