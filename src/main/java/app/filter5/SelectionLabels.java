package app.filter5;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import app.filter3.FilterValues;
import app.reactive.LambdaCallAdapter;

import rx.Observable;

import com.selratia.base.util.TextFormatting;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Builds display labels for a multi-value filter from the possible database values and the current
 * selection.
 */
public final class SelectionLabels {
    /**
     * Emits a new label list each time possibleValues emits; the selection is fixed at call time.
     */
    public static final <T> Observable<List<CharSequence>> buildSelectionLabels(Context context, Observable<List<T>> possibleValues, final FilterValues.AnyAllValues<?> selectedValues, final Function2<? super T, Object, Boolean> isDatabaseValueEqualToSelectedValue, final Function1<? super T, String> getDatabaseValueReadableText, final Function1<Object, String> getSelectedValueReadableText) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        Intrinsics.checkNotNullParameter(isDatabaseValueEqualToSelectedValue, "isDatabaseValueEqualToSelectedValue");
        Intrinsics.checkNotNullParameter(getDatabaseValueReadableText, "getDatabaseValueReadableText");
        // Database values come first; selected values without a matching database value follow in italics.
        final class SelectionLabelsMapper extends Lambda<List<CharSequence>> implements Function1<List<? extends T>, List<CharSequence>> {
            SelectionLabelsMapper() {
                super(1);
            }

            @Override
            public final List<CharSequence> invoke(List<? extends T> attrs) {
                List<? extends T> attrs2 = attrs;
                // Keeps only selected values with no equal database value, so a value shown from
                // the database is not listed twice.
                Iterable selected = (Iterable) selectedValues.values;
                ArrayList arrayList = new ArrayList();
                Iterator it = selected.iterator();
                while (true) {
                    Object obj = null;
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    Intrinsics.checkNotNull(attrs2);
                    Iterator<? extends T> it2 = attrs2.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        T next2 = it2.next();
                        if (isDatabaseValueEqualToSelectedValue.invoke(next2, next).booleanValue()) {
                            obj = next2;
                            break;
                        }
                    }
                    // A match drops the selected value; an unmatched one is kept even when it has
                    // no database counterpart.
                    if (obj != null) {
                        next = null;
                    }
                    if (next != null) {
                        arrayList.add(next);
                    }
                }
                Intrinsics.checkNotNull(attrs2);
                Iterable<? extends T> iterable = attrs2;
                Function1<? super T, String> function1 = getDatabaseValueReadableText;
                // The 10 is only a capacity hint used when the iterable's size is unknown.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator<? extends T> it3 = iterable.iterator();
                while (it3.hasNext()) {
                    T next3 = it3.next();
                    Intrinsics.checkNotNull(next3);
                    arrayList2.add(function1.invoke(next3));
                }
                Function1<Object, String> function12 = getSelectedValueReadableText;
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it4 = arrayList.iterator();
                while (it4.hasNext()) {
                    String invoke = function12.invoke(it4.next());
                    DecimalFormat decimalFormat = TextFormatting.PERCENT_FORMAT;
                    int length = invoke.length();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(invoke);
                    // StyleSpan 2 is italic and flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so text typed
                    // at either edge stays italic; italics mark selections missing from the
                    // database.
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    arrayList3.add(spannableStringBuilder);
                }
                // Database labels come first, in database order, then the italic leftovers in
                // selection order.
                return CollectionsKt.plus(arrayList2, arrayList3);
            }
        }
        return possibleValues.map(new LambdaCallAdapter(new SelectionLabelsMapper()));
    }
}
