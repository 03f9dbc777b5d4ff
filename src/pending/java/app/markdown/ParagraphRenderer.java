package app.markdown;

import kotlin.jvm.internal.Intrinsics;
import et.j_2;
import et.k_2;
import et.o_2;

import tw.p_2;
import tw.r_2;
import tw.t_2;

public final class ParagraphRenderer<N extends r_2> implements j_2 {
    public final boolean trailingBreak;

    public ParagraphRenderer(boolean trailingBreak) {
        this.trailingBreak = trailingBreak;
    }

    @Override // et.j_2
    public final void a(k_2 visitor, r_2 node) {
        r_2 grandParent;
        t_2 paragraph = (t_2) node;
        Intrinsics.checkNotNullParameter(paragraph, "paragraph");
        r_2 parent = (r_2) paragraph.b;
        boolean isInTightList = false;
        // A paragraph counts as tight only when its grandparent is a list node with the tight flag
        // set.
        if (!(parent == null || (grandParent = (r_2) parent.b) == null || !(grandParent instanceof p_2))) {
            isInTightList = ((p_2) grandParent).g;
        }
        if (!isInTightList) {
            visitor.b();
        }
        o_2 builder = visitor.c;
        // Start offset is captured before children render so the span covers exactly this
        // paragraph's text.
        int length = builder.m.length();
        visitor.f(paragraph);
        ft.e_2.f.b(visitor.b, Boolean.valueOf(isInTightList));
        visitor.d(paragraph, length);
        r_2 next = (r_2) paragraph.f;
        // The last paragraph, or one inside a tight list, gets no separating newline.
        if (next != null && !isInTightList) {
            if (this.trailingBreak) {
                visitor.b();
            }
            builder.a('\n');
        }
    }
}
