package com.selratia.base.permissions.inverse;

import com.selratia.base.engage.IndexedLambda;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.util.Optional;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlincollections.EmptyCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Result;

public final class EntityPermissionsQueryFunction extends Lambda implements Function1 {
    public final PermissionAction $action;
    public final InversePermissionSource $dataSource;

    public EntityPermissionsQueryFunction(InversePermissionSource inversePermissionSource, PermissionAction permissionAction) {
        super(1);
        this.$dataSource = inversePermissionSource;
        this.$action = permissionAction;
    }

    @Override
    public final Object invoke(Object o) {
        Optional optional = (Optional) o;
        Intrinsics.checkNotNullParameter(optional, "entityPermissionsSpec");
        // Defaults to a successful result with no items, which is what an absent spec returns
        // without querying anything.
        Result success = Result.of(new InverseQueryResult.Success(EmptyCollection.INSTANCE));
        if (!(optional instanceof Optional.Absent)) {
            if (!(optional instanceof Optional.Present)) {
                // Optional has only the Absent and Present cases, so any other subtype fails
                // loudly here instead of returning the empty default.
                throw new NoWhenBranchMatchedException();
            }
            ItemOwner itemOwner = (ItemOwner) ((Optional.Present) optional).value;
            long id = itemOwner.id;
            PermissionQueryResolver resolver = (PermissionQueryResolver) this.$dataSource.resolver;
            PermissionAction action = this.$action;
            Intrinsics.checkNotNullParameter(action, "action");
            PermissionItemType itemType = itemOwner.itemType;
            Intrinsics.checkNotNullParameter(itemType, "itemsType");
            // A single leaf query for the given action, item type and owner id; collectLeaves
            // flattens it so the executor receives the leaves as a list.
            LeafParams leafParams = new LeafParams(action, itemType, id);
            PermissionQuery.Leaf leaf = new PermissionQuery.Leaf(leafParams);
            List leaves = PermissionQueryResolver.collectLeaves(leaf);
            IndexedLambda mapper = new IndexedLambda(leaves, resolver, leaf, 4);
            // The result comes from the resolver's executor, so an absent spec is the only path
            // that skips execution.
            success = resolver.executor.execute(leaves, mapper);
        }
        return success;
    }
}
