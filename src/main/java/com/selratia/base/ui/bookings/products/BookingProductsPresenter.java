/*
 * Drives the booking products screen between the model, the view and the navigator. start
 * subscribes to the model's product lists on the main thread. An empty list finishes the screen
 * through activityController, while a non-empty one is turned into ProductInfo rows for the view.
 * start also subscribes to the view's selection ids and opens the editor for each one. Both
 * subscriptions go into one CompositeSubscription that stop clears, so each start should be
 * matched by a stop; calling start twice without stop would subscribe twice.
 */
package com.selratia.base.ui.bookings.products;

import rx.Observable;
import rx.Subscription;

import com.selratia.base.R;
import com.selratia.base.api.model.Product;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.util.CurrencyCode;

import kotlin.jvm.functions.Function1;

import rx.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.shared.MoneyFormatter;
import app.shared.ResourcesMoneyFormatter;

import rx.subscriptions.CompositeSubscription;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.agenda.Builders;

import app.feed.ui.CallbackAdapter;

import ui.navigation.ContactSource;
import ui.navigation.EditNavigator;
import ui.navigation.Startable;

import app.reactive.RxUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds two formatters: moneyFormatter formats prices, and resources is used only for its
 * Resources, to build the product title string.
 */
public final class BookingProductsPresenter implements Startable {
    public final EditNavigator activityController;
    public final MoneyFormatter moneyFormatter;
    public final ContactSource model;
    public final ResourcesMoneyFormatter resources;
    public final CompositeSubscription subscriptions;
    public final BookingProductsView view;

    /**
     * Row value passed to the view: a price already formatted for display, the product's localId
     * and the final title. equals compares all three fields.
     */
    public static final class ProductInfo {
        public final String sellingPrice;
        public final long localId;
        public final String name;

        public ProductInfo(String sellingPrice, long localId, String name) {
            Intrinsics.checkNotNullParameter(sellingPrice, "sellingPrice");
            this.sellingPrice = sellingPrice;
            this.localId = localId;
            this.name = name;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductInfo)) {
                return false;
            }
            ProductInfo productInfo = (ProductInfo) obj;
            return Intrinsics.areEqual(this.sellingPrice, productInfo.sellingPrice) && this.localId == productInfo.localId && Intrinsics.areEqual(this.name, productInfo.name);
        }

        @Override
        public final int hashCode() {
            int iHashLong = Builders.hashObject(this.localId, this.sellingPrice.hashCode() * 31, 31);
            return this.name.hashCode() + iHashLong;
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("ProductInfo(sellingPrice=");
            sb2.append(this.sellingPrice);
            sb2.append(", localId=");
            sb2.append(this.localId);
            sb2.append(", name=");
            return Builders.appendClosing(sb2, this.name, ')');
        }
    }

    public BookingProductsPresenter(ContactSource model, BookingProductsView view, EditNavigator activityController, ResourcesMoneyFormatter resources, MoneyFormatter moneyFormatter) {
        this.model = model;
        this.view = view;
        this.activityController = activityController;
        this.resources = resources;
        this.moneyFormatter = moneyFormatter;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public final void start() {
        // Results are moved to the main thread before the view or the navigator is touched, since
        // the loader may deliver them on another thread.
        Observable productsObservable = this.model.loadContacts().observeOn(AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE);
        final class ProductsLoadedAction extends Lambda implements Function1 {
            public ProductsLoadedAction() {
                super(1);
            }

            @Override // Function1
            public final Object invoke(Object obj) {
                List products = (List) obj;
                Intrinsics.checkNotNull(products);
                boolean isEmpty = products.isEmpty();
                BookingProductsPresenter bookingProductsPresenter = BookingProductsPresenter.this;
                // An empty result closes the screen instead of showing an empty list, so the view
                // never gets an empty list from this presenter.
                if (isEmpty) {
                    bookingProductsPresenter.activityController.finish();
                } else {
                    BookingProductsView bookingProductsView = bookingProductsPresenter.view;
                    // Presized to the product count, or 10 if the input is not a Collection.
                    ArrayList productInfos = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));
                    Iterator it = products.iterator();
                    while (it.hasNext()) {
                        Product product2 = (Product) it.next();
                        BigDecimal bigDecimal = product2.sellingPrice;
                        Intrinsics.checkNotNullExpressionValue(bigDecimal, "sellingPrice");
                        HashMap codes = CurrencyCode.instances;
                        String currency = product2.currency;
                        Intrinsics.checkNotNullExpressionValue(currency, "currency");
                        CurrencyCode currencyCode = CurrencyCode.Factory.of(currency);
                        // The price is a BigDecimal together with a currency code from the
                        // product's currency string, for example a selling price of 12.50 paired
                        // with the CurrencyCode made from its currency code string, which the
                        // money formatter renders with that currency's symbol.
                        String formatWithCurrencySymbol = bookingProductsPresenter.moneyFormatter.formatWithCurrencySymbol(new Money(bigDecimal, currencyCode));
                        String productTitle = product2.name;
                        Intrinsics.checkNotNullExpressionValue(productTitle, "name");
                        String productProvider = product2.providerName;
                        // With a provider name, the title becomes the product_with_provider_title
                        // string filled with the name and the provider; without one, the plain
                        // product name is kept.
                        if (productProvider != null) {
                            productTitle = bookingProductsPresenter.resources.resources.getString(R.string.product_with_provider_title, productTitle, productProvider);
                            Intrinsics.checkNotNullExpressionValue(productTitle, "getString(...)");
                        }
                        productInfos.add(new ProductInfo(formatWithCurrencySymbol, product2.localId, productTitle));
                    }
                    bookingProductsView.showProducts(productInfos);
                }
                return Unit.INSTANCE;
            }
        }
        // Stored in the composite so stop can end it; otherwise it would keep pushing products to
        // a view that is gone.
        Subscription rxSubscriptionK = productsObservable.subscribe(new CallbackAdapter(7, new ProductsLoadedAction())::callAction);
        CompositeSubscription compositeSubscription = this.subscriptions;
        RxUtils.addSubscription(compositeSubscription, rxSubscriptionK);
        Observable observableObserveSelection = this.view.observeSelection();
        final class SelectionAction extends Lambda implements Function1 {
            public SelectionAction() {
                super(1);
            }

            @Override // Function1
            public final Object invoke(Object obj) {
                Long id = (Long) obj;
                EditNavigator editNavigator = BookingProductsPresenter.this.activityController;
                // A null id from the view fails here instead of reaching the editor.
                Intrinsics.checkNotNull(id);
                editNavigator.openEditor(id);
                return Unit.INSTANCE;
            }
        }
        RxUtils.addSubscription(compositeSubscription, observableObserveSelection.subscribe(new CallbackAdapter(8, new SelectionAction())::callAction));
    }

    @Override
    public final void stop() {
        // clear unsubscribes both streams while keeping the composite usable, so a later start can
        // add new subscriptions to it.
        this.subscriptions.clear();
    }
}
