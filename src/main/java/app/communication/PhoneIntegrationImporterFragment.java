/*
 * Builds the phone importer screen: five fixed rows, each labelled and opening its own activity
 * for one list of scanned numbers, plus an import button driven by a MatchedExactlyLoader. Each
 * time the loader delivers its map, the button is enabled only when the map has entries. It also
 * gets a new click listener that carries that map in a Holder. The integration manager comes from
 * the application component when the view is created.
 */
package app.communication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.cards.DispatchingClickListener;
import app.loaders2.MatchedExactlyLoader;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.telephony.TelephonyIntegrationManager;
import com.selratia.base.ui.communication.activity.ConflictGsmPhoneNumbersActivity;
import com.selratia.base.ui.communication.activity.IgnoredGsmPhoneNumbersActivity;
import com.selratia.base.ui.communication.activity.KnownUnmappedGsmPhoneNumbersActivity;
import com.selratia.base.ui.communication.activity.MatchedUnmappedGsmPhoneNumbersActivity;
import com.selratia.base.ui.communication.activity.UnknownUnmappedGsmPhoneNumbersActivity;

import java.util.Map;

/**
 * The phone importer screen of PhoneIntegrationImporterActivity, opened when the phone scan
 * finishes: a row for each list of the scanned numbers (matched, known, unknown, ignored,
 * conflicting), which opens its screen, and a button that batch imports the numbers matched to
 * one record through the integration manager.
 */
public final class PhoneIntegrationImporterFragment extends Fragment implements LoaderManager.LoaderCallbacks<Map<GsmPhoneNumber, CallableInfo>> {
    public TelephonyIntegrationManager integrationManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from the application-wide component rather than passed in; onCreateView is the
        // only place in this class that sets it.
        integrationManager = BaseApplication.instance.appComponent.telephonyIntegrationManager();
        View view = inflater.inflate(R.layout.fragment_phone_integration_importer, container, false);
        row(view, R.id.importer_matched, R.string.matched_import, MatchedUnmappedGsmPhoneNumbersActivity.class);
        row(view, R.id.importer_known, R.string.known_logs, KnownUnmappedGsmPhoneNumbersActivity.class);
        row(view, R.id.importer_unknown, R.string.unknown_logs, UnknownUnmappedGsmPhoneNumbersActivity.class);
        row(view, R.id.importer_ignored, R.string.activity_title_ignored_phone_numbers, IgnoredGsmPhoneNumbersActivity.class);
        row(view, R.id.importer_conflicts, R.string.activity_title_conflict_logs, ConflictGsmPhoneNumbersActivity.class);
        return view;
    }

    /**
     * Each row layout must contain a view with the entry label id, because the title is set
     * through it. A click starts the given activity class with an explicit intent from this
     * fragment's activity.
     */
    private void row(View view, int id, int title, Class<?> screen) {
        View row = view.findViewById(id);
        ((TextView) row.findViewById(R.id.communication_center_entry_label)).setText(title);
        row.setOnClickListener(v -> startActivity(new Intent(getActivity(), screen)));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started after onCreateView has run, because onLoadFinished looks up the import button
        // through getView.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public final Loader<Map<GsmPhoneNumber, CallableInfo>> onCreateLoader(int id, Bundle args) {
        return new MatchedExactlyLoader(getActivity(), false);
    }

    @Override
    public final void onLoadFinished(Loader<Map<GsmPhoneNumber, CallableInfo>> loader, Map<GsmPhoneNumber, CallableInfo> data) {
        // The button is enabled only for a non-empty map: an empty map means no exactly matched
        // numbers and nothing to import. The listener is replaced on every load, so a click uses
        // the map from the latest load. Kind 3 is passed as it stands.
        View importMatched = getView().findViewById(R.id.importer_import_matched);
        importMatched.setEnabled(!data.isEmpty());
        importMatched.setOnClickListener(new DispatchingClickListener(3, new Holder(this, data)));
    }

    /**
     * Nothing is released here. The Holder keeps the last map until the next load replaces the
     * listener.
     */
    @Override
    public final void onLoaderReset(Loader<Map<GsmPhoneNumber, CallableInfo>> loader) {
    }

    /**
     * The numbers of one batch import, each with the record it is matched to, and the screen that
     * imports them.
     */
    public static final class Holder {
        /**
         * The fragment that the import click belongs to, kept together with the numbers it
         * imports.
         */
        public final PhoneIntegrationImporterFragment owner;
        public final Map<GsmPhoneNumber, CallableInfo> numberToInfo;

        public Holder(PhoneIntegrationImporterFragment owner, Map<GsmPhoneNumber, CallableInfo> numberToInfo) {
            this.owner = owner;
            this.numberToInfo = numberToInfo;
        }
    }
}
