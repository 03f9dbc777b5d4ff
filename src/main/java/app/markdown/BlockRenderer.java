/*
 * Markwon node visitor shared by two singletons: HEADING (kind 0) renders Heading nodes, and
 * THEMATIC_BREAK (any other kind), registered for SoftLineBreak, turns each soft break into a
 * newline.
 */
package app.markdown;

import kotlin.jvm.internal.Intrinsics;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.SpannableBuilder;

import org.commonmark.node.Node;
import org.commonmark.node.SoftLineBreak;

public final class BlockRenderer implements MarkwonVisitor.NodeVisitor {
    public static final BlockRenderer HEADING;
    public static final BlockRenderer THEMATIC_BREAK;
    public final int kind;

    static {
        BlockRenderer blockRenderer = new BlockRenderer(0);
        HEADING = blockRenderer;
        BlockRenderer blockRenderer2 = new BlockRenderer(1);
        THEMATIC_BREAK = blockRenderer2;
    }

    @Override
    public final void visit(MarkwonVisitor visitor, Node node) {
        switch (this.kind) {
            case 0:
                org.commonmark.node.Heading heading = (org.commonmark.node.Heading) node;
                Intrinsics.checkNotNullParameter(heading, "heading");
                // Starts the heading on a fresh line and records where its text begins, so spans
                // cover exactly the child text.
                visitor.ensureNewLine();
                SpannableBuilder builder = visitor.builder();
                int length = builder.length();
                visitor.visitChildren(heading);
                // The level must be set before setSpansForNodeOptional, since HeadingSpanFactory
                // requires it to build the span.
                io.noties.markwon.core.CoreProps.HEADING_LEVEL.set(visitor.renderProps(), Integer.valueOf(heading.getLevel()));
                visitor.setSpansForNodeOptional(heading, length);
                // A newline is appended only when a sibling follows, so the last heading leaves no
                // trailing newline.
                if ((heading.getNext()) != null) {
                    builder.append('\n');
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter((SoftLineBreak) node, "<anonymous parameter 1>");
                // A soft line break renders as a newline.
                visitor.builder().append('\n');
                return;
        }
    }

    public BlockRenderer(int kind) {
        this.kind = kind;
    }
}
