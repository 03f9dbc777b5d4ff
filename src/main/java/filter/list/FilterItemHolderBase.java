/*
 * Base holder that carries a layout inflater and a list of avatar names; both are public fields
 * assigned after construction.
 */
package filter.list;

import android.view.LayoutInflater;

import java.util.List;

public abstract class FilterItemHolderBase<T> {

    public LayoutInflater inflater;
    public List<String> avatarNames;

    public FilterItemHolderBase() { }
}
