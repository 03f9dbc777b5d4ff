/*
 * Lists template prices for the model addressed by the argument Uri and is embedded as a child of
 * ProductTemplateDetailsFragment, which passes on its own arguments. Its loader reads
 * ProductTemplatePrice rows, maps them through SORTER and then PriceListOrdering with a currency
 * Supplier, and hands a List of Money to onLoadFinished. Views and adapter come from
 * onViewCreated, and the loader starts in onActivityCreated, after they exist.
 */
package com.selratia.base.ui.products;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.api.model.ProductTemplatePrice;
import com.selratia.base.loaders.ResettingLoader;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.emails.MappingFunction;
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.widget.LinearListLayout;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;
import com.selratia.base.util.RowListFunction;

import app.appointments.ui.ListItemHolder;
import app.ui.tasks.SelectionAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductVariantPricesFragment extends IntentFragment {
    /**
     * Class-wide mapping built with selector 14 and wrapped in a ResultFunction each time the
     * loader is created.
     */
    public static final MappingFunction SORTER = new MappingFunction(14);
    public PriceListAdapter adapter;
    public TextView headerView;
    public final ResettingLoader loaderCallbacks = new ResettingLoader(0) {
        @Override
        public final androidx.loader.content.Loader<List<Money>> createLoader(Context context, Bundle bundle) {
            Uri data = BaseActivity.argumentsToIntent(ProductVariantPricesFragment.this.getArguments()).getData();
            Uri contentUri = ProviderContract.ProductTemplatePriceContract.CONTENT_URI;
            // The Uri for the ProductTemplatePrice model is derived from the argument Uri; that
            // derived Uri is what gets queried.
            Uri uri = ProviderContract.forModel(data, ProductTemplatePrice.class);
            // No sort orders, selection or projection are set, so all rows under the Uri come back
            // and ordering is left to the mapping functions.
            ArrayList arrayList = new ArrayList<>();
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
            mapping.CursorMapper binding = new mapping.CursorMapper(adapters, ProductTemplatePrice.class);
            account.QueryParams queryParams = new account.QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9);
            ImmutableList sortOrders = ImmutableList.copyOf(arrayList);
            RowListFunction bindings = new RowListFunction(binding);
            // Bound ProductTemplatePrice rows are handed as a list to SORTER through
            // MappedRowsFunction.
            loaders.QueryLoader queryLoader = new loaders.QueryLoader<>(queryParams, sortOrders,
                    new MappedRowsFunction(bindings, new ResultFunction(ProductVariantPricesFragment.SORTER)));
            final Uri data2 = BaseActivity.argumentsToIntent(ProductVariantPricesFragment.this.getArguments()).getData();
            // Kind 1 takes the same get path as kind 0: the first cost_currency under the Uri, or
            // the cached currency code as the default.
            ProductDataSource dataSource = new ProductDataSource(data2, context, 1);
            // The supplier and the context go to PriceListOrdering(11, ...), whose result is the
            // List<Money> this loader delivers.
            return queryLoader.map(new PriceListOrdering(11, dataSource, context)).load(context);
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader loader, Object obj) {
            List list = (List) obj;
            ProductVariantPricesFragment.this.adapter.setItems(list);
            // An empty price list keeps the header hidden, and any price shows it.
            ProductVariantPricesFragment.this.headerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Adapter that renders each Money item as a single text row.
     */
    public static final class PriceListAdapter extends SelectionAdapter {
        public final LayoutInflater inflater;

        public PriceListAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            this.inflater = LayoutInflater.from(fragmentActivity);
        }

        @Override
        public final void bindViewHolder(ListItemHolder holder, Object item) {
            PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
            Money money = (Money) item;
            // The formatter is chosen per item from money.currency, so rows in different
            // currencies each use their own format.
            priceViewHolder.priceView.setText(((NumberFormat) CurrencyFormats.currencyFormat(money.currency).formatter).format(money.value));
        }

        @Override
        public final ListItemHolder createViewHolder(ViewGroup viewGroup) {
            return new PriceViewHolder(this.inflater, viewGroup);
        }
    }

    public static final class PriceViewHolder extends ListItemHolder {
        public final TextView priceView;

        public PriceViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            // The TextView is the layout's root, so the holder's item view is just this text view.
            this.priceView = (TextView) layoutInflater.inflate(R.layout.item_product_template_price, viewGroup, false);
        }

        @Override
        public final View getItemView() {
            return this.priceView;
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ResettingLoader resettingLoader = this.loaderCallbacks;
        resettingLoader.initLoader(this, null, resettingLoader);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_product_template_prices, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.headerView = (TextView) view.findViewById(R.id.header_caption);
        // Stays hidden until a load delivers at least one price.
        this.headerView.setVisibility(View.GONE);
        this.headerView.setText(R.string.unit_price_header);
        this.adapter = new PriceListAdapter(getActivity());
        ((LinearListLayout) view.findViewById(16908298)).setAdapter(this.adapter);
    }
}
