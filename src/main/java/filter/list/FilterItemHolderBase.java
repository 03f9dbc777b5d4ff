package filter.list;

import android.view.LayoutInflater;

import java.util.ArrayList;

/**
 * Shared holder state: an inflater and per-item avatar names.
 */
public abstract class FilterItemHolderBase<T> {

    public LayoutInflater inflater;
    public ArrayList<String> avatarNames;

    public FilterItemHolderBase() { }
}
