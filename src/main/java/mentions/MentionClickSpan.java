/*
 * A clickable span whose click handler only checks that the widget is non-null and otherwise does
 * nothing.
 */
package mentions;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MentionClickSpan extends ClickableSpan {
    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
    }
}
