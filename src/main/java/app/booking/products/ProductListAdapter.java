/*
 * Shows the products of a booking as rows in a selectable list. createViewHolder inflates one row
 * layout and caches its views in a ProductViewHolder. bindViewHolder fills that row from a
 * ProductViewInfo: product name, provider name and selling price. It also points the remove button
 * at a DispatchingClickListener built from the code 12, this adapter and the item.
 */
package app.booking.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selratia.base.R;

import app.appointments.ui.ListItemHolder;
import app.bookings.ProductInfo;
import app.bookings.ProductViewInfo;
import app.chat.DispatchingClickListener;
import app.ui.tasks.SelectionAdapter;
import rx.subjects.PublishSubject;

public final class ProductListAdapter extends SelectionAdapter<ProductViewInfo, ProductListAdapter.ProductViewHolder> {

    public final PublishSubject<ProductViewInfo> itemsRelay = PublishSubject.create();

    public ProductListAdapter(Context context) {
        super(context);
    }

    @Override
    public final void bindViewHolder(ProductViewHolder view, ProductViewInfo item) {
        ProductInfo productInfo = item.productInfo;
        view.productName.setText(productInfo.name);
        view.providerName.setText(productInfo.providerName);
        view.sellingPrice.setText(item.sellingPrice);
        // A new listener is built on every bind, so a reused row dispatches the item it shows now
        // rather than one from an earlier bind.
        DispatchingClickListener listener = new DispatchingClickListener(12, this, item);
        view.removeButton.setOnClickListener(listener);
    }

    @Override
    public final ProductViewHolder createViewHolder(ViewGroup group) {
        Context context = this.context;
        return new ProductViewHolder(context, group);
    }

    public static final class ProductViewHolder extends ListItemHolder {
        public final View root;
        public final View removeButton;
        public final TextView productName;
        public final TextView providerName;
        public final TextView sellingPrice;

        @Override
        public final View getItemView() {
            return this.root;
        }

        public ProductViewHolder(Context context, ViewGroup group) {
            super();
            // The parent is passed only for layout parameters; with attachToRoot false, attaching
            // the row is left to the list.
            root = LayoutInflater.from(context).inflate(R.layout.booking_edit_product_list_item, group, false);
            removeButton = root.findViewById(R.id.remove_button);
            productName = (TextView) root.findViewById(R.id.product_name);
            providerName = (TextView) root.findViewById(R.id.provider_name);
            sellingPrice = (TextView) root.findViewById(R.id.selling_price);
        }
    }
}
