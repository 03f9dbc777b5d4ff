/*
 * Callbacks for adding the current tag and checking whether a given tag is selected.
 */
package tags;

public interface TagActionListener {
    void addCurrentTag();

    boolean isTagSelected(String tag);
}
