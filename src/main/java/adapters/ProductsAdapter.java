/*
 * Lays two lists end to end in one RecyclerView and reports row taps on two PublishSubjects.
 * getItemCount sums the two sizes, and onBindViewHolder splits positions at the template count, so
 * both lists must be in place before the adapter is notified. A PublishSubject does not replay, so
 * subscribers see only taps made after they subscribe.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.api.model.Product;

import java.util.Collections;
import java.util.List;

import rx.subjects.PublishSubject;

/**
 * The product picker's list: the product templates first, then the provider's unscheduled
 * products, one name row each. A tap on a template is sent to itemClicks, a tap on an unscheduled
 * product to selections.
 */
public final class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Both lists start empty, so no rows show until callers assign them and notify the adapter.
     */
    public List<? extends CatalogProduct> templates = Collections.emptyList();
    public List<? extends Product> unscheduledProducts = Collections.emptyList();
    public final PublishSubject<CatalogProduct> itemClicks = PublishSubject.create();
    public final PublishSubject<Product> selections = PublishSubject.create();

    public ProductsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }

    @Override
    public final int getItemCount() {
        return templates.size() + unscheduledProducts.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the platform one-line layout, whose TextView has the id text1 that ViewHolder looks
        // up.
        return new ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // Example: 2 templates and 3 products give 5 rows; positions 0 and 1 bind templates, and
        // positions 2 to 4 bind products 0 to 2.
        if (position < templates.size()) {
            final CatalogProduct template = templates.get(position);
            holder.nameView.setText(template.name);
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows.
            holder.itemView.setOnClickListener(view -> itemClicks.onNext(template));
        } else {
            final Product product = unscheduledProducts.get(position - templates.size());
            holder.nameView.setText(product.name);
            holder.itemView.setOnClickListener(view -> selections.onNext(product));
        }
    }
}
