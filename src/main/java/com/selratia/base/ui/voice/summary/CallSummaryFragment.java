/*
 * Lets the user edit one call's summary in two phases. onViewCreated binds the views, wires the
 * click, touch, focus and mention handlers, and starts the call-row loader plus a separate
 * recording loader. When the call row arrives, its callable is recorded and the callable-matches
 * loader starts; its list feeds the spinner or the single-callable section. Picks from the
 * outcome, deal and mention pickers come back through onActivityResult and mark the screen edited.
 * Save writes the selection back through the content resolver, inserts the deal associations and
 * finishes the activity.
 */
package com.selratia.base.ui.voice.summary;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import analytics.Analytics;
import app.analytics.GatheringReporter;
import app.reactive.DataSourceProvider;
import app.calllog.CallableItem;
import app.filter2.FocusChangeHandler;
import app.notes.mentions.MentionsFuxCallbacks;
import butterknife.Unbinder;
import callsummary.ActivityContentHolder;
import callsummary.ActivityInteractionsHolder;
import callsummary.CallOutcomeData;
import callsummary.CallRecordingLoaderCallbacks;
import callsummary.CallSummaryClickListener;
import callsummary.CallSummaryMentionListener;
import callsummary.CallSummaryPredicate;
import callsummary.CallSummaryTouchListener;
import callsummary.HiltCallSummaryFragmentBase;
import callsummary.ResourcesHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.collect.Iterables;
import com.selratia.base.R;
import com.selratia.base.api.model.CallAssociation;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.ui.emails.CheckedChangeListener;
import com.selratia.base.ui.mentions.MentionsEditText;
import com.selratia.base.ui.mentions.RichTextEditorToolbar;
import com.selratia.base.ui.voice.CallRecordingViewController;
import com.selratia.base.ui.voice.CallableMatchesLoader;
import com.selratia.base.util.AvailabilityCheck;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import mentions.MentionData;

/**
 * Summary of one call, identified by the data URI of the intent rebuilt from the fragment
 * arguments: the callable it belongs to (one, or a choice among the matched ones), its deals, its
 * outcome, its notes with mentions and, when there is one, its recording.
 */
public class CallSummaryFragment extends HiltCallSummaryFragmentBase
        implements AvailabilityCheck, LoaderManager.LoaderCallbacks {
    // Request codes the click and mention listeners start their pickers with.
    public static final int REQUEST_OUTCOME = 0;
    public static final int REQUEST_ASSOCIATIONS = 1;
    public static final int REQUEST_MENTION = 10;

    /**
     * Loader ids that onCreateLoader and onLoadFinished use to tell the call row from the matches.
     * RECORDING_LOADER is started with its own callbacks, so it never reaches this class's
     * onCreateLoader.
     */
    private static final int CALL_INFO_LOADER = 1;
    private static final int CALLABLE_MATCHES_LOADER = 2;
    private static final int RECORDING_LOADER = 3;

    public GatheringReporter eventTracker;
    public MentionsFuxCallbacks mentionsFuxController;
    public Analytics navigator;
    public ActivityContentHolder summaryActions;
    public ResourcesHolder summaryResources;
    public DataSourceProvider schedulers;
    /** The call's repository that the fragment component builds. */
    public CallRepository repositoryLoader;
    public ActivityInteractionsHolder summaryNavigator;

    // Bound by CallSummaryFragment_ViewBinding.
    public View singleCallableSection;
    public TextView callableTitle;
    public TextView viewCallableTypeButton;
    public TextView callableSubtitle;
    public ImageView callableTypeIndicator;
    public View callAssociationsSection;
    public TextView callAssociationsButton;
    public TextView callOutcome;
    public MentionsEditText callSummary;
    public View callRecordingLayout;
    public SwitchCompat callRecordingSwitch;
    public Spinner callablesSpinner;

    public Unbinder unbinder;
    public AppBarLayout appBarLayout;
    public CallRecordingViewController callRecordingController;
    /** Follows the recording switch; the recording loader restores the switch from it. */
    public boolean sectionsExpanded;

    /** The call's callable as stored in the call row. */
    public CallableInfo callInfo;
    /** The callable the call had when the screen first loaded it. */
    public String originalCallableType;
    public Long originalCallableId;
    /**
     * Replaced with a copy on each matches load. The spinner's positions index straight into this
     * list.
     */
    public List<CallableItem> callables = new ArrayList<>();
    /**
     * Null until a matches load binds one. While it is null, save leaves the stored callable
     * untouched and isAvailable ignores the callable.
     */
    public CallableItem selectedCallable;
    /**
     * Null means no outcome. Save then writes a null outcome_id, clearing any outcome stored
     * before.
     */
    public CallOutcomeData selectedOutcome;
    /** Deal ids picked for the call; handed to the picker as the already picked ones. */
    public final DealIds dealIdsKey = new DealIds();
    /**
     * Set by each accepted pick in onActivityResult and never reset here, so once set, isAvailable
     * stays true.
     */
    public boolean edited;

    public final GatheringReporter getInteractions() {
        return eventTracker;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the Save item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit, menu);
    }

    /**
     * Save stores the call as logged, with the picked callable, outcome and typed summary, for the
     * next sync; the calls route turns their local ids into server ids (CallsHandler).
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item other than Save goes to the default handling.
        if (item.getItemId() != R.id.menu_save) {
            return super.onOptionsItemSelected(item);
        }
        // The builder starts from the call's own data uri. Each resolve flag below is appended
        // only together with the value it belongs to.
        Uri.Builder uri = intent.getData().buildUpon();
        ContentValues values = new ContentValues();
        values.put("logged", true);
        values.put("modified_flag", true);
        // Without a selected callable, the row keeps the callable it already stores.
        if (selectedCallable != null) {
            uri.appendQueryParameter("param_resolve_callable_id", "1");
            values.put("callable_type", selectedCallable.getCallableType());
            values.put("callable_id", selectedCallable.getLocalId());
        }
        if (selectedOutcome != null) {
            uri.appendQueryParameter("param_resolve_call_outcome_id", "1");
            values.put("outcome_id", selectedOutcome.getLocalId());
        } else {
            values.putNull("outcome_id");
        }
        // An empty editor leaves the stored summary as it is instead of blanking it.
        if (callSummary.length() > 0) {
            values.put("summary", callSummary.getText().toString());
        }
        // A count of zero means no call row matched the uri. The toast is shown, but the deal
        // associations are still inserted and the screen still closes.
        if (requireContext().getContentResolver().update(uri.build(), values, null, null) == 0) {
            Toast.makeText(requireContext(), R.string.toast_call_summary_update_failed, Toast.LENGTH_SHORT).show();
        }
        // The picked deals (local ids) are stored under the call as its deal associations, by the
        // deals' server ids, which the synced associations and the calls' deal views hold.
        if (dealIdsKey.items != null) {
            // Each picked local id is looked up through its own deal uri. An id with no deal row
            // is skipped without notice; the server id read from column 0 is what gets stored.
            for (Long dealId : dealIdsKey.items) {
                try (Cursor deal = requireContext().getContentResolver().query(ProviderContract.Deals.uriForId(dealId), new String[]{"id"}, null, null, null)) {
                    if (deal != null && deal.moveToFirst()) {
                        ContentValues association = new ContentValues();
                        association.put("entity_type", ProviderContract.EntityType.DEAL.toValue());
                        association.put("entity_id", deal.getLong(0));
                        association.put("user_id", SessionPreferences.getCurrentUserId());
                        association.put("modified_flag", true);
                        // Inserted under the call's plain data uri, not the builder uri that
                        // carries the resolve flags.
                        requireContext().getContentResolver().insert(ProviderContract.relatedUri(intent.getData(), CallAssociation.class), association);
                    }
                }
            }
        }
        // Reached whatever the update returned, so a failed save still closes the screen.
        requireActivity().finish();
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.call_summary_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must come first, because every listener set below is attached to a view it
        // binds.
        unbinder = new CallSummaryFragment_ViewBinding(this, view);
        appBarLayout = requireActivity().findViewById(R.id.app_bar);
        callRecordingController = new CallRecordingViewController(callRecordingLayout,
                CallRecordingViewController.Theme.DARK);
        callAssociationsButton.setOnClickListener(new CallSummaryClickListener(this, 0));
        callOutcome.setOnClickListener(new CallSummaryClickListener(this, 1));
        callRecordingSwitch.setOnCheckedChangeListener(new CheckedChangeListener(2, this));
        callSummary.setOnFocusChangeListener(new FocusChangeHandler(1, this));
        callSummary.setOnTouchListener(new CallSummaryTouchListener(0, this));
        // The editor toolbar belongs to the activity. On screens without one there is no mention
        // button, but the summary still gets its touch and focus handlers.
        RichTextEditorToolbar editorToolbar = requireActivity().findViewById(R.id.editor_toolbar);
        if (editorToolbar != null) {
            editorToolbar.setOnAddMentionClickListener(new CallSummaryMentionListener(this));
        }
        // Each spinner selection rebinds the single-callable section and replaces
        // selectedCallable, which is what save writes.
        callablesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                bindCallable(callables.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Shows the outcome the field holds, or the no-outcome text while it is null.
        bindOutcome();
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // Only the call-row loader starts here. The matches loader is started from onLoadFinished
        // once callInfo has been set from the call row.
        loaderManager.initLoader(CALL_INFO_LOADER, null, this);
        // The recording loader has its own callbacks; they show or hide the recording views.
        loaderManager.initLoader(RECORDING_LOADER, null, new CallRecordingLoaderCallbacks(this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbinding so the binding is not released twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // Every other id gets the call-row cursor. onLoadFinished reads it by column position: 0
        // is callable_type and 1 is callable_id.
        if (id == CALLABLE_MATCHES_LOADER) {
            return new CallableMatchesLoader(requireActivity(), intent.getData());
        }
        return new CursorLoader(requireContext(), intent.getData(),
                new String[]{"callable_type", "callable_id"}, null, null, null);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        if (loader.getId() == CALLABLE_MATCHES_LOADER) {
            bindCallables((List<CallableItem>) data);
            return;
        }
        Cursor cursor = (Cursor) data;
        // A missing or empty cursor, as when the call row is gone, leaves the screen and callInfo
        // as they were.
        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }
        // The call row holds only the callable's type and server id.
        callInfo = new CallableInfo();
        callInfo.callableType = cursor.getString(0);
        callInfo.callableId = cursor.getLong(1);
        // The first load fixes the original callable, so a later pick can be told apart from it.
        if (originalCallableType == null) {
            originalCallableType = callInfo.callableType;
            originalCallableId = callInfo.callableId;
        }
        // initLoader reuses an existing matches loader, so later reloads of the call row do not
        // create a second one.
        LoaderManager.getInstance(this).initLoader(CALLABLE_MATCHES_LOADER, null, this);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    /**
     * One matched callable is shown on its own; several are offered in the spinner, starting at the
     * call's current callable.
     */
    public final void bindCallables(List<CallableItem> items) {
        // Copied so that the spinner positions stay tied to this list even if the loader's list
        // changes.
        callables = new ArrayList<>(items);
        // With no matches, both the single view and the spinner are hidden, and selectedCallable
        // keeps whatever it held before.
        if (callables.isEmpty()) {
            singleCallableSection.setVisibility(View.GONE);
            callablesSpinner.setVisibility(View.GONE);
            return;
        }
        // indexOf returns -1 when no match satisfies the predicate, and max turns that into 0, the
        // first match. For example, matches [A, B, C] with the call's callable at C give 2; if the
        // callable is none of them, the result is 0.
        int current = Math.max(0, Iterables.indexOf(callables, new CallSummaryPredicate(this, 0)));
        // With a single match the spinner is hidden, and that match is shown and selected directly
        // below.
        if (callables.size() == 1) {
            callablesSpinner.setVisibility(View.GONE);
        } else {
            List<String> headers = new ArrayList<>();
            for (CallableItem item : callables) {
                headers.add(item.getHeader());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_spinner_item, headers);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            callablesSpinner.setAdapter(adapter);
            callablesSpinner.setSelection(current);
            callablesSpinner.setVisibility(View.VISIBLE);
        }
        // Always binds here, so selectedCallable is set even while the spinner is hidden, without
        // waiting for the spinner's listener.
        bindCallable(callables.get(current));
    }

    /**
     * Sets the selection that save writes and that isAvailable checks against the original
     * callable.
     */
    public final void bindCallable(CallableItem item) {
        selectedCallable = item;
        singleCallableSection.setVisibility(View.VISIBLE);
        callableTitle.setText(item.getHeader());
        callableSubtitle.setText(item.getSubheader());
        CallableItem.CallableType type = item.getType();
        callableTypeIndicator.setImageResource(type.getIconResId());
        viewCallableTypeButton.setText(type.getLabelResId());
    }

    public final void bindOutcome() {
        if (selectedOutcome != null) {
            callOutcome.setText(selectedOutcome.getName());
        } else {
            callOutcome.setText(R.string.no_outcome);
        }
    }

    /** Opens the selected callable. */
    public final void onCallableClicked() {
        if (selectedCallable != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, selectedCallable.getUri()));
        }
    }

    /**
     * Null while nothing is selected, so callers must handle a null uri.
     */
    public final android.net.Uri buildCallableUri() {
        return selectedCallable != null ? selectedCallable.getUri() : null;
    }

    /**
     * With no view, for example after onDestroyView, there is no window token and nothing to hide.
     */
    public final void hideKeyboard() {
        View view = getView();
        if (view != null) {
            ViewUtils.hideKeyboard(requireContext(), view.getWindowToken());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing, so edited stays as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_OUTCOME:
                // A null outcome is the dialog's "no outcome" row.
                selectedOutcome = (CallOutcomeData) data.getSerializableExtra("selected_outcome_ids_extra");
                bindOutcome();
                edited = true;
                break;
            case REQUEST_ASSOCIATIONS:
                // Each result replaces the earlier picks rather than adding to them. A missing
                // array keeps the earlier picks; an empty one leaves an empty list, so save
                // inserts no associations.
                long[] picked = data.getLongArrayExtra("picked_ids_extra");
                if (picked != null) {
                    dealIdsKey.items = new ArrayList<>();
                    for (long id : picked) {
                        dealIdsKey.items.add(id);
                    }
                    edited = true;
                }
                break;
            case REQUEST_MENTION:
                String email = data.getStringExtra("extra_user_email");
                String name = data.getStringExtra("extra_user_name");
                // Both the e-mail and the name are required. If either is missing, the mention is
                // dropped and the screen is not marked edited.
                if (email != null && name != null) {
                    callSummary.insertMention(new MentionData(email, name,
                            data.getBooleanExtra("extra_is_current_user", false)));
                    edited = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * True while the screen holds changes: a pick made here, a typed note, or a callable other
     * than the original one.
     */
    @Override
    public final boolean isAvailable() {
        // The callable counts as changed only when both a selection and an original exist and the
        // predicate built on this fragment rejects the selection.
        boolean callableChanged = selectedCallable != null && originalCallableType != null
                && !new CallSummaryPredicate(this, 1).apply(selectedCallable);
        // The null check covers the time when no view is bound.
        return edited || callableChanged || (callSummary != null && callSummary.length() > 0);
    }

    /** The deal ids of the call; items stays null until deals are picked. */
    public static final class DealIds {
        public List<Long> items;
    }
}
