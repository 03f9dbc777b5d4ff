/*
 * Lets Kotlin lambdas be used where RxJava 2 Function, Predicate and Consumer or RxJava 1 Func1
 * are expected. One class implements all four, and the int id fixed at construction decides which
 * concrete lambda the held function is cast to and invoked as. The caller must pair each id with a
 * lambda of the matching class and call the matching interface method, since a mismatch only shows
 * up as a ClassCastException at run time. Results are cast to the type each branch returns, such
 * as Publisher, DownloadProgress, Integer or List.
 */
package com.selratia.base.files.downloader;

import com.selratia.base.filtering2.filter_ui_parts_providers.ApiModelToNamedPairsMapper;
import com.selratia.base.filtering2.filter_ui_parts_providers.ContactTypeSelectionMapper;
import com.selratia.base.filtering2.filter_ui_parts_providers.IdNamePairMapper;
import com.selratia.base.filtering2.filter_ui_parts_providers.IdNamePairsMapper;
import com.selratia.base.filtering2.filter_ui_parts_providers.LongLabelPairsMapper;
import com.selratia.base.filtering2.filter_ui_parts_providers.NamedItemsMapper;
import com.selratia.base.filtering2.filter_ui_parts_providers.StringItemMapper;
import com.selratia.base.filtering2.filter_ui_parts_providers.StringPairsMapper;
import com.selratia.base.filtering2.filter_ui_parts_providers.StringsToTextValuesMapper;
import com.selratia.base.filtering2.filter_ui_parts_providers.StringsToValuesMapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements io.reactivex.functions.Function, io.reactivex.functions.Predicate, io.reactivex.functions.Consumer, rx.functions.Func1 {
    /**
     * Held as a plain Lambda; each interface method casts it to the concrete type its id implies.
     */
    public final Lambda function;
    /**
     * Shared by all four interface methods, so one id can mean different lambdas in accept, apply
     * and call; for example id 3 means DownloadResultHandler in accept but RetryStateMapper in
     * apply.
     */
    public final int id;

    public FunctionAdapter(Lambda lambda, int i) {
        this.id = i;
        this.function = lambda;
    }

    @Override
    public final void accept(Object obj) {
        // Only id 3 is special here; every other id, including 0, treats the function as a
        // DownloadTaskFunction.
        switch (this.id) {
            case 3:
                ((DownloadResultHandler) this.function).invoke(obj);
                break;
            default:
                ((DownloadTaskFunction) this.function).invoke(obj);
                break;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Id 0 returns the download Flowable from DownloadStarter, id 2 the zero progress from
        // DefaultStateMapper, id 5 an Integer, and every other id falls to RetryStateMapper.
        switch (this.id) {
            case 0:
                DownloadStarter downloadStarter = (DownloadStarter) this.function;
                Intrinsics.checkNotNullParameter(obj, "p0");
                // Flowable implements Publisher, so this cast holds for the stream DownloadStarter
                // returns.
                return (org.reactivestreams.Publisher) downloadStarter.invoke(obj);
            case 2:
                DefaultStateMapper defaultStateMapper = (DefaultStateMapper) this.function;
                // This check is on the held function rather than the argument; the argument's own
                // null check follows.
                Intrinsics.checkNotNullParameter(defaultStateMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (DownloadManager.DownloadProgress) defaultStateMapper.invoke(obj);
            case 5:
                CommunicationType communicationType = (CommunicationType) this.function;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Integer) communicationType.invoke(obj);
            default:
                RetryStateMapper retryStateMapper = (RetryStateMapper) this.function;
                Intrinsics.checkNotNullParameter(retryStateMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                // An apply call with an id that has no branch, such as 1, also lands here, so a
                // lambda of another class throws ClassCastException.
                return (DownloadManager.DownloadProgress) retryStateMapper.invoke(obj);
        }
    }

    @Override
    public final Object call(Object obj) {
        // Ids 7 to 28 each pick a mapper that returns a List; unknown ids fall to
        // Function1.
        switch (this.id) {
            case 7:
                // This and the other plain Function1 branches run the same code as default, so for
                // them the id changes nothing.
                return (List) ((Function1) this.function).invoke(obj);
            case 8:
                StringPairsMapper stringPairsMapper = (StringPairsMapper) this.function;
                Intrinsics.checkNotNullParameter(stringPairsMapper, "$tmp0");
                return (List) stringPairsMapper.invoke(obj);
            case 9:
                return (List) ((Function1) this.function).invoke(obj);
            case 10:
                return (List) ((Function1) this.function).invoke(obj);
            case 11:
                Function1 stringsToTextValuesMapper = (Function1) this.function;
                Intrinsics.checkNotNullParameter(stringsToTextValuesMapper, "$tmp0");
                return (List) stringsToTextValuesMapper.invoke(obj);
            case 12:
                return (List) ((Function1) this.function).invoke(obj);
            case 13:
                Function1 stringsToValuesMapper = (Function1) this.function;
                Intrinsics.checkNotNullParameter(stringsToValuesMapper, "$tmp0");
                return (List) stringsToValuesMapper.invoke(obj);
            case 14:
                // Branches 14 and 18 cast to their concrete mapper class, so pairing them with
                // another Function1 throws ClassCastException.
                return (List) ((ContactTypeSelectionMapper) this.function).invoke(obj);
            case 15:
                return (List) ((Function1) this.function).invoke(obj);
            case 16:
                StringItemMapper stringItemMapper = (StringItemMapper) this.function;
                Intrinsics.checkNotNullParameter(stringItemMapper, "$tmp0");
                return (List) stringItemMapper.invoke(obj);
            case 17:
                return (List) ((Function1) this.function).invoke(obj);
            case 18:
                return (List) ((NamedItemsMapper) this.function).invoke(obj);
            case 19:
                return (List) ((Function1) this.function).invoke(obj);
            case 20:
                return (List) ((Function1) this.function).invoke(obj);
            case 21:
                Function1 idNamePairsMapper = (Function1) this.function;
                Intrinsics.checkNotNullParameter(idNamePairsMapper, "$tmp0");
                return (List) idNamePairsMapper.invoke(obj);
            case 22:
                return (List) ((Function1) this.function).invoke(obj);
            case 23:
                Function1 longLabelPairsMapper = (Function1) this.function;
                Intrinsics.checkNotNullParameter(longLabelPairsMapper, "$tmp0");
                return (List) longLabelPairsMapper.invoke(obj);
            case 24:
                return (List) ((Function1) this.function).invoke(obj);
            case 25:
                ApiModelToNamedPairsMapper apiModelToNamedPairsMapper = (ApiModelToNamedPairsMapper) this.function;
                Intrinsics.checkNotNullParameter(apiModelToNamedPairsMapper, "$tmp0");
                return (List) apiModelToNamedPairsMapper.invoke(obj);
            case 26:
                return (List) ((Function1) this.function).invoke(obj);
            case 27:
                return (List) ((Function1) this.function).invoke(obj);
            case 28:
                IdNamePairMapper idNamePairMapper = (IdNamePairMapper) this.function;
                Intrinsics.checkNotNullParameter(idNamePairMapper, "$tmp0");
                return (List) idNamePairMapper.invoke(obj);
            default:
                // Any Function1 result that is not a List throws ClassCastException at this cast.
                return (List) ((Function1) this.function).invoke(obj);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // The predicate ignores the id: every instance used as a Predicate must hold a Function1
        // that returns a non-null Boolean, as DownloadPredicates ids 0 and 4 do.
        Function1 downloadPredicates = (Function1) this.function;
        Intrinsics.checkNotNullParameter(downloadPredicates, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        // A null result throws on unboxing, and a non-Boolean result throws on the cast.
        return ((Boolean) downloadPredicates.invoke(obj)).booleanValue();
    }
}
