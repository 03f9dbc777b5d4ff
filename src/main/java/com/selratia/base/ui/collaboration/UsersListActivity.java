/*
 * Launches a single-pane user picker screen whose content is a UsersPickerFragment. Callers
 * configure it through IntentBuilder, which writes extras and the data Uri into one Intent that
 * they then start themselves.
 */
package com.selratia.base.ui.collaboration;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;
import com.google.common.collect.Lists;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.participation.AppointmentInvitationsQuery;
import app.participation.UsersPickerFragment;

public final class UsersListActivity extends BaseSinglePaneActivity {
    public static final int defaultFlags = 0;

    public static final class IntentBuilder {
        /**
         * Every setter changes this one Intent, and the caller starts it after configuring.
         */
        public final Intent intent;

        public IntentBuilder(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.intent = new Intent(context, (Class<?>) UsersListActivity.class);
        }

        public final void setEmptyTitleResId(int resId) {
            this.intent.putExtra("empty_helper_title_res_id", resId);
        }

        /**
         * The users Uri becomes the Intent data. The EntityUriData and the error strategy go into
         * extras for the picker to read.
         */
        public final void setFetchParams(Uri uri, EntityUriData entityUriData, AppointmentInvitationsQuery appointmentInvitationsQuery) {
            Intrinsics.checkNotNullParameter(uri, "usersUri");
            Intrinsics.checkNotNullParameter(appointmentInvitationsQuery, "inversePermissionErrorStrategy");
            this.intent.putExtra("fetch_from_inverse_permissions", entityUriData).putExtra("inverse_permissions_error_strategy", appointmentInvitationsQuery).setData(uri);
        }

        public final void setUsersSections(ArrayList<UsersSection> arrayList) {
            // The list is copied into a new ArrayList before it is put in the Intent.
            this.intent.putParcelableArrayListExtra("users_sections", Lists.newArrayList(arrayList));
        }
    }

    public static final class IntentBuilderFactory {
        public static IntentBuilder create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new IntentBuilder(context);
        }
    }

    @Override
    public final Fragment createFragment() {
        return new UsersPickerFragment();
    }

    @Override
    public final String getScreenTitle() {
        // The title is the pick-owner string.
        String string = getString(R.string.title_pick_owner);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
