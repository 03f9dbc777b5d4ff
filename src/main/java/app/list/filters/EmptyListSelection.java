/*
 * Fallback NameFilterController that reports itself disabled and whose reset does nothing.
 */
package app.list.filters;

public final class EmptyListSelection implements NameFilterController {
	public static final EmptyListSelection instance = new EmptyListSelection();

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final void reset() {
		// do nothing
	}
}
