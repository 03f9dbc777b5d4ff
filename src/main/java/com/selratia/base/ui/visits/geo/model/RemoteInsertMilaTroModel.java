/*
 * Produces the starting insert state for a visit on an entity known from the server, taking
 * everything except the user from the RemoteInsert argument. The current user stream is moved to
 * the Android main thread and mapped to the user's name. RemoteInfoMapper then turns each name
 * into an InsertMilaTroDataLoaded, using createRemoteEntityInfo for the lead or contact and the
 * argument's coordinates for the address. When there is no user, the state is null.
 */
package com.selratia.base.ui.visits.geo.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.visits.geo.FunctionAdapter;

import animation.listeners.MiscUtils;

import rx.Observable;

import com.selratia.base.api.model.User;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.CursorHelpers;

import java.math.BigDecimal;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import optional.Optional;

import rx.android.schedulers.AndroidSchedulers;

import rx.internal.util.RxRingBuffer;


import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

public final class RemoteInsertMilaTroModel implements RemoteInsertDataFetcher {
    @Override
    public final Observable<MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded> loadRemoteInsert(final MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert arg) {
        Intrinsics.checkNotNullParameter(arg, "arg");

        // observeOn uses RxRingBuffer.SIZE as its buffer, so the mapping steps that follow run on
        // the main thread.
        Observable userObservable = CachedValues.currentUser.observe().observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE).map(new FunctionAdapter(RemoteValueExtractor.instance, 7));

        // A new RemoteInfoMapper captures this argument, and the mapping runs again for each user
        // emission.
        return userObservable.map(new FunctionAdapter(new RemoteInfoMapper(arg), 8));
    }

    public static final class RemoteValueExtractor extends Lambda implements Function1 {

        public static final RemoteValueExtractor instance = new RemoteValueExtractor(1);

        public RemoteValueExtractor(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object obj) {
            // Unwraps the Optional; an absent user maps to a null name.
            User user = (User) ((Optional) obj).orNull();
            return user != null ? user.name : null;
        }
    }

    /**
     * Not static, because it calls createRemoteEntityInfo on the enclosing model.
     */
    final class RemoteInfoMapper extends Lambda implements Function1 {

        private final MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert insert;

        RemoteInfoMapper(MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert insert) {
            super(1);
            this.insert = insert;
        }

        @Override
        public final Object invoke(Object obj) {
            String userName = (String) obj;
            // Without a user name no state is built and null is emitted.
            if (userName != null) {
                MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo remoteEntityInfo = insert.getRemoteEntityInfo();

                // Entity details are built solely from the argument's RemoteEntityInfo.
                MilaTroMvp.Model.ModelState.RelatedEntityInfo relatedEntityInfo = RemoteInsertMilaTroModel.this.createRemoteEntityInfo(remoteEntityInfo);

                MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo remoteEntityInfo2 = insert.getRemoteEntityInfo();
                // BigDecimal.valueOf uses the double's shortest decimal form, so a latitude of
                // 52.52 becomes exactly 52.52 rather than its full binary expansion.
                BigDecimal latitude = BigDecimal.valueOf(remoteEntityInfo2.getCoordinates().latitude);
                Intrinsics.checkNotNullExpressionValue(latitude, "valueOf(...)");
                BigDecimal longitude = BigDecimal.valueOf(remoteEntityInfo2.getCoordinates().longitude);
                Intrinsics.checkNotNullExpressionValue(longitude, "valueOf(...)");
                // The address holds only coordinates; its first two fields are null.
                MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.RelatedEntityAddress relatedEntityAddress = new MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.RelatedEntityAddress(null, null, latitude, longitude);

                // Only the user name, entity and address are filled; the other fields start null
                // or false.
                return new MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded(userName, relatedEntityInfo, relatedEntityAddress, null, null, null, false, false);

            }
            return null;
        }
    }

    /**
     * Converts the argument's remote lead or contact into RelatedEntityInfo; any other subtype
     * throws NoWhenBranchMatchedException.
     */
    MilaTroMvp.Model.ModelState.RelatedEntityInfo createRemoteEntityInfo(MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo remote) {
        String information;
        if (remote instanceof MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteLead) {
            MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteLead lead = (MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteLead) remote;
            // Joins the non-blank title and company name with ", "
            String[] parts = new String[2];
            parts[0] = lead.getTitle();
            parts[1] = lead.getCompanyName();
            Iterable iterable = (Iterable) CollectionsKt.listOf(parts);
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object part : iterable) {
                String value;
                // Null parts become empty strings so that the blank filter below drops them. With
                // title "Sales Lead" and company "Acme" the result is "Sales Lead, Acme"; with
                // only a company it is just "Acme".
                if (part == null || (value = part.toString()) == null) {
                    value = "";
                }
                list.add(value);
            }
            ArrayList nonBlank = new ArrayList<>();
            for (Object part : list) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlank.add(part);
                }
            }
            // joinToString with limit -1 never truncates. If both parts are blank, the joined
            // empty string goes through CursorHelpers.emptyToNull.
            information = CursorHelpers.emptyToNull(CollectionsKt.joinToString(nonBlank, ", ", "", "", -1, "...", null));

            // The HybridId is built from the lead's server id, and the display name comes from
            // MiscUtils.replaceOrFallback over first name, last name and company name.
            return new MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo(new HybridId(null, lead.getServerId(), 1, null), MiscUtils.replaceOrFallback(lead.getFirstName(), lead.getLastName(), lead.getCompanyName()), information, lead.getOwnerId());
        }
        if (!(remote instanceof MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteContact)) {
            throw new NoWhenBranchMatchedException();
        }
        MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteContact contact = (MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteContact) remote;
        // Contacts need no joining: name, organisation flag, title, company and owner are passed
        // through as they are.
        return new MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo(new HybridId(null, contact.getServerId(), 1, null), contact.getName(), contact.isOrganisation(), contact.getTitle(), contact.getCompanyName(), contact.getOwnerId());
    }
}
