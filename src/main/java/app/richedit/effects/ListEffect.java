/*
 * Turns selected lines into numbered or bulleted lists and reports which list type covers the
 * selection. A ListBuilder span covers the whole line-aligned block, and each line gets its own
 * item span that is also recorded in the builder, so a list can later be removed with all its
 * items. applyList widens the selection to whole lines, removes any lists found there, then, if a
 * type is given, lays a new builder and splits the block at newlines. Ordered numbering uses the
 * shared static OrderedListBuilder.count, reset before each new list.
 */
package app.richedit.effects;

import android.text.Editable;
import android.text.Spanned;

import com.commonsware.cwac.richedit.RichEditText;
import com.selratia.base.richedit.text.style.NumberSpan;

import java.util.Arrays;
import java.util.List;

import richtext.CircleBulletSpan;
import richtext.ListBuilder;
import richtext.ListBuilder.ListType;
import richtext.OrderedListBuilder;
import richtext.UnorderedListBuilder;

/**
 * Effect for ListBuilder span.
 */
public final class ListEffect extends Effect<ListType, ListBuilder> {

	@Override
	public void apply(RichEditText editText, ListType type) {
		applyList(editText.getText(), new Range(editText), type);
	}

	@Override
	public boolean isApplied(RichEditText editText) {
		return getListType2(editText) != null;
	}

	@Override
	public List<ListBuilder> getSpans2(Editable sb, Range range) {
		return Arrays.asList(sb.getSpans(range.start, range.end, ListBuilder.class));
	}

	@Override
	public ListBuilder createSpan() {
		throw new UnsupportedOperationException("newEffect() is not supported in ListEffect!");
	}

	@Override
	public ListType getValue(RichEditText editText) {
		return getListType2(editText);
	}

	public static ListType getListType2(RichEditText editText) {
		int selectionStart = editText.getSelectionStart();
		int selectionEnd = editText.getSelectionEnd();

		if (selectionStart > selectionEnd) {
			int temp = selectionEnd;
			selectionEnd = selectionStart;
			selectionStart = temp;
		}

		Spanned sb = editText.getText();
		List<ListBuilder> objects = Arrays.asList(sb.getSpans(selectionStart, selectionEnd, ListBuilder.class));


        if (!objects.isEmpty()) {

			// A caret sitting exactly at the end of the last list span found counts as outside the
			// list, so typing just after a list is not reported as a list; a non-empty selection
			// takes the first span's type.
			if (selectionStart != selectionEnd || !(sb.getSpanEnd(objects.get(objects.size() - 1)) == selectionEnd)) {
				return objects.get(0).getListType();
			}
        }
        return null;
    }

	public static int findLineBoundary(int index, int direction, Editable sb) {

        // Indices at or beyond either end of the text are returned unchanged.
        if (index <= 0 || index >= sb.length()) {
            return index;
        }

        int limit = -1;

        if (direction > 0) {
            limit = sb.length();
        } else {
            limit = 0;
        }

        // Steps in the given direction until the character before i is a newline, giving a line
        // start. In "ab\ncd", index 4 going back checks 'c', then stops at 3; index 1 going
        // forward stops at 3. Without a newline it returns 0 or the text length.
        int i = index;
        do {
            if (sb.charAt(i - 1) == '\n') {
                return i;
            }

            i += direction;
        } while (i != limit);

        return i;
	}

	public static void applyListSpan(Editable sb, int start, int end, ListBuilder list) {
        Object span = null;

        // Items are only added when they end within the builder's span.
        if (end <= sb.getSpanEnd(list)) {

            if (list.getListType() == ListType.ORDERED) {
                // Pre-increment: the first item after the reset to 0 gets number 1.
                span = new NumberSpan(++OrderedListBuilder.count);
            } else if (list.getListType() == ListType.UNORDERED) {
                span = new CircleBulletSpan();
            }
        }

        if (span != null) {
            sb.setSpan(span, start, end, Spanned.SPAN_PARAGRAPH | Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            list.add(span);
        }

	}

	/**
	 * Applies ListBuilder effect with type from a newList
	 */
	public static void applyList(Editable sb, Range range, ListType newList) {
		ListBuilder list;
		Object[] listBuilders;

        int start = findLineBoundary(range.start, -1, sb);

		int end = range.end;
		// A caret is pushed one past itself so its own line is included. In "ab\ncd" with the
		// caret at 3, start is 3; without the bump end would also be 3, but from 4 the forward
		// search reaches 5.
		if (range.start == range.end && end < sb.length()) {
			end++;
		}

		end = findLineBoundary(end, +1, sb);

		int lookupStart;
		int lookupEnd;
		// The backward and forward searches normally give start no greater than end, but the
		// lookup range is ordered anyway.
		if (start > end) {
			lookupStart = end;
			lookupEnd = start;
		} else {
			lookupEnd = end;
			lookupStart = start;
		}

		listBuilders = sb.getSpans(lookupStart, lookupEnd, ListBuilder.class);

		// removeAllLists
		for (Object listBuilder : Arrays.asList(listBuilders)) {
			// Removing the builder and the item spans it recorded leaves no stray bullets; with a
			// null type this removal is all applyList does.
			ListBuilder listChild = (ListBuilder)listBuilder;
			sb.removeSpan(listChild);
			for (Object x : listChild.getItems()) {
				sb.removeSpan(x);
			}
		}

        if (newList != null) {
            if (newList == ListType.ORDERED) {
                list = new OrderedListBuilder();
            } else {
                list = new UnorderedListBuilder();
            }

            // The builder covers the whole line-aligned block; its end is what applyListSpan
            // checks each item against.
            sb.setSpan(list, start, end, Spanned.SPAN_PARAGRAPH | Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            if (start > end) {
                int temp = end;
                end = start;
                start = temp;
            }

            if (list.getListType() == ListType.ORDERED) {
                OrderedListBuilder.count = 0;
            }

            int lastEnd = 0;

            // An empty block, such as empty text, still gets one item over start..start+1.
            if (end == start) {
                applyListSpan(sb, start, start + 1, list);
            } else {
                // iterate over the characters of the range, find all line breaks within it and
                // add a span to each line
                if (end > 0 && sb.charAt(end - 1) == '\n') {
                    // a range ending right after a line break does not take in the next line
                    end--;
                }
                lastEnd = start;
                int i = start;

                // Each newline closes an item running from lastEnd through the newline itself. For
                // "ab\ncd" that gives items 0..3 and then 3..5.
                for (; i <= end && i < sb.length(); i++) {
                    if (sb.charAt(i) == '\n') {
                        applyListSpan(sb, lastEnd, i + 1, list);
                        lastEnd= i+1;
                    }
                }

                // Text after the last newline forms the final item.
                if (lastEnd < end) {
                    applyListSpan(sb, lastEnd, end, list);
                }

            }
        }

	}
}
