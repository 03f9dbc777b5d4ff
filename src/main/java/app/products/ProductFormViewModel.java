/*
 * Holds the hosting Activity and Fragment plus seven RxJava BehaviorSubjects that carry form
 * values such as money, provider and booking info. Each subject starts empty, so subscribers get
 * nothing until the first onNext and afterwards receive the latest value on subscription.
 * ProviderPickedForwarder and SubjectForwarder push null into these subjects to clear a value, and
 * closeActivity ends the screen.
 */
package app.products;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.products.edit.BookingInfo;
import com.selratia.base.ui.products.Money;
import com.selratia.base.ui.products.ProviderPickerActivityResultHelper;

import java.math.BigDecimal;

public final class ProductFormViewModel {
    public final Activity activity;
    public final rx.subjects.BehaviorSubject<Boolean> booleanSubject;
    public final rx.subjects.BehaviorSubject<BigDecimal> decimalSubject;
    public final rx.subjects.BehaviorSubject<BigDecimal> discountSubject;
    public final Fragment fragment;
    public final rx.subjects.BehaviorSubject<Long> longSubject;
    public final rx.subjects.BehaviorSubject<Money> moneySubject;
    public final rx.subjects.BehaviorSubject<ProviderPickerActivityResultHelper.ProviderInfo> providerSubject;
    public final rx.subjects.BehaviorSubject<BookingInfo> productSubject;

    public ProductFormViewModel(Activity activity, Fragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
        this.moneySubject = rx.subjects.BehaviorSubject.create();
        this.booleanSubject = rx.subjects.BehaviorSubject.create();
        this.productSubject = rx.subjects.BehaviorSubject.create();
        this.longSubject = rx.subjects.BehaviorSubject.create();
        this.decimalSubject = rx.subjects.BehaviorSubject.create();
        this.discountSubject = rx.subjects.BehaviorSubject.create();
        this.providerSubject = rx.subjects.BehaviorSubject.create();
    }

    public final void closeActivity() {
        // Finishing the Activity also ends the Fragment it hosts.
        this.activity.finish();
    }
}
