/*
 * Shows a search box seeded from the launching intent, lists address suggestions for its text, and
 * returns the typed text to the caller when the user backs out after changing it. onCreate wires
 * the views, and only with maps consent enabled does it request the last location, create the
 * Places client and adapter, attach the watcher and start the first query. Each edit goes from
 * SearchTextWatcher to initAddressLoader, which restarts loader 0. AddressLoaderCallbacks then
 * builds an InviteeSuggestionsLoader from the current text, location, client and data URI, and
 * puts its results into the adapter.
 */
package com.selratia.base.maps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.consent.MapsConsentStateModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.addresses.AddressPredictionAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.crashreport.SettingsStore;
import com.google.android.gms.location.FusedLocationProviderClient;
import app.syrifen.FunctionAdapter;
import app.cards.DispatchingClickListener;
import app.maps.BackOnEnterKeyListener;

import com.selratia.base.R;
import com.selratia.base.loaders.InviteeSuggestionsLoader;
import com.selratia.base.loaders.PlaceSuggestion;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SimpleTextWatcher;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.zendesk.toolkit.android.signin.flow.signup.EditorActionDispatcher;

import com.google.android.gms.tasks.Task;

import fn.Preconditions;

import com.google.android.gms.location.LocationServices;


import java.util.ArrayList;
import java.util.List;

import androidx.loader.app.LoaderManager;

import androidx.loader.content.Loader;

import android.app.Activity;

public final class AppointmentAddressAutocompleteActivity extends Hilt_AppointmentAddressAutocompleteActivity {
    public static final int DEFAULT_INDEX;
    public EditText editText;
    public ImageView clearView;
    public PlacesClient placesClient;
    /**
     * Read each time a loader is created and may be null then; the value at that moment goes into
     * the query, so a later change only affects loaders created afterwards.
     */
    public Location location;
    /**
     * Taken from the launching intent's data in onCreate and passed unchanged into every loader;
     * null when the intent carries no data.
     */
    public Uri dataUri;
    public AddressPredictionAdapter adapter;
    /**
     * Must be set before onCreate reaches the consent check, which otherwise throws.
     */
    public MapsConsentStateModel mapsConsentStateModel;
    /**
     * Handed to every loader; onCreateLoader throws if it is still null.
     */
    public SettingsStore silentExceptionLogger;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Loader id 0 is shared by all calls, so a repeat call replaces the existing loader and starts
     * a new query with the current text.
     */
    public final void initAddressLoader() {
        LoaderManager.getInstance(this).restartLoader(0, null, new AppointmentAddressAutocompleteActivity.AddressLoaderCallbacks());
    }

    @Override
    public final void onBackPressed() {
        EditText currentText = this.editText;
        if (currentText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        // A result is set only when the text differs from the extra_search_string the activity was
        // launched with. Unchanged text sets nothing, so the caller sees the default cancelled
        // result. areEqual treats null and "" as different, so with no extra an empty box still
        // produces a result.
        if (!Intrinsics.areEqual(currentText.getText().toString(), this.getIntent().getStringExtra("extra_search_string"))) {
            Intent result = new Intent();
            EditText resultText = this.editText;
            if (resultText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editText");
                throw null;
            }
            // The text goes through CursorHelpers.emptyToNull before it is stored under
            // result_extra_google_place_primary_text.
            result.putExtra("result_extra_google_place_primary_text", CursorHelpers.emptyToNull(resultText.getText().toString()));
            this.setResult(Activity.RESULT_OK, result);
        }

        // Runs last so the result is already set when the activity finishes.
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_address_autocomplete);
        View searchView = this.findViewById(R.id.search_expanded_edit_text);
        Intrinsics.checkNotNullExpressionValue(searchView, "findViewById(...)");
        this.editText = (EditText)searchView;
        View cancelView = this.findViewById(R.id.cancel);
        Intrinsics.checkNotNullExpressionValue(cancelView, "findViewById(...)");
        this.clearView = (ImageView)cancelView;
        // Click handling for the clear icon is delegated to DispatchingClickListener with code 22
        // and this activity.
        this.clearView.setOnClickListener(new DispatchingClickListener(22, this));
        this.dataUri = this.getIntent().getData();
        // Seeding only on first creation keeps a recreated activity from overwriting the text
        // restored from saved state.
        if (savedInstanceState == null) {
            TextView searchText = this.editText;
            if (searchText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editText");
                throw null;
            }

            searchText.setText(this.getIntent().getStringExtra("extra_search_string"));
            EditText currentText = this.editText;
            if (currentText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editText");
                throw null;
            }

            // Moves the cursor past the seeded text, e.g. "Main St" (length 7) puts it at index 7;
            // skipped when the text is empty.
            if (!TextUtils.isEmpty(currentText.getText())) {
                currentText = this.editText;
                if (currentText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editText");
                    throw null;
                }

                currentText.setSelection(currentText.getText().length());
            }
        }

        EditText keyTarget = this.editText;
        if (keyTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        } else {
            // Key and editor-action handling are delegated to BackOnEnterKeyListener and
            // EditorActionDispatcher.
            keyTarget.setOnKeyListener(new BackOnEnterKeyListener(this));
            TextView actionTarget = this.editText;
            if (actionTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editText");
                throw null;
            } else {
                actionTarget.setOnEditorActionListener(new EditorActionDispatcher(1, this));
                MapsConsentStateModel consentModel = this.mapsConsentStateModel;
                if (consentModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapsConsentStateModel");
                    throw null;
                } else {
                    // Without consent, no client, adapter, watcher or loader is created, the list
                    // stays empty, and adapter and placesClient stay null.
                    if (Preconditions.isEnabled(consentModel.consentStore.getConsent())) {
                        try {
                            // getLastLocation is asynchronous, and its success listener is scoped
                            // to this activity. A SecurityException thrown here, such as one for
                            // missing location permission, is swallowed so the search still
                            // starts.
                            FusedLocationProviderClient locationApi = LocationServices.getFusedLocationProviderClient((Activity) this);
                            Task task = locationApi.getLastLocation();
                            ContactEditLambda lambda = new ContactEditLambda(15, this);
                            task.addOnSuccessListener(this, new FunctionAdapter(29, lambda));
                        } catch (SecurityException ignored) {
                        }

                        PlacesClient client = Places.createClient((Context)this);
                        Intrinsics.checkNotNullExpressionValue(client, "createClient(...)");
                        this.placesClient = client;
                        // The adapter starts with an empty list and a reference back to this
                        // activity; stable ids let the RecyclerView match rows across full
                        // refreshes.
                        AddressPredictionAdapter newAdapter = new AddressPredictionAdapter();
                        newAdapter.predictions = new ArrayList<>();
                        newAdapter.activity = this;
                        newAdapter.setHasStableIds(true);
                        this.adapter = newAdapter;
                        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view);
                        AddressPredictionAdapter currentAdapter = this.adapter;
                        if (currentAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }

                        recyclerView.setAdapter(currentAdapter);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
                        TextView watchedText = this.editText;
                        if (watchedText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editText");
                            throw null;
                        }

                        // The watcher is added after the seeded setText, so seeding does not
                        // trigger a query. The explicit initAddressLoader call then runs the first
                        // query, and it has to come after adapter and placesClient are assigned
                        // because onCreateLoader reads both.
                        watchedText.addTextChangedListener(new AppointmentAddressAutocompleteActivity.SearchTextWatcher());
                        this.initAddressLoader();
                    }
                }
            }
        }
    }

    /**
     * Ties loader 0 to the adapter: creating the loader shows the footer, finished data replaces
     * the list and hides the footer, and a reset clears the list.
     */
    public final class AddressLoaderCallbacks implements LoaderManager.LoaderCallbacks {
        @Override
        public final Loader<List<PlaceSuggestion>> onCreateLoader(int id, Bundle args) {
            AddressPredictionAdapter currentAdapter = AppointmentAddressAutocompleteActivity.this.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            } else {
                // Sets the adapter's showFooter flag and refreshes only its last row rather than
                // the whole list.
                currentAdapter.showFooter = true;
                currentAdapter.notifyItemChanged(currentAdapter.getItemCount() - 1);
                Context applicationContext = AppointmentAddressAutocompleteActivity.this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                SettingsStore logger = AppointmentAddressAutocompleteActivity.this.silentExceptionLogger;
                if (logger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("silentExceptionLogger");
                    throw null;
                }
                Location lastLocation = AppointmentAddressAutocompleteActivity.this.location;
                PlacesClient client = AppointmentAddressAutocompleteActivity.this.placesClient;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("placesClient");
                    throw null;
                } else {
                    EditText searchText = AppointmentAddressAutocompleteActivity.this.editText;
                    if (searchText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editText");
                        throw null;
                    } else {
                        // The query is fixed to the text at creation time; later edits start a new
                        // loader through the watcher instead of changing this one.
                        String query = searchText.getText().toString();
                        // The double cast only adjusts the generic type to match the declared
                        // return.
                        return (Loader<List<PlaceSuggestion>>) (Loader) new InviteeSuggestionsLoader(applicationContext, logger, lastLocation, client, query, AppointmentAddressAutocompleteActivity.this.dataUri);
                    }
                }
            }
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            List suggestions = (List) data;
            Intrinsics.checkNotNullParameter(loader, "loader");
            Intrinsics.checkNotNullParameter(suggestions, "data");
            AddressPredictionAdapter currentAdapter = AppointmentAddressAutocompleteActivity.this.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            } else {
                // The loaded list replaces the old one wholesale, hence notifyDataSetChanged
                // instead of a range update.
                currentAdapter.predictions = suggestions;
                currentAdapter.showFooter = false;
                currentAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public final void onLoaderReset(Loader loader) {
            Intrinsics.checkNotNullParameter(loader, "loader");
            AddressPredictionAdapter currentAdapter = AppointmentAddressAutocompleteActivity.this.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            } else {
                // After a reset the adapter holds null, not an empty list.
                currentAdapter.predictions = null;
                currentAdapter.showFooter = false;
                currentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Restarts the search on every edit and shows the clear icon only while there is text.
     */
    public final class SearchTextWatcher extends SimpleTextWatcher {
        public SearchTextWatcher() {
            super(0);
        }

        @Override
        public final void afterTextChanged(Editable s) {
            Intrinsics.checkNotNullParameter(s, "s");
            int defaultIndex = AppointmentAddressAutocompleteActivity.DEFAULT_INDEX;
            // Each edit restarts loader 0, so a query still running from an earlier keystroke is
            // replaced and its results are not delivered.
            AppointmentAddressAutocompleteActivity.this.initAddressLoader();
            View clear = AppointmentAddressAutocompleteActivity.this.clearView;
            if (clear == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clearView");
                throw null;
            }
            // Clearing the box to "" hides the icon with GONE; typing "a" makes it visible.
            clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
