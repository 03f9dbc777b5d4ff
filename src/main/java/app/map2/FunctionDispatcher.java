/*
 * Adapter that lets one Kotlin lambda serve as an RxJava 1 Action1, Func2 or Func3, or as a
 * Mapper, with the index field choosing the cast and call. Each entry point switches on index;
 * most cases cast the stored lambda to the matching function type, invoke it with the arguments,
 * and cast the result to the type that call site expects. An index must be paired with a lambda of
 * the right kind and used through the matching method, or the call fails with ClassCastException.
 */
package app.map2;

import com.selratia.base.ui.map.representation.view.MarkerYOffsetFunction;
import com.selratia.base.ui.products.model.EditedProduct;

import java.util.List;
import java.util.Set;

import rx.functions.Func2;
import rx.functions.Action1;
import callbacks.Mapper;
import rx.functions.Func3;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.products.edit.DataInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.map.MapEventHandler;
import app.map.MapStateHandler;
import rx.Observable;

public final class FunctionDispatcher implements Action1, Mapper, Func3, Func2 {
    /**
     * Indices not listed in a method fall into that method's default branch, so an index meant for
     * another entry point silently takes that default cast.
     */
    public final int index;
    /**
     * Cast per case to a FunctionN interface or a concrete lambda class; the constructor does not
     * check that it fits the index.
     */
    public final Lambda function;

    @Override
    public Object map(Object obj) {
        switch (this.index) {
            case 1:
                return (List) ((Function1) this.function).invoke(obj);
            case 3:
                return (Observable) ((Function1) this.function).invoke(obj);
            case 5: {
                // Case 5 expects a StatisticsCountSelector, so this mapping returns a card info's
                // primaryDataSectionVisibleHeight.
                StatisticsCountSelector lambda = (StatisticsCountSelector) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Integer) lambda.invoke(obj);
            }
            case 7:
                return (Integer) ((MarkerYOffsetFunction) this.function).invoke(obj);
            case 17:
                // Case 17 only null-checks the lambda and returns the input cast to Boolean,
                // without invoking the lambda.
                Intrinsics.checkNotNullParameter((Function1) this.function, "$tmp0");
                return (Boolean) obj;
            case 19: {
                Function1 lambda = (Function1) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Boolean) lambda.invoke(obj);
            }
            case 26: {
                Function1 lambda = (Function1) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Boolean) lambda.invoke(obj);
            }
            default: {
                Function1 lambda = (Function1) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                // Every index not listed above lands here and must produce a result castable to
                // EditedProduct.
                return (EditedProduct) lambda.invoke(obj);
            }
        }
    }

    @Override
    public void call(Object obj) {
        Lambda lambda = this.function;
        // Every branch invokes the lambda and discards its result; they differ only in the cast,
        // so indices 0, 2 and 6 need the specific lambda classes named there.
        switch (this.index) {
            case 0:
                ((MapEventHandler) lambda).invoke(obj);
                return;
            case 2:
                ((MapStateHandler) lambda).invoke(obj);
                return;
            case 4:
                ((Function1) lambda).invoke(obj);
                return;
            case 6:
                ((MapViewAction) lambda).invoke(obj);
                return;
            case 8:
                ((Function1) lambda).invoke(obj);
                return;
            case 9:
                ((Function1) lambda).invoke(obj);
                return;
            case 10:
                ((Function1) lambda).invoke(obj);
                return;
            case 11:
                ((Function1) lambda).invoke(obj);
                return;
            case 12:
                ((Function1) lambda).invoke(obj);
                return;
            case 14:
                ((Function1) lambda).invoke(obj);
                return;
            case 15:
                ((Function1) lambda).invoke(obj);
                return;
            case 16:
                ((Function1) lambda).invoke(obj);
                return;
            case 18:
                ((Function1) lambda).invoke(obj);
                return;
            case 20:
                ((Function1) lambda).invoke(obj);
                return;
            case 21:
                ((Function1) lambda).invoke(obj);
                return;
            default:
                ((Function1) lambda).invoke(obj);
                return;
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        switch (this.index) {
            case 13: {
                // Case 13 does not invoke the lambda: it null-checks it, casts the first argument
                // to Unit, and returns the second as Long, so (Unit.INSTANCE, 42L) yields 42L.
                Intrinsics.checkNotNullParameter((Function2) this.function, "$tmp0");
                Unit unit = (Unit) obj;
                return (Long) obj2;
            }
            case 23: {
                Function2 lambda = (Function2) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Boolean) lambda.invoke(obj, obj2);
            }
            case 24: {
                Function2 lambda = (Function2) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Pair) lambda.invoke(obj, obj2);
            }
            default:
                // Indices 13, 23 and 24 are handled above; any other index must produce a Set.
                return (Set) ((Function2) this.function).invoke(obj, obj2);
        }
    }

    @Override
    public Object call(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 22: {
                Function3 lambda = (Function3) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                // Case 22 combines three inputs into a Pair; any other index must produce a
                // DataInfo.
                return (Pair) lambda.invoke(obj, obj2, obj3);
            }
            default: {
                Function3 lambda = (Function3) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (DataInfo) lambda.invoke(obj, obj2, obj3);
            }
        }
    }

    /**
     * Argument order is lambda then index, the reverse of the field declarations.
     */
    public FunctionDispatcher(Lambda function, int index) {
        this.index = index;
        this.function = function;
    }
}
