/*
 * Shows booking products in a RecyclerView, one row per presenter-built ProductInfo, with its name
 * and formatted price. Rows come from the public products field, which starts as an empty list.
 * getItemCount, getItemId and onBindViewHolder all cast that field to a List and read ProductInfo
 * elements, so anything assigned to it must be such a list. Each bound row gets a click listener
 * built from the shared onProductClickListener subject and that row's product. Item ids come from
 * the product's localId through stableIds rather than from the row's position.
 */
package com.selratia.base.ui.bookings.products;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

import app.chat.DispatchingClickListener;

import app.ui.menu.IdAssigner;

import kotlin.collections.EmptyList;

import java.util.List;

/**
 * Callers replace products from outside, so the list must be swapped before the adapter is
 * notified, or counts and positions will not match.
 */
public final class BookingProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public final rx.subjects.PublishSubject<Long> onProductClickListener;
    public Object products;
    public final IdAssigner stableIds;

    /**
     * Looks up the three text views once when the holder is created, so binding only sets text and
     * visibility; a layout missing any of these ids fails at once in the null checks.
     */
    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView nameView;
        public final TextView priceView;
        public final TextView infoView;

        public ProductViewHolder(View view) {
            super(view);
            this.itemView = view;
            View viewFindViewById = view.findViewById(R.id.name);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
            this.nameView = (TextView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.price);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
            this.priceView = (TextView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.info);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
            this.infoView = (TextView) viewFindViewById3;
        }
    }

    public BookingProductsAdapter(FragmentActivity fragmentActivity) {
        this.inflater = LayoutInflater.from(fragmentActivity);
        // An empty list lets getItemCount return 0 before any data arrives, rather than failing on
        // a null field.
        this.products = EmptyList.INSTANCE;
        this.onProductClickListener = rx.subjects.PublishSubject.create();
        this.stableIds = new IdAssigner(0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return ((List) this.products).size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        // The id depends on the product's localId, not its position, so the same product gets the
        // same id after the list is replaced or reordered.
        return this.stableIds.idFor(0, Long.valueOf(((BookingProductsPresenter.ProductInfo) ((List) this.products).get(position)).localId));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        BookingProductsPresenter.ProductInfo product = (BookingProductsPresenter.ProductInfo) ((List) this.products).get(position);
        Intrinsics.checkNotNullParameter(product, "product");
        rx.subjects.PublishSubject<Long> onProductClickListener = this.onProductClickListener;
        Intrinsics.checkNotNullParameter(onProductClickListener, "onProductClickListener");
        // A new listener is set on every bind, so a recycled row always refers to the product it
        // currently shows, never to an earlier one.
        productViewHolder.itemView.setOnClickListener(new DispatchingClickListener(18, onProductClickListener, product));
        productViewHolder.nameView.setText(product.name);
        productViewHolder.priceView.setText(product.sellingPrice);
        // Set on every bind, so no recycled row ever shows the info line in this list.
        productViewHolder.infoView.setVisibility(View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false attaches the inflated row to no parent, since RecyclerView adds it itself.
        View viewInflate = this.inflater.inflate(R.layout.item_product, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        return new ProductViewHolder(viewInflate);
    }
}
