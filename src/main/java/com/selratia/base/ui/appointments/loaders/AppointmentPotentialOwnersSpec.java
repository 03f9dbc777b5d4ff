/*
 * Describes which users may own an appointment as an ordered list of UsersFilter values that can
 * travel inside a Parcel. Specs come either from a single users URI or, through
 * OwnersFilterFactory, from an appointment's invitations and linked context items. intersect
 * combines two specs by concatenating their filter lists, and equality and hashing depend only on
 * that list, order included.
 */
package com.selratia.base.ui.appointments.loaders;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import appointments.InvitableType;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class AppointmentPotentialOwnersSpec implements Parcelable {

    private final List<UsersFilter> filters;

    public AppointmentPotentialOwnersSpec(List<? extends UsersFilter> filters) {
        // Keeps the caller's list as given, with no copy, so later changes to that list show up in
        // this spec.
        this.filters = (List<UsersFilter>) filters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout is the filter count followed by each filter; writeParcelable also records
        // each filter's class name so the matching subclass CREATOR can rebuild it.
        dest.writeInt(filters.size());
        for (UsersFilter filter : filters) {
            dest.writeParcelable(filter, flags);
        }
    }

    public static final Creator<AppointmentPotentialOwnersSpec> CREATOR = new Creator<AppointmentPotentialOwnersSpec>() {
        @Override
        public AppointmentPotentialOwnersSpec createFromParcel(Parcel source) {
            int filtersCount = source.readInt();
            ArrayList<UsersFilter> filters = new ArrayList<>(filtersCount);
            for (int i = 0; i != filtersCount; ++i) {
                // Uses this class's loader to resolve the UsersFilter subclasses named in the
                // parcel; reads must mirror writeToParcel's order exactly.
                filters.add(source.readParcelable(AppointmentPotentialOwnersSpec.class.getClassLoader()));
            }
            return new AppointmentPotentialOwnersSpec(filters);
        }

        @Override
        public AppointmentPotentialOwnersSpec[] newArray(int size) {
            return new AppointmentPotentialOwnersSpec[size];
        }
    };

    /**
     * buildFilters is static, so this instance is not needed to call it.
     */
    public static final OwnersFilterFactory Companion = new OwnersFilterFactory();

    public static final AppointmentPotentialOwnersSpec create(final Uri usersUri) {
        Intrinsics.checkNotNullParameter(usersUri, "usersUri");
        return new AppointmentPotentialOwnersSpec(CollectionsKt.listOf(new UsersFilter.UsersFromUri(usersUri)));
    }

    public static final AppointmentPotentialOwnersSpec create(final Iterable<? extends Invitation> invitations, final Iterable<? extends ContextItem> contextItems, final boolean dealsReassign) {
        return OwnersFilterFactory.buildFilters(invitations, contextItems, dealsReassign);
    }

    @Override
    public int hashCode() {
        return filters.hashCode();
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppointmentPotentialOwnersSpec)) {
            return false;
        }
        final AppointmentPotentialOwnersSpec that = (AppointmentPotentialOwnersSpec) other;
        if (!Intrinsics.areEqual(filters, that.filters)) {
            return false;
        }
        return true;
    }

    public final List<UsersFilter> getFilters() {
        return filters;
    }

    public final AppointmentPotentialOwnersSpec intersect(final AppointmentPotentialOwnersSpec spec) {
        Intrinsics.checkNotNullParameter(spec, "spec");
        // Result holds this spec's filters followed by the argument's, with no removal of repeats;
        // for example [A] intersected with [A, B] gives [A, A, B].
        return new AppointmentPotentialOwnersSpec(CollectionsKt.plus((Collection) this.filters, (Iterable) spec.filters));
    }

    @Override
    public String toString() {
        return "AppointmentPotentialOwnersSpec(filters=" + filters + ')';
    }

    public static final class OwnersFilterFactory {

        /**
         * Builds the filter list from invitations and context items; for example a lead 5, a
         * contact 7, a second lead 5 and a deal 3 with dealsReassign true give [invitee filter
         * with leads {5} and contacts {7}, reassign filter with deals {3}].
         */
        public static AppointmentPotentialOwnersSpec buildFilters(Iterable<? extends Invitation> invitations, final Iterable<? extends ContextItem> contextItems, boolean dealsReassign) {
            Intrinsics.checkNotNullParameter(invitations, "invitations");
            Intrinsics.checkNotNullParameter(contextItems, "contextItems");

            final ArrayList<UsersFilter> filters = new ArrayList<>();
            final List<InvitableType> keyedInviteeTypes = CollectionsKt.listOf(InvitableType.LEAD, InvitableType.CONTACT);
            // Capacity is the size of keyedInviteeTypes, here 2.
            final List<Set<Long>> invitees = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keyedInviteeTypes, 10));
            for (final InvitableType invitableType : keyedInviteeTypes) {
                // A local class capturing the loop's invitableType, so each pass gets a matcher
                // for its own type.
                final class InvitableTypeMatcher extends Lambda implements Function1 {
                    public InvitableTypeMatcher() {
                        super(1);
                    }

                    public final boolean invoke(final Invitation invitation) {
                        Intrinsics.checkNotNullParameter(invitation, "it");
                        return invitation.getInvitableType() == invitableType;
                    }

                    @Override
                    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
                        return invoke((Invitation) obj);
                    }
                }

                // Filters invitations to this type, maps each to the numeric id at the end of its
                // entity URI and collects them into a set, so repeated ids collapse; invitations
                // are walked once per type, so the Iterable must be re-iterable.
                invitees.add(SequencesKt.toSet(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(invitations), new InvitableTypeMatcher()), InviteeIdSelector.INSTANCE)));
            }
            // Indices follow the order of keyedInviteeTypes: leads first, then contacts.
            final Set<Long> leadsIds = invitees.get(0);
            // With no lead or contact invitations, no invitee filter is added, even if other
            // invitation types are present.
            final Set<Long> contactsIds = invitees.get(1);
            if (!leadsIds.isEmpty() || !contactsIds.isEmpty()) {
                filters.add(new UsersFilter.UsersWithUpdateAccessToInvitees(leadsIds, contactsIds));
            }

            // Context items become deal ids, and dealsReassign picks which deal filter wraps them.
            if (CollectionsKt.any(contextItems)) {
                final Set<Long> dealsIds = SequencesKt.toSet(SequencesKt.map(CollectionsKt.asSequence(contextItems), ContextItemIdSelector.INSTANCE));
                filters.add(dealsReassign ?
                        new UsersFilter.UsersThatDealsCanBeReassignedTo(dealsIds)
                        :
                        new UsersFilter.UsersWithUpdateAccessToDeals(dealsIds)
                );
            }

            // Collections are tested with isEmpty so nothing is consumed; other Iterables are
            // checked with a fresh iterator.
            if ((invitations instanceof Collection ? ((Collection) invitations).isEmpty() : !invitations.iterator().hasNext())
                    && (contextItems instanceof Collection ? ((Collection) contextItems).isEmpty() : !contextItems.iterator().hasNext())) {
                // The current-user filter is added only when both inputs are empty; if the
                // invitations hold only types other than lead and contact and there are no context
                // items, the returned spec has no filters.
                filters.add(UsersFilter.UsersWithUpdateAccessCurrentUserItems.INSTANCE);
            }

            return new AppointmentPotentialOwnersSpec(filters);
        }

    }

}
