/*
 * Adds a permission filter to a spec, driven by the permission pack in the fragment's arguments,
 * and emits the result as an Observable. Without a requested permission for another user, the
 * filter is built at once from the current user's permission. Otherwise the other user's direct
 * permissions are fetched on the secondary scheduler, and the fetched map, or the cached map on
 * failure, feeds the filter. permissionOperation chooses the permission attribute by entity type
 * and returns NoOp when the arguments carry no permission pack.
 */
package app.list.cards;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import rx.Observable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactPermissionsAttribute;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Permissions;
import com.selratia.base.telderen.values.DirectPermissionsValue;
import com.selratia.base.telderen.values.PermissionsMapValue;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import app.permissions.DirectPermissionsApi;
import app.permissions.DirectPermissionsResult;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;
import app.almetec.QuadeNex;
import app.almetec.ModelMapper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PermissionsFilter implements ModelMapper {

    /**
     * Its arguments are read on every load and permissionOperation call; requireArguments throws
     * if the fragment has none.
     */
    public final Fragment fragment;
    public final EntityType entityType;
    public final DirectPermissionsApi directPermissionsResolver;
    /**
     * Only getSecondary is used, as the scheduler the permissions fetch subscribes on.
     */
    public final DataSourceProvider scheduler;


    public PermissionsFilter(
            Fragment fragment,
            EntityType entityType,
            DirectPermissionsApi directPermissionsResolver,
            DataSourceProvider scheduler) {
        Intrinsics.checkNotNullParameter(directPermissionsResolver, "directPermissionsResolver");

        this.fragment = fragment;
        this.entityType = entityType;
        this.directPermissionsResolver = directPermissionsResolver;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<QuadeNex> load(QuadeNex data) {
        Intrinsics.checkNotNullParameter(data, "quadeNex");

        Bundle bundle = this.fragment.requireArguments();
        Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");

        PermissionsHelper.PermissionPack permissionPack = PermissionsHelper.getPermissionPack(bundle);
        PermissionsHelper.RequestedPermission otherUserPermission;
        if (permissionPack != null) {
            otherUserPermission = permissionPack.getOtherUserPermission();
        } else {
            otherUserPermission = null;
        }

        // Immediate path: emits one spec whose filter is the existing filter ANDed with a
        // permission operation built without direct permissions.
        if (otherUserPermission == null) {
            Operation operation = permissionOperation(null);
            Operation[] operations = { data.filter, operation };
            return Observable.just(
                    QuadeNex.copy(data, null, null, new And(operations), null, false, 119));
        }

        // The fetch uses the other user's id from the requested permission.
        Single<DirectPermissionsResult> fetchResult =
                this.directPermissionsResolver.fetchPermissions(otherUserPermission.getUserId())
                    .subscribeOn(this.scheduler.getSecondary());

        Single<Optional<Map<Long, DirectPermission>>> fetchResultOptional = fetchResult.map(
                result -> {
                    Map<Long, DirectPermission> map;

                    Intrinsics.checkNotNullParameter(result, "result");
                    // A Failure still carries a map, the cached permissions, so a failed fetch can
                    // still feed the filter; either map is wrapped with fromNullable.
                    if (result instanceof DirectPermissionsResult.Success) {
                        map = ((DirectPermissionsResult.Success) result).permissions;
                    } else {
                        if (!(result instanceof DirectPermissionsResult.Failure)) {
                            // Any other result type throws.
                            throw new NoWhenBranchMatchedException();
                        }

                        map = ((DirectPermissionsResult.Failure) result).cachedPermissions;
                    }

                    return OptionalKt.fromNullable(map);
                });

        Single<QuadeNex> loadSingle = fetchResultOptional.map(
                directPermissions -> {
                    Intrinsics.checkNotNullParameter(directPermissions, "directPermissions");

                    // With no map, directPermissionsValue is null, and the copy's boolean argument
                    // is true exactly in that case.
                    Map<Long, DirectPermission> map = (Map)OptionalKt.orNull(directPermissions);
                    DirectPermissionsValue directPermissionsValue =
                            map != null ?
                                    new DirectPermissionsValue(otherUserPermission.getActions(), map) :
                                    null;

                    Operation[] operations = { data.filter, permissionOperation(directPermissionsValue) };
                    return QuadeNex.copy(data, null, null, new And(operations), null,
                            directPermissionsValue == null, 55);
                });

        // The Single becomes a one-item Observable, converted by RxUtils with the LATEST
        // backpressure strategy.
        return RxUtils.toObservableWithStrategy(loadSingle.toObservable(), BackpressureStrategy.LATEST);
    }

    /**
     * CONTACT uses the contact permissions attribute, LEAD and DEAL use the general permissions
     * attribute, and any other entity type throws NoWhenBranchMatchedException. The resulting
     * filter compares that attribute with a value that pairs the current user's permission with
     * the given direct permissions, which may be null.
     */
    public Operation permissionOperation(DirectPermissionsValue directPermissionsValue) {
        Operation o = null;
        Attribute permissionAttribute;
        switch (this.entityType) {
            case CONTACT:
                permissionAttribute = new Attribute(ContactPermissionsAttribute.ATTRIBUTE, null, 2, null);
                break;
            case LEAD:
            case DEAL:
                permissionAttribute = new Attribute(Permissions.ATTRIBUTE, null, 2, null);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Bundle bundle = this.fragment.requireArguments();
        Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");

        PermissionsHelper.PermissionPack permissionPack = PermissionsHelper.getPermissionPack(bundle);

        // Both switch branches yield one of these two attributes, so this requirement holds for
        // every entity type the switch accepts.
        Attribute attribute1 = new Attribute(Permissions.ATTRIBUTE, null, 2, null);
        Attribute attribute2 = new Attribute(ContactPermissionsAttribute.ATTRIBUTE, null, 2, null);
        if (!permissionAttribute.equals(attribute1) &&
                !permissionAttribute.equals(attribute2)) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        if (permissionPack != null) {
            o = new Filter(permissionAttribute, new Equals(new PermissionsMapValue(permissionPack.getCurrentUserPermission(), directPermissionsValue)));
        }

        // No permission pack in the arguments means no restriction: NoOp is returned instead of a
        // filter.
        return o != null ? o : NoOp.INSTANCE;
    }
}
