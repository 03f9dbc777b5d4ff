/*
 * Adapts Kotlin functions and other receivers to the RxJava 1 Action1, Func0, Func2, Func3 and
 * Func4 interfaces and the RxJava 2 Function interface. Each instance holds one receiver and an
 * integer $arity fixed at construction; the interface method a stream calls, together with $arity,
 * decides how the receiver is cast and invoked. Most branches null-check the receiver, pass the
 * arguments through, and cast the result to the type the stream expects, such as Boolean, Long or
 * DataInfo. Each $arity value must be paired with a receiver of the matching type, or the cast
 * fails with ClassCastException.
 */
package app.products;

import app.bookings.model.BookingViewData;
import app.confirmation.ConfirmationActionHandler;
import app.products.edit.DataInfo;
import com.selratia.base.ui.products.model.EditedProduct;
import com.selratia.base.ui.products.model.ProductDealIdFetcher;
import com.selratia.base.ui.products.model.ProductFetcher;
import com.selratia.base.ui.products.model.ProductFormState;
import com.selratia.base.util.Optional;
import contacts2.ContactEntitiesFunction;
import contacts2.ContactEntitiesResult;
import contacts2.ContactEntitiesSource;
import contacts2.DirectPermissionsMapper;
import contacts.ContactsModel;
import ma.BookingFieldExtractor;
import ma.EnabledFilter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ProductCallbackAdapter implements rx.functions.Action1, rx.functions.Func3, rx.functions.Func4, io.reactivex.functions.Function, rx.functions.Func0, rx.functions.Func2 {
    /**
     * Branch selector read on every call; a number only has meaning inside the method that
     * switches on it, so 26 matters only in the two-argument call and falls to the default
     * elsewhere.
     */
    public final int $arity;
    /**
     * The wrapped function or object; its expected type depends on $arity and on which method
     * runs.
     */
    public final Object receiver;

    /**
     * Applies a one-argument Function1 receiver: case 0 casts the result to Long, cases 1, 5, 6
     * and 8 to Boolean, and any other value to BookingViewData.
     */
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            case 0:
                Function1 longStringParser = (Function1) this.receiver;
                // Throws with the label "$tmp0" if the receiver is null, before any call is made.
                Intrinsics.checkNotNullParameter(longStringParser, "$tmp0");
                return (Long) longStringParser.invoke(obj);
            case 1:
                Function1 valueFlagSelector = (Function1) this.receiver;
                Intrinsics.checkNotNullParameter(valueFlagSelector, "$tmp0");
                return (Boolean) valueFlagSelector.invoke(obj);
            case 5:
                Function1 deleteFlagSelector = (Function1) this.receiver;
                Intrinsics.checkNotNullParameter(deleteFlagSelector, "$tmp0");
                return (Boolean) deleteFlagSelector.invoke(obj);
            case 6:
                Function1 multipleUnitPricesCheck = (Function1) this.receiver;
                Intrinsics.checkNotNullParameter(multipleUnitPricesCheck, "$tmp0");
                return (Boolean) multipleUnitPricesCheck.invoke(obj);
            case 8:
                Function1 bulkFlagSelector = (Function1) this.receiver;
                Intrinsics.checkNotNullParameter(bulkFlagSelector, "$tmp0");
                return (Boolean) bulkFlagSelector.invoke(obj);
            default:
                return (BookingViewData) ((Function1) this.receiver).invoke(obj);
        }
    }

    /**
     * Two-argument form: case 26 asks an EnabledFilter for a Boolean, and any other value asks a
     * BookingFieldExtractor for a Long.
     */
    @Override
    public final Object call(Object obj, Object obj2) {
        switch (this.$arity) {
            case 26:
                EnabledFilter enabledFilter = (EnabledFilter) this.receiver;
                Intrinsics.checkNotNullParameter(enabledFilter, "$tmp0");
                return (Boolean) enabledFilter.invoke(obj, obj2);
            default:
                BookingFieldExtractor bookingFieldExtractor = (BookingFieldExtractor) this.receiver;
                Intrinsics.checkNotNullParameter(bookingFieldExtractor, "$tmp0");
                return (Long) bookingFieldExtractor.invoke(obj, obj2);
        }
    }

    /**
     * One-argument consumer form; the result of each delegated call is discarded.
     */
    @Override
    public final void call(Object obj) {
        try {
            switch (this.$arity) {
                case 2:
                    Throwable th = (Throwable) obj;
                    ProductEditPresenter productEditPresenter = (ProductEditPresenter) this.receiver;
                    Intrinsics.checkNotNullParameter(productEditPresenter, "this$0");
                    // Error handler: a ProductNotFoundException, ProductPricesNotFoundException or
                    // DealNotFoundException closes the screen through the presenter's
                    // navigationHelper and returns normally, so the error goes no further from
                    // here.
                    if (th instanceof ProductFetcher.ProductNotFoundException ? true : th instanceof ProductFetcher.ProductPricesNotFoundException ? true : th instanceof ProductDealIdFetcher.DealNotFoundException) {
                        productEditPresenter.navigationHelper.closeActivity();
                        return;
                    } else {
                        // Every other throwable is re-thrown unchanged to the caller.
                        Intrinsics.checkNotNull(th);
                        throw th;
                    }
                case 3:
                    ((Function1) this.receiver).invoke(obj);
                    return;
                case 10:
                    // Cases 10 to 16 forward to helpers that ignore the value and push null into a
                    // ProductFormViewModel subject; 10 targets providerSubject, while 11 to 16 use
                    // a SubjectForwarder whose own $arity picks the subject.
                    ProviderPickedForwarder providerPickedForwarder = (ProviderPickedForwarder) this.receiver;
                    providerPickedForwarder.invoke(obj);
                    return;
                case 11:
                    SubjectForwarder subjectForwarder = (SubjectForwarder) this.receiver;
                    subjectForwarder.invoke(obj);
                    return;
                case 12:
                    SubjectForwarder subjectForwarder2 = (SubjectForwarder) this.receiver;
                    subjectForwarder2.invoke(obj);
                    return;
                case 13:
                    SubjectForwarder subjectForwarder3 = (SubjectForwarder) this.receiver;
                    subjectForwarder3.invoke(obj);
                    return;
                case 14:
                    SubjectForwarder subjectForwarder4 = (SubjectForwarder) this.receiver;
                    subjectForwarder4.invoke(obj);
                    return;
                case 15:
                    SubjectForwarder subjectForwarder5 = (SubjectForwarder) this.receiver;
                    subjectForwarder5.invoke(obj);
                    return;
                case 16:
                    SubjectForwarder subjectForwarder6 = (SubjectForwarder) this.receiver;
                    subjectForwarder6.invoke(obj);
                    return;
                case 17:
                    ((ConfirmationActionHandler) this.receiver).invoke(obj);
                    return;
                case 24:
                    ((Function1) this.receiver).invoke(obj);
                    return;
                case 25:
                    ((Function1) this.receiver).invoke(obj);
                    return;
                case 27:
                    ((Function1) this.receiver).invoke(obj);
                    return;
                // Cases 3, 24, 25, 27 and any unmatched value all treat the receiver as a plain
                // Function1.
                default:
                    ((Function1) this.receiver).invoke(obj);
                    return;
            }
        } catch (Throwable throwable) {
            // Catching Throwable lets checked exceptions from receivers, and the error re-thrown
            // above, leave this void method without a throws clause; rethrow always throws, and
            // the throw keyword here only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    /**
     * Zero-argument form: calls the wrapped Func0 and returns the opposite Boolean, so true
     * becomes false; a null result fails on unboxing with NullPointerException.
     */
    @Override
    public final Object call() {
        return !((Boolean) ((rx.functions.Func0) this.receiver).call()).booleanValue();
    }

    /**
     * i10 becomes $arity; nothing ties it to the receiver's type, so a mismatch shows up only when
     * a method is called.
     */
    public ProductCallbackAdapter(int i10, Object obj) {
        this.$arity = i10;
        this.receiver = obj;
    }

    /**
     * RxJava 2 Function form: 18 returns the SingleSource from a ContactEntitiesSource and 20 the
     * ContactEntitiesResult of a ContactEntitiesFunction, each after rejecting a null argument
     * labelled "p0"; 19 also checks its receiver and yields an Optional; any other value ignores
     * the Boolean input and returns ContactsModel.check().
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.$arity) {
            case 18:
                ContactEntitiesSource contactEntitiesSource = (ContactEntitiesSource) this.receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (io.reactivex.SingleSource) contactEntitiesSource.invoke(obj);
            case 19:
                DirectPermissionsMapper directPermissionsMapper = (DirectPermissionsMapper) this.receiver;
                Intrinsics.checkNotNullParameter(directPermissionsMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) directPermissionsMapper.invoke(obj);
            case 20:
                ContactEntitiesFunction contactEntitiesFunction = (ContactEntitiesFunction) this.receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ContactEntitiesResult) contactEntitiesFunction.invoke(obj);
            default:
                Boolean bool = (Boolean) obj;
                return ((ContactsModel) this.receiver).check();
        }
    }

    /**
     * Four-argument combiner: the receiver is null-checked but its function is never called; the
     * Unit first argument is ignored, and the form data and product become a DataInfo paired with
     * the Long, which may be null.
     */
    public final Object call(Object obj, Object formData, Object obj3, Object obj4) {
        Function4 productBookingPairer = (Function4) this.receiver;
        Intrinsics.checkNotNullParameter(productBookingPairer, "$tmp0");
        productBookingPairer.getClass();
        Unit unit = (Unit) obj;
        ProductFormState.ProductData productData = (ProductFormState.ProductData) formData;
        EditedProduct editedProduct = (EditedProduct) obj3;
        Long l10 = (Long) obj4;
        // Both checks throw NullPointerException before anything is built if an upstream value was
        // null.
        Intrinsics.checkNotNull(productData);
        Intrinsics.checkNotNull(editedProduct);
        return new Pair(new DataInfo(editedProduct, productData), l10);
    }

    /**
     * Three-argument combiner: every $arity value passes all three arguments to the Function3
     * receiver and casts its result to DataInfo.
     */
    public final Object call(Object obj, Object obj2, Object obj3) {
        switch (this.$arity) {
            case 4:
                Function3 productWithDataPairer = (Function3) this.receiver;
                Intrinsics.checkNotNullParameter(productWithDataPairer, "$tmp0");
                return (DataInfo) productWithDataPairer.invoke(obj, obj2, obj3);
            default:
                Function3 productWithDataTripler = (Function3) this.receiver;
                Intrinsics.checkNotNullParameter(productWithDataTripler, "$tmp0");
                return (DataInfo) productWithDataTripler.invoke(obj, obj2, obj3);
        }
    }

    // Throws the given throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure removes the cast to T, so the original throwable propagates as is, checked
        // or not.
        throw (T) thrown;
    }
}
