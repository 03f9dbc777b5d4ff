/*
 * Renders a Markdown paragraph, keeping it compact inside a tight list and, when trailingBreak is
 * set, leaving a blank line before the next block.
 */
package app.markdown;

import kotlin.jvm.internal.Intrinsics;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.SpannableBuilder;

import org.commonmark.node.ListBlock;
import org.commonmark.node.Node;
import org.commonmark.node.Paragraph;

public final class ParagraphRenderer<N extends Node> implements MarkwonVisitor.NodeVisitor {
    public final boolean trailingBreak;

    public ParagraphRenderer(boolean trailingBreak) {
        this.trailingBreak = trailingBreak;
    }

    @Override
    public final void visit(MarkwonVisitor visitor, Node node) {
        Node grandParent;
        Paragraph paragraph = (Paragraph) node;
        Intrinsics.checkNotNullParameter(paragraph, "paragraph");
        Node parent = (Node) paragraph.getParent();
        boolean isInTightList = false;
        // A paragraph counts as in a tight list only when its grandparent, not its parent list
        // item, is a ListBlock marked tight.
        if (!(parent == null || (grandParent = parent.getParent()) == null || !(grandParent instanceof ListBlock))) {
            isInTightList = ((ListBlock) grandParent).isTight();
        }
        if (!isInTightList) {
            visitor.ensureNewLine();
        }
        SpannableBuilder builder = visitor.builder();
        int length = builder.length();
        visitor.visitChildren(paragraph);
        // The tight-list flag is stored before spans are created so span factories can read it.
        io.noties.markwon.core.CoreProps.PARAGRAPH_IS_IN_TIGHT_LIST.set(visitor.renderProps(), Boolean.valueOf(isInTightList));
        visitor.setSpansForNodeOptional(paragraph, length);
        Node next = paragraph.getNext();
        if (next != null && !isInTightList) {
            // Example: outside a tight list, a paragraph with a following sibling gets
            // ensureNewLine plus '\n' when trailingBreak is true, a blank line, but only '\n' when
            // false.
            if (this.trailingBreak) {
                visitor.ensureNewLine();
            }
            builder.append('\n');
        }
    }
}
