/*
 * Holds formatting helpers, a context and an id cache, and offers two conversions. One maps an
 * input-type enum to its text-input counterpart. The other maps a related object to a stable
 * numeric id handed out by the shared IdAssigner.
 */
package editform;

import android.content.Context;

import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.InputType;
import app.ui.menu.IdAssigner;
import inputs.TextInputType;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

public final class EditValueMapper {
    public final DateTimeFormats formats;
    public final Context context;
    public final IdAssigner idCache;

    public EditValueMapper(DateTimeFormats formats, Context context, IdAssigner idCache) {
        this.formats = formats;
        this.context = context;
        this.idCache = idCache;
    }

    /**
     * Each constant maps to the TextInputType of the same name. A value outside the six listed
     * cases falls through to NoWhenBranchMatchedException, and a null argument throws
     * NullPointerException at the switch.
     */
    public static TextInputType toInputType(final InputType inputType) {
        switch (inputType) {
            case TEXT:
                return TextInputType.TEXT;
            case NUMBER:
                return TextInputType.NUMBER;
            case PHONE:
                return TextInputType.PHONE;
            case EMAIL:
                return TextInputType.EMAIL;
            case URI:
                return TextInputType.URI;
            case MULTILINE_TEXT:
                return TextInputType.MULTILINE_TEXT;
        }

        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns the same id for equal identifiers. If the counter stands at 5, A gets 5, B gets 6,
     * and A asked again gets 5 from the map. Identifiers are HashMap keys, so matching uses their
     * equals and hashCode.
     */
    public final long relatedObjectId(ViewIdentifier<? extends Object> relatedObject) {
        final IdAssigner idCache = this.idCache;
        Intrinsics.checkNotNullParameter(relatedObject, "relatedObject");
        final HashMap ids = idCache.keyMap;
        final Long cached = (Long) ids.get(relatedObject);
        final long id;
        if (cached != null) {
            id = cached;
        } else {
            // first request for this object: hand out the next id and remember it
            id = idCache.nextId.getAndIncrement();
            ids.put(relatedObject, id);
        }
        return id;
    }
}
