package com.selratia.base.ui.products;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.selratia.base.R;
import com.selratia.base.util.IntentFragment;

/**
 * The list half of a deal's products tab, which ProductsTabFragment puts beside the summary with the tab's
 * arguments (the deal's products uri): the products of the deal's order, one row each. The first commit names
 * this screen but holds no class for it; written from that caller.
 */
public class DealProductsListFragment extends IntentFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public LinearLayout rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        return rows;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(requireContext(), data, new String[]{"name", "quantity"}, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        rows.removeAllViews();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            TextView row = new TextView(getActivity());
            row.setText(getString(R.string.deal_product_row, cursor.getString(0), cursor.getInt(1)));
            rows.addView(row);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        rows.removeAllViews();
    }
}
