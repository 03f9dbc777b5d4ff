/*
 * Turns each list of possible database values into display labels for a multi-select filter.
 * buildSelectionLabels wraps a local mapper in Observable.map, so nothing runs until the result is
 * subscribed to. After that, every emitted list goes through the mapper's invoke. The mapper
 * compares that list against the selection held in selectedValues using the caller's equality
 * function. It renders readable text through the two text functions.
 */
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

public final class SelectionLabels {
    /**
     * Emits one label list for each list that possibleValues emits. selectedValues.values is read
     * again on every emission, so each recomputation uses whatever it holds at that moment.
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
                List<? extends T> databaseValues = attrs;
                Iterable selected = (Iterable) selectedValues.values;
                ArrayList unmatchedSelected = new ArrayList();
                // For each selected value, a linear scan stops at the first database value that
                // the equality function accepts, so the cost is the number of selected values
                // times the number of database values.
                Iterator it = selected.iterator();
                while (true) {
                    Object matchingValue = null;
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    // If the emitted list is null, this throws. It sits inside the loop, so with
                    // an empty selection the check after the loop is the one that fires.
                    Intrinsics.checkNotNull(databaseValues);
                    Iterator<? extends T> databaseIterator = databaseValues.iterator();
                    while (true) {
                        if (!databaseIterator.hasNext()) {
                            break;
                        }
                        T databaseValue = databaseIterator.next();
                        if (isDatabaseValueEqualToSelectedValue.invoke(databaseValue, next).booleanValue()) {
                            matchingValue = databaseValue;
                            break;
                        }
                    }
                    if (matchingValue != null) {
                        // Clearing next on a match means the following test drops it, so only
                        // unmatched selected values are collected. A null selected value is never
                        // collected, even if nothing matched it.
                        next = null;
                    }
                    if (next != null) {
                        unmatchedSelected.add(next);
                    }
                }
                Intrinsics.checkNotNull(databaseValues);
                Iterable<? extends T> iterable = databaseValues;
                Function1<? super T, String> function1 = getDatabaseValueReadableText;
                ArrayList databaseLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator<? extends T> labelIterator = iterable.iterator();
                while (labelIterator.hasNext()) {
                    T labelledValue = labelIterator.next();
                    // A null element in the emitted list throws here, before its text is produced.
                    Intrinsics.checkNotNull(labelledValue);
                    databaseLabels.add(function1.invoke(labelledValue));
                }
                Function1<Object, String> function12 = getSelectedValueReadableText;
                ArrayList unmatchedLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(unmatchedSelected, 10));
                Iterator unmatchedIterator = unmatchedSelected.iterator();
                while (unmatchedIterator.hasNext()) {
                    String invoke = function12.invoke(unmatchedIterator.next());
                    DecimalFormat decimalFormat = TextFormatting.PERCENT_FORMAT;
                    int length = invoke.length();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(invoke);
                    // The span covers the whole label from 0 to its length. INCLUSIVE_INCLUSIVE
                    // means text later inserted at either edge would also be italic.
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    unmatchedLabels.add(spannableStringBuilder);
                }
                // Example: database values [A, B] with selected values [B, X] give "A", "B" and
                // then italic "X"; B appears once because it matched a database value.
                return CollectionsKt.plus(databaseLabels, unmatchedLabels);
            }
        }
        return possibleValues.map(new LambdaCallAdapter(new SelectionLabelsMapper()));
    }
}
