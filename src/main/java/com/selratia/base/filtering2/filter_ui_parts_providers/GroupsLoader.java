/*
 * For each emitted team list, starts the user-group query for those teams and pairs each result
 * with the same list.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import rx.Observable;
import com.selratia.base.util.LoaderObservable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class GroupsLoader extends Lambda implements Function1 {
    public final LoaderObservable loader;

    public GroupsLoader(LoaderObservable loader) {
        super(1);
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object o) {
        List groups = (List) o;
        GroupsQuery groupsQuery = new GroupsQuery(groups);
        // Uses loader id 1 on the shared LoaderObservable, distinct from the id 0 the team query
        // uses.
        Observable userGroups = loader.observeLoader(1, true, groupsQuery);
        GroupsPairer pairer = new GroupsPairer(groups);
        return userGroups.map(new RxFunctionAdapter(pairer, 3));
    }
}
