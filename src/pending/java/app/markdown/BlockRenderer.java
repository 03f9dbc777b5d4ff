package app.markdown;

import kotlin.jvm.internal.Intrinsics;
import et.j_2;
import et.k_2;
import et.o_2;

import tw.r_2;
import tw.u_2;

public final class BlockRenderer implements j_2 {
    public static final BlockRenderer HEADING;
    public static final BlockRenderer THEMATIC_BREAK;
    public final int kind;

    static {
        BlockRenderer blockRenderer = new BlockRenderer(0);
        HEADING = blockRenderer;
        BlockRenderer blockRenderer2 = new BlockRenderer(1);
        THEMATIC_BREAK = blockRenderer2;
    }

    @Override // et.j_2
    public final void a(k_2 visitor, r_2 node) {
        switch (this.kind) {
            case 0:
                tw.i_2 heading = (tw.i_2) node;
                Intrinsics.checkNotNullParameter(heading, "heading");
                // Headings always start on a fresh line, whatever came before.
                visitor.b();
                o_2 builder = visitor.c;
                int length = builder.m.length();
                visitor.f(heading);
                // Level is stored in props before the span is applied; HeadingSpanFactory reads
                // it.
                ft.e_2.d.b(visitor.b, Integer.valueOf(heading.g));
                visitor.d(heading, length);
                if (((r_2) heading.f) != null) {
                    builder.a('\n');
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter((u_2) node, "<anonymous parameter 1>");
                // A thematic break renders only as a newline, with no visible rule.
                visitor.c.a('\n');
                return;
        }
    }

    public BlockRenderer(int kind) {
        this.kind = kind;
    }
}
