/*
 * Applies the captured string in one of five ways, chosen by kind. Kind 0 builds a VisitNote from
 * a set, kind 1 builds a ScreenTitle with a given title, kind 2 writes an objectType property into
 * a JsonObject, kind 3 cuts a substring and any other kind tests for equality.
 */
package app.loaders;

import com.selratia.base.engage.enrollment.ScreenTitle;
import com.selratia.base.ui.visits.VisitNote;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.util.Set;

public final class VisitNoteMapper extends Lambda implements Function1 {
    public final String summary;

    public VisitNoteMapper(String str, int i) {
        super(1);
        this.kind = i;
        this.summary = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String summary2 = this.summary;
                // Kind 0 needs a non-null summary; a null one throws before the note is built.
                Intrinsics.checkNotNullExpressionValue(summary2, "$summary");

                Set set = (Set) obj;
                Intrinsics.checkNotNull(set);
                return new VisitNote(summary2, set);
            case 1:
                String leadTitle = (String) obj;
                Intrinsics.checkNotNullParameter(leadTitle, "leadTitle");
                return new ScreenTitle(this.summary, leadTitle);
            case 2:
                JsonObject jsonBuilder = (JsonObject) obj;
                Intrinsics.checkNotNullParameter(jsonBuilder, "$this$action");
                jsonBuilder.addProperty("objectType", this.summary);
                // Kind 2 changes the JsonObject in place and returns Unit.
                return Unit.INSTANCE;
            case 3:
                IntRange it = (IntRange) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // The range includes both ends; for example, the summary abcdef with range 1..3
                // gives bcd.
                return StringsKt.substring(this.summary, it);
            default:
                // The comparison is null-safe and returns a boxed Boolean.
                return Intrinsics.areEqual((String) obj, this.summary);
        }
    }


    /**
     * Selects the behaviour of invoke; it is fixed when the mapper is constructed.
     */
    public final int kind;
}
