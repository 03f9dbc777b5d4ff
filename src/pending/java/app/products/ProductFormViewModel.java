package app.products;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.products.edit.BookingInfo;
import com.selratia.base.ui.products.Money;
import com.selratia.base.ui.products.ProviderPickerActivityResultHelper;

import java.math.BigDecimal;

/**
 * Holds the host screen and one subject per form event; the forwarders push null signals into
 * these subjects.
 */
public final class ProductFormViewModel {
    public final Activity activity;
    public final px.a_2<Boolean> booleanSubject;
    public final px.a_2<BigDecimal> decimalSubject;
    public final px.a_2<BigDecimal> discountSubject;
    public final Fragment fragment;
    public final px.a_2<Long> longSubject;
    public final px.a_2<Money> moneySubject;
    public final px.a_2<ProviderPickerActivityResultHelper.ProviderInfo> providerSubject;
    public final px.a_2<BookingInfo> productSubject;

    public ProductFormViewModel(Activity activity, Fragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
        // Every subject is created the same way with V(null, false); all of them must exist before
        // any forwarder fires.
        this.moneySubject = px.a_2.V(null, false);
        this.booleanSubject = px.a_2.V(null, false);
        this.productSubject = px.a_2.V(null, false);
        this.longSubject = px.a_2.V(null, false);
        this.decimalSubject = px.a_2.V(null, false);
        this.discountSubject = px.a_2.V(null, false);
        this.providerSubject = px.a_2.V(null, false);
    }

    /**
     * Ends the hosting activity, not just the fragment.
     */
    public final void closeActivity() {
        this.activity.finish();
    }
}
