/*
 * Shows one deal's summary in an info bar: the activity title gets the deal name, the subtitle
 * shows the amount in the deal's currency and the pipeline name, and a fire icon marks hot deals.
 * onCreate takes the deal URI from the fragment arguments and finishes the host activity when it
 * is missing. onActivityCreated, which runs later, starts loader 0 only when the URI is present.
 * The cursor loader queries that URI with a fixed projection, and onLoadFinished reads the first
 * row into the views.
 */
package app.deals;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.selratia.base.R;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.BaseDetailsActivity;
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LocalizedNumberFormatter;
import com.selratia.base.util.PipelineNames;
import com.selratia.base.widget.InfoBarView;


import java.math.BigDecimal;
import java.text.NumberFormat;

public class DealInfoBarFragment extends IntentFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Columns requested from the provider; onLoadFinished looks its columns up by name, so every
     * column it reads must stay in this list.
     */
    public static final String[] PROJECTION =
            {"name", "deal_account_name",
                    "entity_name", "scope",
                    "hot", "currency", "pipeline_stage_id"};

    public Uri mUri;
    public InfoBarView mInfoBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a clone bound to the container's context lets the layout pick up that
        // context's theme.
        View root = inflater.cloneInContext(container.getContext()).inflate(R.layout.info_bar_fragment, container, false);
        mInfoBar = (InfoBarView) root.findViewById(R.id.info_bar);
        mInfoBar.setIcon(R.drawable.ic_material_deals_inverse);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mUri != null) {
            getLoaderManager().initLoader(0, null, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = BaseActivity.argumentsToIntent(getArguments());
        mUri = intent.getData();

        if (mUri == null) {
            Log.e("DealBarInfoFragment", "This fragment requires a deal uri");
            // Without a URI there is nothing to load, so the host activity is closed;
            // onActivityCreated then skips starting the loader.
            getActivity().finish();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader dealLoader = new CursorLoader(getActivity());
        // Only loader id 0 is handled; any other id gets null.
        switch (id) {
            case 0: {
                Uri.Builder builder = mUri.buildUpon();
                // The request always carries local_contact=1, in addition to any query the deal
                // URI already has.
                builder.appendQueryParameter("local_contact", String.valueOf(1));
                dealLoader.setUri(builder.build());
                dealLoader.setProjection(PROJECTION);
                return dealLoader;
            }
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor data) {
        // Results from other loaders and empty cursors are ignored, leaving the bar as it was.
        if (cursorLoader.getId() != 0 || !data.moveToFirst()) {
            return;
        }

        String dealName = CursorHelpers.getNullableString(data, "name");
        BaseDetailsActivity.updateTitle(getActivity(), dealName);

        final String currency = data.getString(data.getColumnIndex("currency"));
        final LocalizedNumberFormatter localizedNumberFormatter = CurrencyFormats.currencyFormat(currency);

        // The amount is read as a BigDecimal through the shared column adapters and formatted with
        // the formatter for the deal's own currency code.
        final BigDecimal amount = ModelRegistry.adapters.getColumn("scope").as(BigDecimal.class).apply(data);

        final Long pipelineStageId = CursorHelpers.getNullableLong(data, "pipeline_stage_id");
        // When no pipeline name is found, an empty string is used, so the subtitle format still
        // gets both of its arguments.
        final String pipelineName = PipelineNames.getPipelineName(pipelineStageId).or("");
        final String subtitle = getResources().getString(R.string.deal_info_bar_text, new Object[] { ((NumberFormat) localizedNumberFormatter.formatter).format(amount), pipelineName});
        mInfoBar.setSubtitle(subtitle);

        final int hot = data.getInt(data.getColumnIndex("hot"));
        // Only a stored value of exactly 1 counts as hot; any other value passes 0 instead of the
        // fire drawable.
        final boolean isHot = hot == 1;
        final int subtitleIcon = isHot ? R.drawable.ic_material_fire_orange : 0;
        mInfoBar.setSubtitleIcon(subtitleIcon);
    }

    /**
     * Nothing needs releasing here, because the fragment copies values out of the cursor in
     * onLoadFinished and keeps no reference to it.
     */
    @Override
    public void onLoaderReset(Loader cursorLoader) {
    }
}
