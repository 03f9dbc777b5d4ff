/*
 * The lifecycle splits the work. onCreate builds the product source once, and onViewCreated wires
 * the list, its adapter, the binder and tap dispatch. onStart subscribes to the stored templates,
 * turns each into a row and hands the row list, through a DispatchingFunction wrapping the binder,
 * to the main thread. onStop drops that subscription, so updates reach the list only while the
 * screen is started.
 */
package com.selratia.base.ui.products;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selratia.base.R;
import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.notes.details.DispatchingFunction;
import com.selratia.base.ui.products.dagger.ProductCatalogModule;
import com.selratia.base.util.IntentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The products catalog screen that ProductsCatalogActivity hosts, and the settings' products page: the stored
 * product templates, one row each. Opened to pick (a deal's add-product action), a tapped template goes back as the
 * result's data; else it opens its details.
 */
public class ProductsCatalogFragment extends IntentFragment {
    /**
     * Holds the onStart subscription; clear() in onStop unsubscribes it but leaves the container
     * usable, so the next onStart can add to it again.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public ProductsRepository products;
    public ProductsListBinder binder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than in a view callback, so one source serves the fragment
        // across view recreation.
        products = new DatabaseProductSource(requireContext(), new ProductCatalogModule(this).providerLoaderObservables(requireContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_products_catalog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = view.findViewById(android.R.id.list);
        RowsAdapter adapter = new RowsAdapter(list);
        list.setAdapter(adapter);
        // Must exist before the first onStart, whose subscriber wraps this binder.
        binder = new ProductsListBinder(adapter, list, view.findViewById(R.id.products_catalog_header), false);
        DispatchingFunction clicks = new DispatchingFunction(15, (ProductClickHandler) item -> onProductClicked((ProductsItems.Item) item));
        // A tap takes the adapter item at the tapped position and passes it through the dispatcher
        // to onProductClicked.
        list.setOnItemClickListener((parent, row, position, id) -> clicks.callAction(adapter.getItem(position)));
    }

    @Override
    public void onStart() {
        super.onStart();
        DispatchingFunction toRow = new DispatchingFunction(18, (ProductsItemMapper) product -> new ProductsItems.Item((CatalogProduct) product));
        // Each emitted template list becomes a fresh row list with one ProductsItems.Item per
        // template, built on the emitting thread because observeOn comes after map. An empty
        // template list yields an empty row list.
        subscriptions.add(products.observeTemplates().map(templates -> {
            List<Object> rows = new ArrayList<>();
            for (CatalogProduct template : templates) {
                rows.add(toRow.call(template));
            }
            return rows;
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DispatchingFunction(21, binder)::callAction));
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptions.clear();
    }

    public void onProductClicked(ProductsItems.Item item) {
        Uri template = ProviderContract.ProductTemplatesUri.forLocalId(item.localId);
        // The same template uri serves both paths. With the pick action it becomes the result data
        // and the activity closes; otherwise a view intent for it opens the template's details.
        if (Intent.ACTION_PICK.equals(action)) {
            requireActivity().setResult(Activity.RESULT_OK, new Intent().setData(template));
            requireActivity().finish();
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, template));
        }
    }

    /** The rows, each shown by its name. */
    static final class RowsAdapter extends ArrayAdapter<ProductsItems.Item> implements ProductsListBinder.Adapter {
        RowsAdapter(View list) {
            // simple_list_item_1 shows each item's toString, which Item returns as the product
            // name.
            super(list.getContext(), android.R.layout.simple_list_item_1);
        }

        @Override
        public void setItems(List items) {
            // The contents are replaced, not merged: clear then addAll, each of which notifies the
            // list by default.
            clear();
            addAll(items);
        }
    }
}
