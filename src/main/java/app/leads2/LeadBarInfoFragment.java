/*
 * Shows a lead's header and subheader in an info bar. onCreate reads the lead URI from the
 * fragment arguments, and onActivityCreated starts cursor loader 4 for it. onLoadFinished then
 * writes the first row's header into the activity title and its subheader into the bar. The bar is
 * assigned in onCreateView, which has to run before a load finishes.
 */
package app.leads2;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selratia.base.R;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.BaseDetailsActivity;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.widget.InfoBarView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

public class LeadBarInfoFragment extends IntentFragment implements LoaderManager.LoaderCallbacks {
    /**
     * Projection requested by the loader; onLoadFinished reads both columns back by name.
     */
    public static final String[] COLUMNS = {"header", "subheader"};
    public InfoBarView infoBar;
    public Uri leadUri;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Without a URI, onCreate has already begun finishing the activity, so no loader is
        // started.
        if (this.leadUri != null) {
            getLoaderManager().initLoader(4, null, this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.leadUri = BaseActivity.argumentsToIntent(getArguments()).getData();
        if (this.leadUri == null) {
            Log.e("LeadBarInfoFragment", "This fragment requires a lead uri");
            getActivity().finish();
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        CursorLoader cursorLoader = new CursorLoader(getActivity());
        // Only id 4 is served; any other id gets null.
        if (id != 4) {
            return null;
        }
        Uri.Builder buildUpon = this.leadUri.buildUpon();
        // Adds subheader=1 to the lead URI as a query parameter; the projection then asks for just
        // the header and subheader columns.
        buildUpon.appendQueryParameter("subheader", String.valueOf(1));
        cursorLoader.setUri(buildUpon.build());
        cursorLoader.setProjection(COLUMNS);
        return cursorLoader;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Clones the inflater with the container's context before inflating, and does not attach
        // the view to the container.
        View inflate = layoutInflater.cloneInContext(viewGroup.getContext()).inflate(R.layout.info_bar_fragment, viewGroup, false);
        InfoBarView infoBarView = (InfoBarView) inflate.findViewById(R.id.info_bar);
        this.infoBar = infoBarView;
        infoBarView.setIcon(R.drawable.ic_material_leads_inverse);
        return inflate;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        if (loader.getId() == 4) {
            // With no row, the subtitle is cleared and the title is left unchanged.
            if (cursor.moveToFirst()) {
                BaseDetailsActivity.updateTitle(getActivity(), CursorHelpers.getNullableString(cursor, "header"));
                this.infoBar.setSubtitle(cursor.getString(cursor.getColumnIndex("subheader")));
                return;
            }
            this.infoBar.setSubtitle(null);
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
