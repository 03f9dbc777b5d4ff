/*
 * Shows a booking's products as a RecyclerView list with up to three kinds of row: an optional
 * summary header, a products title header, and one row per product. The title header appears only
 * when the product list is not empty. Three delegated properties hold the products, the summary
 * and the button-enabled flag, and each is built with a callback that calls notifyDataSetChanged,
 * so a change through the setters redraws the whole list. getItemCount, getItemViewType and
 * onBindViewHolder all depend on the same count of leading header rows, so a change to one must be
 * matched in the others. Row clicks are wired to productClickRelay and the summary button to
 * addAttributeController, which callers reach through the two getters.
 */
package com.selratia.base.ui.bookings.details.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bookings.model.ProductViewData;
import app.bookings.model.ProductsSummaryViewData;
import app.chat.DispatchingClickListener;
import app.agenda.Builders;
import app.ui.tasks.HeaderViewHolder;

import butterknife.ButterKnife;

import com.selratia.base.R;
import com.selratia.base.api.model.Product;
import com.selratia.base.ui.working_add_attribute.view.AttributeSelectionRelay;

import app.delegates.ChangeNotifyingProperty;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import rx.subjects.PublishSubject;

public final class BookingProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Property descriptors handed to the observable delegates when reading their values.
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{new kotlin.jvm.internal.MutablePropertyReference1Impl(BookingProductsAdapter.class, "products", "getProducts()Ljava/util/List;", 0), new kotlin.jvm.internal.MutablePropertyReference1Impl(BookingProductsAdapter.class, "summary", "getSummary()Lcom/selratia/base/ui/bookings/details/BookingDetailsMvp$ProductsSummaryViewData;", 0), new kotlin.jvm.internal.MutablePropertyReference1Impl(BookingProductsAdapter.class, "setAsBookingValueButtonEnabled", "getSetAsBookingValueButtonEnabled()Z", 0)};
    /**
     * Built with argument 1; its subject is what getSummaryViewDataObservable returns, and it goes
     * into the header button config at bind time.
     */
    public final AttributeSelectionRelay addAttributeController;
    public final LayoutInflater inflater;
    /**
     * Holds a List<ProductViewData> behind the delegate; read with descriptor index 0 and cast
     * back to List.
     */
    public final ChangeNotifyingProperty products;
    /**
     * Handed to every product row's click listener and returned by getProductSelections.
     */
    public final PublishSubject<ProductViewData> productClickRelay;
    public final ChangeNotifyingProperty setAsBookingValueButtonEnabled;
    public final ChangeNotifyingProperty summary;

    /**
     * The inflater is taken from this context, so it should be a context able to inflate the app's
     * layouts.
     */
    public BookingProductsAdapter(Context context) {
        // The empty list as the starting value lets getItemCount call isEmpty and size before any
        // setProducts call without a null check.
        EmptyList emptyList = EmptyList.INSTANCE;
        this.products = new ChangeNotifyingProperty(emptyList, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                BookingProductsAdapter.this.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        });
        // A null summary means no summary header row, which shifts every later position down by
        // one.
        this.summary = new ChangeNotifyingProperty(null, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                BookingProductsAdapter.this.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        });
        // Starts false, so the set-as-booking-value button is hidden until enabled.
        this.setAsBookingValueButtonEnabled = new ChangeNotifyingProperty(Boolean.FALSE, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                BookingProductsAdapter.this.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        });
        this.addAttributeController = new AttributeSelectionRelay(1);
        this.productClickRelay = PublishSubject.create();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The descriptor index must match the order in $$delegatedProperties: 0 products, 1 summary, 2
     * button flag.
     */
    public final void setProducts(List<ProductViewData> products) {
        this.products.setValue($$delegatedProperties[0], products);
    }

    public final void setSummary(ProductsSummaryViewData summary) {
        this.summary.setValue($$delegatedProperties[1], summary);
    }

    public final void setSetAsBookingValueButtonEnabled(boolean enabled) {
        this.setAsBookingValueButtonEnabled.setValue($$delegatedProperties[2], Boolean.valueOf(enabled));
    }

    public final PublishSubject<ProductViewData> getProductSelections() {
        return this.productClickRelay;
    }

    // The summary header's set-as-booking-value button sends the summary through this relay.
    public final rx.subjects.PublishSubject getSummaryViewDataObservable() {
        return this.addAttributeController.subject;
    }

    /**
     * Returns null until setSummary is called with a non-null value; the other methods use this
     * null check to decide whether row 0 is the summary header.
     */
    public final ProductsSummaryViewData getSummary2() {
        return (ProductsSummaryViewData) this.summary.getValue($$delegatedProperties[1]);
    }

    @Override
    public final int getItemCount() {
        // Summary header (0 or 1) plus title header (1 only when products exist) plus one row per
        // product. With a summary and 3 products: 1 + 1 + 3 = 5. With a summary and no products:
        // 1, only the header. With no summary and no products: 0.
        return (getSummary2() != null ? 1 : 0) + (!((List) this.products.getValue($$delegatedProperties[0])).isEmpty() ? 1 : 0) + ((List) this.products.getValue($$delegatedProperties[0])).size();
    }

    // View types: 0 = product row, 1 = summary header, 2 = products list header.
    @Override
    public final int getItemViewType(int itemPosition) {
        // With a summary, position 0 is the summary, 1 the title and 2 onward products. Without
        // one, position 0 is the title. When the list is empty no title row is counted, so
        // position 1 is never asked for.
        if (itemPosition == 0 && getSummary2() != null) {
            return 1;
        }
        if (getSummary2() != null) {
            return itemPosition == 1 ? 2 : 0;
        }
        if (itemPosition == 0) {
            return 2;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int adapterPosition) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        switch (getItemViewType(adapterPosition)) {
            case 0:
                ProductHolder productHolder = (ProductHolder) holder;
                // The product index is the position minus the leading header rows. With a summary
                // and products the offset is 2, so position 2 maps to product 0. Without a summary
                // it is 1, so position 1 maps to product 0.
                final ProductViewData productViewData = (ProductViewData) ((List) this.products.getValue($$delegatedProperties[0])).get(adapterPosition - ((getSummary2() != null ? 1 : 0) + ((!((List) this.products.getValue($$delegatedProperties[0])).isEmpty() ? 1 : 0))));
                Intrinsics.checkNotNullParameter(productViewData, "productViewData");
                PublishSubject<ProductViewData> onProductClickListener = this.productClickRelay;
                Intrinsics.checkNotNullParameter(onProductClickListener, "onProductClickListener");
                // Click handling is delegated to DispatchingClickListener, given the relay and
                // this row's data. The listener is replaced on every bind, so a recycled view
                // never keeps an old row's data.
                productHolder.itemView.setOnClickListener(new DispatchingClickListener(4, onProductClickListener, productViewData));
                TextView textView = productHolder.countTextView;
                // The holder's view fields are filled by ButterKnife.bind in onCreateViewHolder. A
                // holder that was never bound throws here instead of failing later on a null.
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("countTextView");
                    throw null;
                }
                List<Product> aggregatedProducts = productViewData.products;
                // The count string gets the number of aggregated products.
                textView.setText(productHolder.itemView.getResources().getString(R.string.aggregated_products_count, Integer.valueOf(aggregatedProducts.size())));
                View view = productHolder.countTextView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("countTextView");
                    throw null;
                }
                // The count shows only for more than one product. One aggregated product hides it,
                // and so does an empty list.
                view.setVisibility(aggregatedProducts.size() > 1 ? View.VISIBLE : View.GONE);
                TextView textView2 = productHolder.nameTextView;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nameTextView");
                    throw null;
                }
                textView2.setText(productViewData.productName);
                TextView textView3 = productHolder.providerTextView;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("providerTextView");
                    throw null;
                }
                String providerLabel = productViewData.providerName;
                textView3.setText(providerLabel);
                View providerView = productHolder.providerTextView;
                if (providerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("providerTextView");
                    throw null;
                }
                // A null provider name hides the view, so the row does not leave a blank line for
                // it.
                providerView.setVisibility(providerLabel == null ? View.GONE : View.VISIBLE);
                TextView textView4 = productHolder.valueTextView;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("valueTextView");
                    throw null;
                }
                textView4.setText(productViewData.value);
                TextView textView5 = productHolder.consumptionValueTextView;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("consumptionValueTextView");
                    throw null;
                }
                String consumptionLabel = productViewData.consumption;
                textView5.setText(consumptionLabel);
                View consumptionView = productHolder.consumptionValueTextView;
                if (consumptionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("consumptionValueTextView");
                    throw null;
                }
                // Consumption follows the same rule as the provider: null hides the view, any
                // other value shows it.
                consumptionView.setVisibility(consumptionLabel == null ? View.GONE : View.VISIBLE);
                return;
            case 1:
                ProductsSummaryHeaderViewHolder productsSummaryHeaderViewHolder = (ProductsSummaryHeaderViewHolder) holder;
                final ProductsSummaryViewData summary2 = getSummary2();
                // getItemViewType returns 1 only when the summary is non-null, so this holds as
                // long as the summary is not changed between the type check and the bind.
                Intrinsics.checkNotNull(summary2);
                boolean buttonEnabled = ((Boolean) this.setAsBookingValueButtonEnabled.getValue($$delegatedProperties[2])).booleanValue();
                // The config pairs the relay with the current enabled flag; a new one is built on
                // every bind.
                ProductsSummaryHeaderViewHolder.SetAsBookingValueButtonConfig setAsBookingValueButtonConfig = new ProductsSummaryHeaderViewHolder.SetAsBookingValueButtonConfig(this.addAttributeController, buttonEnabled);
                TextView textView6 = productsSummaryHeaderViewHolder.nameTextView;
                if (textView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nameTextView");
                    throw null;
                }
                // The summary's total value is written into the header's name view.
                textView6.setText(summary2.totalValue);
                View bookingValueButton = productsSummaryHeaderViewHolder.setAsBookingValueButton;
                if (bookingValueButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("setAsBookingValueButton");
                    throw null;
                }
                // The listener is attached even when the button is about to be hidden.
                bookingValueButton.setOnClickListener(new DispatchingClickListener(5, setAsBookingValueButtonConfig, summary2));
                View bookingValueButtonView = productsSummaryHeaderViewHolder.setAsBookingValueButton;
                if (bookingValueButtonView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("setAsBookingValueButton");
                    throw null;
                }
                // A false flag removes the button from layout with GONE, not just hides it.
                bookingValueButtonView.setVisibility(!buttonEnabled ? View.GONE : View.VISIBLE);
                return;
            case 2:
                ((HeaderViewHolder) holder).setTitle(R.string.products_list_header);
                return;
            // getItemViewType returns only 0, 1 or 2, so this branch binds nothing.
            default:
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = this.inflater;
        if (viewType == 0) {
            // Passing the parent with attach set to false gives the row the parent's layout params
            // while leaving RecyclerView to attach it.
            View view = layoutInflater.inflate(R.layout.item_product_booking, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            ProductHolder productHolder = new ProductHolder(view);
            // Binding fills the holder's view fields, which onBindViewHolder requires before it
            // sets any text.
            ButterKnife.bind(productHolder, view);
            return productHolder;
        }
        if (viewType == 1) {
            View inflate = layoutInflater.inflate(R.layout.booking_products_summary_header, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            ProductsSummaryHeaderViewHolder summaryHolder = new ProductsSummaryHeaderViewHolder(inflate);
            ButterKnife.bind(summaryHolder, summaryHolder.itemView);
            return summaryHolder;
        }
        if (viewType == 2) {
            View inflate2 = layoutInflater.inflate(R.layout.recycler_list_header, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
            // The title holder is not passed to ButterKnife here; its title is set through
            // setTitle at bind time.
            return new HeaderViewHolder(inflate2);
        }
        // Any type outside 0–2 throws, naming the type, since no layout exists for it.
        throw new IllegalArgumentException(Builders.concat("Wrong view type: ", viewType));
    }
}
