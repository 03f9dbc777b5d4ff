package app.map2;

import com.selratia.base.ui.map.representation.view.MarkerYOffsetFunction;
import com.selratia.base.ui.products.model.EditedProduct;

import java.util.List;
import java.util.Set;

import functions.BiMapper;
import functions.Consumer;
import functions.Mapper;
import functions.TriMapper;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import productdata.ProductWithData;
import app.products.BooleanCast;
import app.products.BookingIdSelector;
import app.products.HasEditedChanges;
import app.products.ProductBookingFlagZipper;
import app.products.ProductDataToDisplay;
import app.products.ProductDataToEditedProduct;
import app.products.ProductWithDataZipper;
import app.products.ProductWithFlagPairer;
import app.products.ProviderFlagSelector;
import streams.EventStream;

/**
 * Single adapter class for many functional interfaces; index picks both which interface method
 * applies and the cast used for function.
 */
public final class FunctionDispatcher implements Consumer, Mapper, TriMapper, BiMapper {
    /**
     * Each index is valid for only one of the four methods; a wrong pairing fails at the cast.
     */
    public final int index;
    public final Lambda function;

    @Override
    public Object map(Object obj) {
        // One-argument mapping indices: 1, 3, 5, 7, 17, 19, 26, and any other number falls to the
        // default.
        switch (this.index) {
            case 1:
                return (List) ((ListFunction) this.function).invoke(obj);
            case 3:
                return (EventStream) ((ObservableFunction) this.function).invoke(obj);
            case 5: {
                StatisticsCountSelector lambda = (StatisticsCountSelector) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Integer) lambda.invoke(obj);
            }
            case 7:
                return (Integer) ((MarkerYOffsetFunction) this.function).invoke(obj);
            case 17:
                Intrinsics.checkNotNullParameter((BooleanCast) this.function, "$tmp0");
                // Index 17 never calls its function; it only checks it is non-null and casts the
                // input to Boolean.
                return (Boolean) obj;
            case 19: {
                ProviderFlagSelector lambda = (ProviderFlagSelector) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Boolean) lambda.invoke(obj);
            }
            case 26: {
                ProductDataToDisplay lambda = (ProductDataToDisplay) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Boolean) lambda.invoke(obj);
            }
            // Any unlisted index, including those meant for other methods, is treated as
            // ProductDataToEditedProduct here.
            default: {
                ProductDataToEditedProduct lambda = (ProductDataToEditedProduct) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (EditedProduct) lambda.invoke(obj);
            }
        }
    }

    @Override
    public void call(Object obj) {
        Lambda lambda = this.function;
        // Consumer indices: 0, 2, 4, 6, 8-12, 14-16, 18, 20, 21; any other value goes to
        // CloseHandler.
        switch (this.index) {
            case 0:
                ((MapEventHandler) lambda).invoke(obj);
                return;
            case 2:
                ((MapStateHandler) lambda).invoke(obj);
                return;
            case 4:
                ((MapUpdateHandler) lambda).invoke(obj);
                return;
            case 6:
                ((MapViewAction) lambda).invoke(obj);
                return;
            case 8:
                ((ProductListHandler) lambda).invoke(obj);
                return;
            case 9:
                ((ProductChangeHandler) lambda).invoke(obj);
                return;
            case 10:
                ((ProductRemovalHandler) lambda).invoke(obj);
                return;
            case 11:
                ((ProductAdditionHandler) lambda).invoke(obj);
                return;
            case 12:
                ((ProductSaveHandler) lambda).invoke(obj);
                return;
            case 14:
                ((BookingHandler) lambda).invoke(obj);
                return;
            case 15:
                ((BookingChangeHandler) lambda).invoke(obj);
                return;
            case 16:
                ((EditStateHandler) lambda).invoke(obj);
                return;
            case 18:
                ((ErrorHandler) lambda).invoke(obj);
                return;
            case 20:
                ((ProgressHandler) lambda).invoke(obj);
                return;
            case 21:
                ((NavigationHandler) lambda).invoke(obj);
                return;
            default:
                ((CloseHandler) lambda).invoke(obj);
                return;
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // Two-argument indices: 13, 23, 24; anything else goes to SetFunction.
        switch (this.index) {
            case 13: {
                Intrinsics.checkNotNullParameter((BookingIdSelector) this.function, "$tmp0");
                // The first argument must be Unit, but its value is unused; index 13 returns the
                // second argument as a Long without calling its function.
                Unit unit = (Unit) obj;
                return (Long) obj2;
            }
            case 23: {
                HasEditedChanges lambda = (HasEditedChanges) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Boolean) lambda.invoke(obj, obj2);
            }
            case 24: {
                ProductWithFlagPairer lambda = (ProductWithFlagPairer) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Pair) lambda.invoke(obj, obj2);
            }
            default:
                return (Set) ((SetFunction) this.function).invoke(obj, obj2);
        }
    }

    @Override
    public Object map(Object obj, Object obj2, Object obj3) {
        // Three-argument index 22 pairs; any other index goes to ProductWithDataZipper.
        switch (this.index) {
            case 22: {
                ProductBookingFlagZipper lambda = (ProductBookingFlagZipper) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Pair) lambda.invoke(obj, obj2, obj3);
            }
            default: {
                ProductWithDataZipper lambda = (ProductWithDataZipper) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (ProductWithData) lambda.invoke(obj, obj2, obj3);
            }
        }
    }

    public FunctionDispatcher(Lambda function, int index) {
        this.index = index;
        this.function = function;
    }
}
