/*
 * Routes calls from several callback interfaces to one wrapped delegate whose real type depends on
 * an integer kind fixed at construction. It implements RxJava 1 Func1, RxJava 2 Consumer and
 * Function, Guava Function and RowChecker. accept, apply and call each switch on kind, cast the
 * delegate to the type that case expects, invoke it and cast the result. isAllowed ignores kind
 * and treats the delegate as a map of per-user direct permissions to decide deal actions for a
 * cursor row.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.database.Cursor;

import io.reactivex.functions.Consumer;
import com.selratia.base.gathering.StorerTask;
import com.selratia.base.notifications.system.ContactInfoMapper;
import com.selratia.base.notifications.system.DealInfoMapper;
import com.selratia.base.notifications.system.ReassignmentNotifier;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.PermissionsCursor.RowChecker;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.permissions.inverse.CacheStore;
import com.selratia.base.permissions.inverse.CacheStoreAlt;
import com.selratia.base.permissions.inverse.EntityPermissionsQueryFunction;
import com.selratia.base.permissions.inverse.ErrorHandler;
import com.selratia.base.permissions.inverse.InversePermissionsRepository;
import com.selratia.base.permissions.inverse.InverseQueryHandler;
import com.selratia.base.permissions.inverse.InverseQueryResult;
import com.selratia.base.permissions.inverse.ResponseParser;
import com.selratia.base.permissions.inverse.ResponseParserAlt;
import com.selratia.base.permissions.inverse.ResultMapper;
import com.selratia.base.permissions.inverse.ResultMapperAlt;
import com.selratia.base.permissions.inverse.UriOwnerResolver;
import com.selratia.base.provider.phonelookup.CachingPhoneNormalizer;
import com.selratia.base.provider.phonelookup.CursorFieldMapper;
import com.selratia.base.provider.phonelookup.PhoneNumbers;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.Optional;
import com.google.common.base.Function;

import rx.functions.Func1;
import rx.Observable;
import io.reactivex.Completable;
import io.reactivex.SingleSource;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import org.joda.time.Instant;
import kotlin.jvm.functions.Function1;

/** Forwards each call to the wrapped delegate, chosen by kind. */
public final class MultiFunctionAdapter implements Func1, Consumer, Function, io.reactivex.functions.Function, RowChecker {
    /**
     * Held as Object and cast on each call, so its real type must match what the chosen kind's
     * case expects; otherwise the call throws ClassCastException.
     */
    public final Object delegate;
    /**
     * Read only by the switches in accept, apply and call.
     */
    public final int kind;

    public MultiFunctionAdapter(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public void accept(Object obj) {
        // Kinds 16 and 21 both go to an ErrorHandler. Every kind not listed, not just one, falls
        // to the CacheStoreAlt branch.
        switch (this.kind) {
            case 12:
                ((StorerTask) this.delegate).invoke(obj);
                return;
            case 16:
                ((ErrorHandler) this.delegate).invoke(obj);
                return;
            case 20:
                ((CacheStore) this.delegate).invoke(obj);
                return;
            case 21:
                ((ErrorHandler) this.delegate).invoke(obj);
                return;
            default:
                ((CacheStoreAlt) this.delegate).invoke(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // One method satisfies both Guava Function and RxJava 2 Function because their apply
        // signatures coincide after erasure. Cases null-check either the argument (p0) or the
        // delegate ($tmp0) through Intrinsics, which throws when it is null. The result is cast to
        // the type each delegate yields.
        switch (this.kind) {
            case 11:
                StorerTask gatherer = (StorerTask) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Completable) gatherer.invoke(obj);
            case 13:
                ContactInfoMapper contactInfoMapper = (ContactInfoMapper) this.delegate;
                Intrinsics.checkNotNullParameter(contactInfoMapper, "$tmp0");
                return (ReassignmentNotifier.TaskableInfo) contactInfoMapper.invoke(obj);
            case 14:
                DealInfoMapper dealInfoMapper = (DealInfoMapper) this.delegate;
                Intrinsics.checkNotNullParameter(dealInfoMapper, "$tmp0");
                return (ReassignmentNotifier.TaskableInfo) dealInfoMapper.invoke(obj);
            case 17:
                ResultMapperAlt resultMapperAlt = (ResultMapperAlt) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (InverseQueryResult) resultMapperAlt.invoke(obj);
            case 18:
                Function1 inverseQueryFunction = (InverseQueryHandler) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) inverseQueryFunction.invoke(obj);
            case 19:
                ResponseParser responseParser = (ResponseParser) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (InversePermissionsRepository.LoadState) responseParser.invoke(obj);
            case 22:
                ResultMapper resultMapper = (ResultMapper) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (InverseQueryResult) resultMapper.invoke(obj);
            case 23:
                ResponseParserAlt responseParserAlt = (ResponseParserAlt) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (InversePermissionsRepository.LoadState) responseParserAlt.invoke(obj);
            case 25:
                EntityPermissionsQueryFunction entityPermissionsQueryFunction = (EntityPermissionsQueryFunction) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (io.reactivex.SingleSource) entityPermissionsQueryFunction.invoke(obj);
            case 26:
                UriOwnerResolver uriOwnerResolver = (UriOwnerResolver) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) uriOwnerResolver.invoke(obj);
            case 27:
                CursorFieldMapper cursorFieldMapper = (CursorFieldMapper) this.delegate;
                Intrinsics.checkNotNullParameter(cursorFieldMapper, "$tmp0");
                return (Long) cursorFieldMapper.invoke(obj);
            case 28:
                CursorFieldMapper cursorFieldMapper2 = (CursorFieldMapper) this.delegate;
                Intrinsics.checkNotNullParameter(cursorFieldMapper2, "$tmp0");
                return (Instant) cursorFieldMapper2.invoke(obj);
            default:
                // Every kind not matched above treats the delegate as a CachingPhoneNormalizer and
                // the argument as a String.
                return PhoneNumbers.normalizeOrEmpty((CachingPhoneNormalizer) this.delegate, (String) obj);
        }
    }

    @Override
    public boolean isAllowed(Cursor cursor, PermissionAction permissionAction) {
        // user_id is required: getClass on the boxed value throws NullPointerException when the
        // column is null. contact_owner_id may be null.
        Long nullableLong = CursorHelpers.getNullableLong(cursor, "user_id");
        nullableLong.getClass();
        Long nullableLong2 = CursorHelpers.getNullableLong(cursor, "contact_owner_id");
        // Here the delegate is a Map from user id to DirectPermission. A user with no entry gives
        // null, which denies every action below.
        Map map = (Map) this.delegate;
        DirectPermission directPermission = (DirectPermission) map.get(nullableLong);
        DirectPermission directPermission2 = (DirectPermission) map.get(nullableLong2);
        // Deleting and communicating also need update rights on the contact owner's sales accounts.
        switch (permissionAction) {
            // Example: user_id 5 mapped to a permission allowing DELETE on DEALS, and
            // contact_owner_id 9 mapped to one allowing UPDATE on SALES_ACCOUNTS, returns true. A
            // null contact_owner_id returns false regardless.
            case DELETE:
                return nullableLong2 != null && directPermission != null
                        && directPermission.can(PermissionAction.DELETE, PermissionItemType.DEALS)
                        && directPermission2 != null
                        && directPermission2.can(PermissionAction.UPDATE, PermissionItemType.SALES_ACCOUNTS);
            case COMMUNICATION:
                return nullableLong2 != null && directPermission != null
                        && directPermission.can(PermissionAction.UPDATE, PermissionItemType.DEALS)
                        && directPermission2 != null
                        && directPermission2.can(PermissionAction.UPDATE, PermissionItemType.SALES_ACCOUNTS);
            // Every other action needs only the row user's permission for that same action on
            // DEALS; the contact owner is not consulted.
            default:
                return directPermission != null && directPermission.can(permissionAction, PermissionItemType.DEALS);
        }
    }

    @Override
    public Object call(Object obj) {
        // This is the RxJava 1 Func1 entry point. Each case invokes the delegate and casts the
        // result to List or Observable, so a delegate returning another type throws
        // ClassCastException. Only kind 4 null-checks the delegate first.
        switch (this.kind) {
            case 0:
                return (List) ((Function1) this.delegate).invoke(obj);
            case 1:
                return (List) ((SelectedItemsWithCountsMapper) this.delegate).invoke(obj);
            case 2:
                return (List) ((MultiSelectFilterUiPartsMapper) this.delegate).invoke(obj);
            case 3:
                return (Observable) ((UriFilterMapper) this.delegate).invoke(obj);
            case 4:
                UserItemsMapper filterQueryBuilder = (UserItemsMapper) this.delegate;
                Intrinsics.checkNotNullParameter(filterQueryBuilder, "$tmp0");
                return (List) filterQueryBuilder.invoke(obj);
            case 5:
                return (List) ((Function1) this.delegate).invoke(obj);
            case 6:
                return (List) ((Function1) this.delegate).invoke(obj);
            case 7:
                return (List) ((PhoneNumberOptionSelector) this.delegate).invoke(obj);
            case 8:
                return (List) ((Function1) this.delegate).invoke(obj);
            case 9:
                return (Observable) ((Function1) this.delegate).invoke(obj);
            default:
                return (List) ((Function1) this.delegate).invoke(obj);
        }
    }
}
