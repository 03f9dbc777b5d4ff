/*
 * Starts the email demo for the signed-in user. The fragment runs a loader that searches for the
 * user's demo contact by first name, a last name built from the user's name, the demo address and
 * a zero deleted flag. If a contact id is found, it opens that contact's communication screen and
 * then a compose screen, both marked with email_demo_extra, and finishes. If none is found, it
 * inserts such a contact through an AsyncQueryHandler.
 */
package com.selratia.base.ui.emails.setup;

import app.adapters.DispatchFunction;

import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selratia.base.R;
import com.selratia.base.files.DocumentIntents;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.emails.ComposeEmailActivity;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.SessionPreferences;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import app.email.EmailDemo;

import java.util.ArrayList;
import java.util.Collections;

import loaders.QueryLoader;

import optional.Optional;

import account.QueryParams;

import cursors.SortOrder;

import query.ProjectionBuilder;
import query.SelectionBuilder;

public class PrepareEmailDemoActivity extends BaseSinglePaneActivity
{
    @Override
    public final Fragment createFragment() {
        return new PrepareEmailDemoFragment();
    }

    public static class PrepareEmailDemoFragment extends IntentFragment {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.prepare_email_demo_activity, container, false);
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Uses loader id 0, the same id that onLoadFinished destroys once a contact is found.
            getLoaderManager().initLoader(0, null, new ContactLoaderCallbacks());
        }

        public static final class InsertHandler extends AsyncQueryHandler {
            /**
             * Kept so that the insert branch can read string resources through it; the resolver
             * comes from the application context, not the activity.
             */
            public final FragmentActivity activity;

            public InsertHandler(FragmentActivity activity) {
                super(activity.getApplicationContext().getContentResolver());
                this.activity = activity;
            }
        }

        public final class ContactLoaderCallbacks implements LoaderManager.LoaderCallbacks<Optional<Long>> {

            // Looks up the demo contact of the current user
            @Override
            public Loader<Optional<Long>> onCreateLoader(int id, Bundle args) {
                final SelectionBuilder selection = new SelectionBuilder();
                final ProjectionBuilder projection = new ProjectionBuilder();
                // Only the _id column is read, since the loader's result is just the contact id.
                Collections.addAll(projection.columns, "_id");
                selection.where("first_name= ?", new String[]{getActivity().getString(R.string.test_contact_first_name)});
                SessionPreferences.Provider.get();
                // The last name is a format string filled with the current user's name, so the
                // search matches only this user's demo contact; the insert branch builds the same
                // value.
                selection.where("last_name= ?", new String[]{getActivity().getString(R.string.test_contact_last_name, SessionPreferences.getCurrentUserName())});
                selection.where("email= ?", new String[]{EmailDemo.demoAddress()});
                // A soft-deleted demo contact is not reused; the search misses it and a new
                // contact is inserted instead.
                selection.where("deleted_flag= 0");
                final SortOrder sortOrder = new SortOrder("_id", 2);
                QueryParams p = new QueryParams(ProviderContract.ContactUris.CONTENT_URI, projection.build(), selection.getSelection(),
                        selection.getSelectionArgs(), "created_at DESC", 9);
                return new QueryLoader<>(p, ImmutableList.copyOf(new ArrayList<>()), new RowListFunction(sortOrder)).map(new DispatchFunction(12)).toLoader(getActivity());
            }

            @Override
            public void onLoadFinished(Loader<Optional<Long>> loader, Optional<Long> contactOpt) {
                if (contactOpt.isPresent()) {
                    // The contact screen is started first and the composer second, so the composer
                    // opens on top of it.
                    final Intent intent = DocumentIntents.communicationIntent(new HybridUri(new HybridId(contactOpt.get(), null), SearchableDataType.CONTACT)).putExtra("email_demo_extra", true);
                    startActivity(intent);
                    // setClass names ComposeEmailActivity explicitly on the intent that
                    // createIntent returns.
                    startActivity(ComposeEmailActivity.createIntent(getActivity(), "mailto:").setClass(getActivity(), ComposeEmailActivity.class).putExtra("email_demo_extra", true));
                    // Destroyed before finishing so that a later delivery cannot launch both
                    // screens again.
                    getLoaderManager().destroyLoader(0);
                    getActivity().finish();
                } else {
                    final InsertHandler insertHandler = new InsertHandler(getActivity());
                    final ContentValues cv = new ContentValues();
                    final String firstName = insertHandler.activity.getString(R.string.test_contact_first_name);
                    SessionPreferences.Provider.get();
                    final String lastName = insertHandler.activity.getString(R.string.test_contact_last_name, SessionPreferences.getCurrentUserName());
                    SessionPreferences.Provider.get();
                    final long userId = SessionPreferences.getCurrentUserId();
                    cv.put("first_name", firstName);
                    cv.put("last_name", lastName);
                    // The display name is the two parts joined by one space.
                    cv.put("name", firstName + " " + lastName);
                    // Stored as a person, not an organisation, owned by the current user and
                    // carrying the demo address that the search looks for.
                    cv.put("is_organisation", false);
                    cv.put("user_id", userId);
                    cv.put("email", EmailDemo.demoAddress());
                    // Token 0 and a null cookie; AsyncQueryHandler runs the insert off the main
                    // thread, so this method returns without waiting for it.
                    insertHandler.startInsert(0, null, ProviderContract.ContactUris.INSERT_URI, cv);
                }
            }

            @Override
            public void onLoaderReset(Loader<Optional<Long>> loader) {
            }
        }
    }
}
