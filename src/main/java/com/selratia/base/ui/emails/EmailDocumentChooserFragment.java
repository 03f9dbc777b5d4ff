/*
 * Lets the user pick documents attached to the given contacts and leads, and to the deals of those
 * contacts. When contact ids are present, loader 1 (DealIdsLoaderCallbacks) first queries the ids
 * of deals whose deal_account_id is among them and then starts loader 0. Otherwise loader 0 starts
 * at once, but only when lead ids are present. Loader 0 queries attachments matching any of the id
 * sets and feeds the cursor to DocumentsAdapter. In the multiple-pick action the list is in
 * multiple choice inside an action mode whose title shows the checked count, and ending that mode
 * returns the checked row ids as the activity result.
 */
package com.selratia.base.ui.emails;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.util.ArgumentsIntentFragment;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.selratia.base.util.ResultFunction;
import com.selratia.base.util.RowListFunction;

import cursors.ColumnReader;
import app.document.AttachableType;
import loaders.CursorQueryLoader;
import loaders.QueryLoader;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Collections;

public class EmailDocumentChooserFragment extends ArgumentsIntentFragment implements LoaderManager.LoaderCallbacks {
    /**
     * Shared transform applied to the deal-id loader in DealIdsLoaderCallbacks.
     */
    public static final MappingFunction retryPolicy = new MappingFunction(6);
    public DocumentsAdapter adapter;
    /**
     * The id strings come from intent extras and are split on commas by toIdList. dealIds is
     * filled later from the result of loader 1.
     */
    public String contactIds;
    public EmptyViewController emptyView;
    public String leadIds;
    public ActionMode actionMode;
    /**
     * True between the creation and the destruction of the action mode, so invalidate is called
     * only while the mode is live.
     */
    public boolean inActionMode;
    public String dealIds;
    public String action;
    /**
     * Drives the contextual bar used for multiple picking. It has no menu items of its own, so
     * item clicks are not handled.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            return false;
        }

        @Override
        public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            EmailDocumentChooserFragment.this.inActionMode = true;
            return true;
        }

        // Closing the bar confirms the pick. The ids of all checked rows, taken from
        // DocumentsAdapter.getItemId, go back as picked_ids_extra with RESULT_OK, and the activity
        // finishes.
        @Override
        public final void onDestroyActionMode(ActionMode actionMode) {
            EmailDocumentChooserFragment.this.inActionMode = false;
            Activity activity = EmailDocumentChooserFragment.this.getActivity();
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent.putExtra("picked_ids_extra", EmailDocumentChooserFragment.this.getListView().getCheckedItemIds()));
            activity.finish();
        }

        // Runs on each invalidate, so the title tracks the checked rows; with three checked rows
        // the format argument is 3.
        @Override
        public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            EmailDocumentChooserFragment emailDocumentChooserFragment = EmailDocumentChooserFragment.this;
            int i2 = R.string.email_document_chooser_cab_title;
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(EmailDocumentChooserFragment.this.getListView().getCheckedItemIds().length);
            actionMode.setTitle(emailDocumentChooserFragment.getString(i2, objArr));
            return true;
        }
    };

    /**
     * Only loader 0 delivers cursors here, because loader 1 reports to DealIdsLoaderCallbacks.
     */
    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        switch (loader.getId()) {
            case 0:
                this.adapter.swapCursor(cursor);
                this.emptyView.setLoading(false);
                // When the bar is up, the title count is recomputed against the new data.
                if (this.actionMode != null && this.inActionMode) {
                    this.actionMode.invalidate();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Clears the adapter so it drops its reference to the cursor being released.
     */
    @Override
    public final void onLoaderReset(Loader loader) {
        switch (loader.getId()) {
            case 0:
                this.adapter.swapCursor(null);
                return;
            default:
                return;
        }
    }

    /**
     * ListView has already toggled the row's checked state at this point, so invalidating
     * refreshes the count in the title.
     */
    @Override
    public final void onListItemClick(ListView listView, View view, int i, long j) {
        if (this.inActionMode) {
            this.actionMode.invalidate();
        }
    }

    /**
     * Runs after onViewCreated, so emptyView exists before onCreateLoader uses it. When both id
     * extras are empty, no loader starts.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The inflater must be set here because DocumentsAdapter doesn't create one.
        DocumentsAdapter documentsAdapter = new DocumentsAdapter(activity, 0);
        documentsAdapter.inflater = LayoutInflater.from(activity);
        this.adapter = documentsAdapter;
        setListAdapter(documentsAdapter);
        if (!TextUtils.isEmpty(this.contactIds)) {
            // Deal ids of the contacts are resolved first, then the attachments loader is started.
            getLoaderManager().initLoader(1, null, new DealIdsLoaderCallbacks());
        } else if (!TextUtils.isEmpty(this.leadIds)) {
            getLoaderManager().initLoader(0, null, this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read back as an Intent, and its action decides multiple-pick mode in
        // onViewCreated.
        Intent intent = BaseActivity.argumentsToIntent(getArguments());
        this.action = intent.getAction();
        this.contactIds = intent.getStringExtra("extra_contacts_ids");
        this.leadIds = intent.getStringExtra("extra_leads_ids");
    }

    /**
     * Builds the attachment query for loader 0. Any other id throws IllegalArgumentException,
     * because loader 1 is created by DealIdsLoaderCallbacks.
     */
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        switch (id) {
            case 0:
                this.emptyView.setLoading(true);
                Uri uri = ProviderContract.AttachmentUris.CONTENT_URI;
                ArrayList notificationUris = new ArrayList<>();
                SelectionBuilder selection = new SelectionBuilder();
                ProjectionBuilder projection = new ProjectionBuilder();
                // There is one clause per id set, and an empty set gives null, which skipNulls
                // drops. Example: contacts "5, 7", no leads and deals "12" give (attachable_id IN
                // (5,7) AND attachable_type = the contact type) OR (attachable_id IN (12) AND
                // attachable_type = the deal type).
                String[] selections = {buildAttachableSelection(this.contactIds, AttachableType.CONTACT), buildAttachableSelection(this.leadIds, AttachableType.LEAD), buildAttachableSelection(this.dealIds, AttachableType.DEAL)};
                Joiner joiner = Joiner.on(" OR ");
                selection.where(joiner.skipNulls().join(Lists.newArrayList(selections)));
                FragmentActivity activity = getActivity();
                // Ordering by attachable_type and then attachable_name keeps the rows of one
                // attachable together, newest first, matching the adapter's sections over
                // attachable_name.
                return new CursorQueryLoader<>(activity,
                        new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), "attachable_type, attachable_name, created_at DESC", 9),
                        ImmutableList.copyOf(notificationUris), new ResultFunction(com.google.common.base.Functions.identity()));
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    /**
     * The empty view is set up here, before any loader can mark it loading. For multiple picking
     * the action mode starts right away, so the bar shows before any row is checked.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.emptyView = new EmptyViewController(getActivity(), view, Integer.valueOf(R.drawable.ic_material_folder_72dp), R.string.empty_title_document_repository, 0);
        if ("intent.action.PICK_MULTIPLE".equals(this.action)) {
            getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            this.actionMode = getActivity().startActionMode(this.actionModeCallback);
        }
    }

    /**
     * Returns one parenthesized clause for the given type, or null for empty ids so that the
     * caller can skip it. The type name is quoted with sqlEscapeString.
     */
    public static String buildAttachableSelection(String ids, AttachableType type) {
        if (TextUtils.isEmpty(ids)) {
            return null;
        }
        return "(attachable_id IN (" + toIdList(ids) + ") AND attachable_type = " + DatabaseUtils.sqlEscapeString(type.apiName()) + ")";
    }

    /**
     * Rebuilds a comma list from the tokens that parse as longs, so only numbers are written into
     * the SQL text. Example: "3, x,10" becomes "3,10", and null or no valid token gives an empty
     * string.
     */
    private static String toIdList(String ids) {
        StringBuilder builder = new StringBuilder();
        if (ids == null) {
            return "";
        }
        for (String token : ids.split(",")) {
            String trimmed = token.trim();
            try {
                long id = Long.parseLong(trimmed);
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(id);
            } catch (NumberFormatException e) {
                // Entries that are not numeric ids are skipped.
            }
        }
        return builder.toString();
    }

    /**
     * Runs loader 1 for the contact ids and then starts loader 0, so attachments of the contacts'
     * deals join the query.
     */
    public final class DealIdsLoaderCallbacks implements LoaderManager.LoaderCallbacks {
        @Override
        public final void onLoadFinished(Loader loader, Object result) {
            // Stored before loader 0 starts because onCreateLoader reads it. toIdList later drops
            // any entries that don't parse as longs.
            EmailDocumentChooserFragment.this.dealIds = (String) result;
            EmailDocumentChooserFragment.this.getLoaderManager().initLoader(0, null, EmailDocumentChooserFragment.this);
        }

        @Override
        public final void onLoaderReset(Loader loader) {
        }

        /**
         * Selects only the id column of deals whose deal_account_id is one of the contact ids. The
         * row list is passed through retryPolicy before the loader is built.
         */
        @Override
        public final Loader<String> onCreateLoader(int id, Bundle args) {
            Uri uri = ProviderContract.DealUris.CONTENT_URI;
            ArrayList notificationUris = new ArrayList<>();
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            String[] columns = {"id"};
            Collections.addAll(projection.columns, columns);
            selection.where("deal_account_id IN (" + toIdList(EmailDocumentChooserFragment.this.contactIds) + ")");
            ColumnReader idReader = new ColumnReader("id", 2);
            return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9),
                    ImmutableList.copyOf(notificationUris), new RowListFunction(idReader)).transform(EmailDocumentChooserFragment.retryPolicy).build(EmailDocumentChooserFragment.this.getActivity());
        }
    }
}
