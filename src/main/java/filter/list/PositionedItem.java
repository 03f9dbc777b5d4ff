/*
 * Marks a separator row; insertIndex is the position where FilterValueAdapter.setItems inserts it
 * into the combined list.
 */
package filter.list;

public final class PositionedItem {

    public int insertIndex;

    public PositionedItem() {
    }

}
