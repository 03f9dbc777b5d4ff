/*
 * Streams a lead's details, re-emitting whenever the lead's content URI reports a change.
 * loadLeadDetails emits once immediately, then moves to the secondary scheduler. There it queries
 * through LoadEnrollmentSteps, which receives the URI and this loader, whose public fields hold
 * the resolver, ORM, mode and resources. The result is then mapped by VisitNoteMapper built from
 * the caller's string. LeadDetails is the row shape MicroOrm fills from the first_name, last_name
 * and company_name columns.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import app.loaders.VisitNoteMapper;
import com.selratia.base.engage.LambdaAdapter;
import provider.UriRequest;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import io.reactivex.internal.operators.flowable.FlowableMap;

public final class LeadDetailsLoader {

    public final org.chalup.microorm.MicroOrm leadRepository;

    /**
     * All collaborators are public and final and set once by the constructor; LoadEnrollmentSteps
     * receives this loader and can read them.
     */
    public final UriRequest uriProvider;
    public final ContentResolver contentResolver;
    public final ContentChangeSource queryProvider;
    public final DataSourceProvider rxScheduler;
    public final EnrollmentMode mode;
    public final Resources resources;

    public LeadDetailsLoader(EnrollmentMode mode, Resources resources, ContentResolver contentResolver,
                      UriRequest uriProvider, org.chalup.microorm.MicroOrm leadRepository, ContentChangeSource queryProvider, DataSourceProvider rxScheduler) {
        super();
        this.mode = mode;
        this.resources = resources;
        this.contentResolver = contentResolver;
        this.uriProvider = uriProvider;
        this.leadRepository = leadRepository;
        this.queryProvider = queryProvider;
        this.rxScheduler = rxScheduler;
    }

    public final io.reactivex.Flowable loadLeadDetails(String str) {
        final UriRequest contentProviderFacade = uriProvider;
        Uri[] uris = new Uri[1];
        // The same URI is watched for changes and queried, so any change notified on it triggers a
        // reload.
        Uri uri = contentProviderFacade.toUri();
        uris[0] = uri;
        // startWith makes the first query run without waiting for a change. observeOn shifts only
        // downstream work, including the query, to the secondary scheduler.
        io.reactivex.Flowable flowable = queryProvider.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(rxScheduler.getSecondary(), false, io.reactivex.Flowable.bufferSize());
        LoadEnrollmentSteps loadEnrollmentSteps = new LoadEnrollmentSteps(uri, this);

        io.reactivex.Flowable flowable2 = flowable.map(new LambdaAdapter(loadEnrollmentSteps, 28));
        // The caller's string is captured by VisitNoteMapper variant 1, which is applied to each
        // query result.
        VisitNoteMapper visitNoteMapper = new VisitNoteMapper(str, 1);
        return flowable2.map(new LambdaAdapter(visitNoteMapper, 29));
    }

    public static final class LeadDetails {
        /**
         * MicroOrm binds each field to the cursor column named in its annotation.
         */
        @org.chalup.microorm.annotations.Column("first_name")
        private final String firstName;
        @org.chalup.microorm.annotations.Column("last_name")
        private final String lastName;
        @org.chalup.microorm.annotations.Column("company_name")
        private final String companyName;

        public LeadDetails(String firstName, String lastName, String companyName) {
            super();
            this.firstName = firstName;
            this.lastName = lastName;
            this.companyName = companyName;
        }

        public final String getCompanyName() {
            return companyName;
        }

        public final String getFirstName() {
            return firstName;
        }

        public final String getLastName() {
            return lastName;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            boolean flag = !(obj instanceof LeadDetails) ? false : true;
            if (!flag) return false;
            LeadDetails leaddetails = (LeadDetails) obj;
            String s = firstName;
            String s1 = leaddetails.firstName;
            flag = Intrinsics.areEqual(s, s1);
            if (!flag) return false;
            s = lastName;
            s1 = leaddetails.lastName;
            flag = Intrinsics.areEqual(s, s1);
            if (!flag) return false;
            s = companyName;
            s1 = leaddetails.companyName;
            flag = Intrinsics.areEqual(s, s1);
            if (!flag) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Every field must be non-null for hashing, even though equals compares them
            // null-safely.
            int result = firstName.hashCode();
            result = result * 31 + lastName.hashCode();
            result = result * 31 + companyName.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append("LeadDetails(firstName=").append(firstName).append(", lastName=").append(lastName).append(", companyName=");
            return stringbuilder.append(companyName).append(')').toString();
        }
    }

    /**
     * Each mode's ordinal mapped to the number the enrollment screen switches on: 1 for create, 2
     * for edit.
     */
    public static final class EnrollmentSwitchMaps {
        /**
         * Indexed by ordinal. Any constant not assigned below keeps the value 0, which matches
         * neither case.
         */
        public static final int[] $SwitchMap$com$selratia$base$engage$enrollment$EnrollmentMode;

        static {
            // Sized from values().length, so every ordinal of the enum is a valid index.
            int[] map = new int[EnrollmentMode.values().length];
            map[EnrollmentMode.CREATE.ordinal()] = 1;
            map[EnrollmentMode.EDIT.ordinal()] = 2;
            $SwitchMap$com$selratia$base$engage$enrollment$EnrollmentMode = map;
        }
    }
}
