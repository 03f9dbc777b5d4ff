/*
 * Shows a list whose rows each place several consecutive items of the same view type side by side,
 * while keeping choice state by item id. MultiColumnListAdapter groups the items of an
 * AgendaAdapter into rows and builds each one as a MultiColumnRowLayout. The list view shares its
 * checked-position array and its item listeners with that adapter. Checked ids survive data
 * changes and instance saving, and syncCheckedPositions rebuilds checked positions from them
 * whenever the adapter reports a change. Positions in the choice methods and listener callbacks
 * are delegate item positions, not row positions.
 */
package com.selratia.base.widget;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selratia.base.R;
import app.ui.tasks.AgendaAdapter;
import checks.Preconditions;
import com.google.common.base.Objects;
import app.agenda.AgendaItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiColumnListView extends ListView {

    public static final int FIRST_INDEX = 0;

    public MultiColumnListAdapter adapter;
    /**
     * Checked flags keyed by delegate item position; the same instance is handed to the adapter,
     * which reads it to set each child's activated state.
     */
    public SparseBooleanArray checkedStates;
    /**
     * Ids of checked items; the source from which checkedStates is rebuilt after data changes, and
     * the only choice state saved across instance restore. Created together with checkedStates in
     * setChoiceMode.
     */
    public Set<Long> checkedIds;
    /**
     * Both listeners are kept here so that a later setAdapter can pass them on to the new adapter.
     */
    public OnItemLongClickListener onItemLongClickListener;
    public OnItemClickListener onItemClickListener;
    /**
     * Column index the last focused row reported; rows read it to put focus in the same column
     * when the list selects them.
     */
    public int focusedColumn;
    /**
     * Own copy of the choice mode; the choice queries below read this field rather than the
     * ListView's.
     */
    public int choiceMode;

    /**
     * Keeps checked positions in line with the checked ids whenever the adapter's data changes or
     * is invalidated.
     */
    public final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncCheckedPositions();
        }

        @Override
        public void onInvalidated() {
            syncCheckedPositions();
        }
    };

    public MultiColumnListView(Context context, AttributeSet set) {
        super(context, set);
        // Transparent selector: rows show focus and checks on their children, through the selected
        // and activated states, instead.
        setSelector(android.R.color.transparent);
    }

    @Override
    public void setAdapter(ListAdapter adt) {
        // Null is accepted and detaches the current adapter; any other type is refused because
        // rows and checked state need the grouping adapter.
        if (adt != null && !(adt instanceof MultiColumnListAdapter)) {
            throw new IllegalArgumentException("Only MultiColumnListAdapter instances allowed.");
        }

        // The old adapter stops receiving data callbacks and loses its reference to the shared
        // checked array, so it no longer marks rows.
        final MultiColumnListAdapter oldAdapter = adapter;
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(adapterObserver);
            oldAdapter.checkedStates = null;
        }

        this.adapter = (MultiColumnListAdapter) adt;

        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
            // Shares the same array instance, so changes made later by setItemChecked show up at
            // the next getView.
            adapter.checkedStates = checkedStates;
            adapter.clickListener = onItemClickListener;
            adapter.longClickListener = onItemLongClickListener;

            // Rebuilds positions against the new data before the ListView starts querying the
            // adapter.
            syncCheckedPositions();
        }

        super.setAdapter(adt);
    }

    /**
     * Rebuilds the checked positions from the checked ids, dropping ids that are no longer present in the adapter.
     */
    public final void syncCheckedPositions() {
        // Does nothing until a choice mode has created the sets; relies on checkedStates existing
        // whenever checkedIds does, as setChoiceMode ensures.
        if (checkedIds != null && adapter != null) {
            checkedStates.clear();

            // Works on a copy so that ids found in the data can be struck off; whatever remains
            // was not found. Example: ids {7, 9} and delegate ids 5, 7, 8 give checkedStates {1:
            // true} and leave checkedIds as {7}.
            final Set<Long> ids = new HashSet<Long>(checkedIds);
            // Walks delegate items, not rows, so the keys are delegate positions.
            for (int i = 0; i < adapter.delegate.getCount(); i++) {
                if (ids.remove(adapter.delegate.getItemId(i))) {
                    checkedStates.put(i, true);
                }
            }
            checkedIds.removeAll(ids);
        }
    }

    @Override
    public final void clearChoices() {
        if (checkedStates != null) {
            checkedStates.clear();
        }

        if (checkedIds != null) {
            checkedIds.clear();
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSelector(android.R.color.transparent);
    }

    @Override
    public long[] getCheckItemIds() {
        // Same ids as getCheckedItemIds when an adapter is set, otherwise an empty array.
        return adapter != null ? getCheckedItemIds() : new long[0];
    }

    @Override
    public int getCheckedItemCount() {
        // Reports zero whenever choice mode is none, even if positions are still stored.
        return choiceMode == ListView.CHOICE_MODE_NONE || checkedStates == null ? 0 : checkedStates.size();
    }

    @Override
    public long[] getCheckedItemIds() {
        // Empty result when choice is off, no ids exist yet, or no adapter is set.
        if (choiceMode == ListView.CHOICE_MODE_NONE || checkedIds == null || adapter == null) {
            return new long[0];
        }

        int i = 0;
        final long[] ids = new long[checkedIds.size()];
        // Order is the set's iteration order, not list order.
        for (long id : checkedIds) {
            ids[i++] = id;
        }

        return ids;
    }

    @Override
    public int getCheckedItemPosition() {
        // Answers only in single mode with exactly one stored entry; the result is a delegate item
        // position.
        if (choiceMode == ListView.CHOICE_MODE_SINGLE && checkedStates != null && checkedStates.size() == 1) {
            return checkedStates.keyAt(0);
        }

        return ListView.INVALID_POSITION;
    }

    public int getFocusedColumn() {
        return focusedColumn;
    }

    @Override
    public SparseBooleanArray getCheckedItemPositions() {
        if (choiceMode != ListView.CHOICE_MODE_NONE) {
            // Returns the live array itself, so changes a caller makes to it change the view's
            // checked state.
            return checkedStates;
        }
        return new SparseBooleanArray();
    }

    @Override
    public final boolean isItemChecked(int position) {
        return choiceMode != ListView.CHOICE_MODE_NONE && checkedStates != null && checkedStates.get(position);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Restored ids replace the current set and positions start empty until filled from the
        // ids. An empty saved set arrives as null, so the current ids are kept.
        if (savedState.checkIdState != null) {
            checkedIds = savedState.checkIdState;
            checkedStates = new SparseBooleanArray();
        }

        // Without an adapter, positions stay empty until setAdapter calls syncCheckedPositions.
        // The adapter's reference is reassigned because a new array may have been created above.
        if (adapter != null) {
            syncCheckedPositions();
            adapter.checkedStates = checkedStates;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();
        // Only the ids are saved; on restore, positions are rebuilt from them against whatever
        // data the adapter then holds.
        return new SavedState(parcelable, checkedIds);
    }

    @Override
    public void setChoiceMode(int mode) {
        // The mode is kept only in this field; the ListView's own choice mode is not set.
        choiceMode = mode;

        // Switching to none keeps the existing sets; the query methods then hide them by checking
        // choiceMode.
        if (choiceMode != ListView.CHOICE_MODE_NONE) {
            if (checkedStates == null) {
                checkedStates = new SparseBooleanArray();
            }
            if (checkedIds == null) {
                checkedIds = new HashSet<Long>();
            }

            if (adapter != null) {
                adapter.checkedStates = checkedStates;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setFocusedColumn(int focusedColumn) {
        this.focusedColumn = focusedColumn;
    }

    @Override
    public final void setItemChecked(int position, boolean value) {

        if (choiceMode == ListView.CHOICE_MODE_NONE) {
            return;
        }

        // Multiple mode toggles just this position and its id; position is a delegate position,
        // matching ids from adapter.delegate.
        if (choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
            checkedStates.put(position, value);
            if (value) {
                checkedIds.add(adapter.delegate.getItemId(position));
            } else {
                checkedIds.remove(adapter.delegate.getItemId(position));
            }
        } else {
            // Single mode: checking any item, or unchecking the one that is checked, clears
            // everything first. Example: with item 3 checked, setItemChecked(5, true) clears 3 and
            // checks 5, while setItemChecked(4, false) changes nothing.
            if (value || isItemChecked(position)) {
                checkedStates.clear();
                checkedIds.clear();
            }
            if (value) {
                checkedStates.put(position, value);
                checkedIds.add(adapter.delegate.getItemId(position));
            }
        }

        // Redraws rows so their activated flags follow the new state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setItemsCheckedByIds(final long[] itemIds) {
        // Ignored unless a choice mode is on and an adapter is set. The given ids replace the
        // current ones, and syncCheckedPositions then drops ids not found in the data.
        if (choiceMode != ListView.CHOICE_MODE_NONE && checkedIds != null && adapter != null) {
            checkedIds.clear();
            for (long id : itemIds) {
                checkedIds.add(id);
            }
            syncCheckedPositions();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Also handed to the current adapter, whose per-child click handler forwards to it.
        this.onItemClickListener = listener;
        if (adapter != null) {
            adapter.clickListener = listener;
        }
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        // Also handed to the current adapter, whose per-child long-click handler forwards to it.
        this.onItemLongClickListener = listener;
        if (adapter != null) {
            adapter.longClickListener = listener;
        }
    }

    /**
     * Carries only the checked ids across instance saving, flattened to a long array in the
     * parcel.
     */
    public static class SavedState extends BaseSavedState {
        Set<Long> checkIdState;

        public SavedState(Parcelable superState, Set<Long> checkedIds) {
            super(superState);
            this.checkIdState = checkedIds;
        }

        private SavedState(Parcel source) {
            super(source);

            long[] ids = source.createLongArray();
            // An empty array becomes a null set, which onRestoreInstanceState treats as nothing to
            // restore.
            if (ids.length > 0) {
                checkIdState = new HashSet<Long>();
                for (long id : ids) {
                    checkIdState.add(id);
                }
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            long[] ids;
            int i = 0;
            if (checkIdState != null) {
                ids = new long[checkIdState.size()];
                for (long id : checkIdState) {
                    ids[i++] = id;
                }
            } else {
                // A null set is written as an empty array, so the reading constructor finds an
                // array either way.
                ids = new long[0];
            }
            dest.writeLongArray(ids);
        }

        /**
         * Required by the Parcelable contract to rebuild a SavedState from its parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Turns the delegate's flat item list into rows. rowStartPositions holds the delegate position
     * where each row begins, and resultViewTypes holds that row's view type, both indexed by row.
     * columnSpecs maps a view type to its column count; types not in it get one item per row.
     * rebuildRows must run again whenever the delegate's items change, as setDelegateItems does.
     */
    public static final class MultiColumnListAdapter<T> extends BaseAdapter {

        public final AgendaAdapter delegate;
        public final Activity context;
        public final HashMap columnSpecs;
        public SparseBooleanArray checkedStates;
        public OnItemLongClickListener longClickListener;
        public OnItemClickListener clickListener;

        public ArrayList rowStartPositions;
        public ArrayList resultViewTypes;

        public MultiColumnListAdapter(Activity context, AgendaAdapter adapter, HashMap colSpec) {
            this.context = context;
            this.delegate = adapter;
            this.columnSpecs = colSpec;

            rebuildRows();
        }

        /**
         * Groups consecutive delegate items of a view type listed in the column spec into rows of that many columns.
         */
        public void rebuildRows() {
            final ArrayList<Integer> result = new ArrayList<Integer>();
            final ArrayList<Integer> rowStartPositionsMap = new ArrayList<Integer>();
            resultViewTypes = result;
            rowStartPositions = rowStartPositionsMap;

            // currentViewType is the type of an open row still taking items, and null means the
            // next item starts a new row; itemsLeftToGroup counts that row's free columns.
            Integer currentViewType = null;
            Integer itemsLeftToGroup = null;

            for (int i = 0; i < delegate.getCount(); i++) {
                int viewType = delegate.getItemViewType(i);

                // Objects.equal compares null-safely, so a closed row (null) never matches the
                // next type.
                if (!Objects.equal(currentViewType, viewType)) {
                    result.add(viewType);
                    rowStartPositionsMap.add(i);
                    currentViewType = viewType;

                    // A spec's column count is checked to be above one.
                    itemsLeftToGroup = (Integer) columnSpecs.get(viewType);
                    if (itemsLeftToGroup != null) {
                        Preconditions.checkArgument("Column count in colSpec should be greater than 1.", itemsLeftToGroup > 1);
                        // The item just placed uses one column.
                        itemsLeftToGroup-= 1;
                    } else {
                        // Types without a spec close the row at once, so each such item gets its
                        // own row.
                        currentViewType = null;
                    }
                } else {
                    // Example with spec {A: 2} and types A, A, A, B, B: rows start at 0, 2, 3 and
                    // 4. Items 0 and 1 share a row, item 2 stands alone because B follows, and
                    // each B gets its own row.
                    itemsLeftToGroup -= 1;
                    // The row is full, so the next item opens a new one even if it has the same
                    // type.
                    if (itemsLeftToGroup == 0) {
                        currentViewType = null;
                        itemsLeftToGroup = null;
                    }
                }
            }
        }

        public void setDelegateItems(List<T> items) {
            // Replaces the delegate's list directly, then regroups and notifies; notifying also
            // runs the list view's observer, which resyncs checked positions.
            delegate.items = (List) items;
            rebuildRows();
            notifyDataSetChanged();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
        }

        @Override
        public int getCount() {
            // Counts rows, not items.
            return resultViewTypes.size();
        }

        @Override
        public Object getItem(int position) {
            // A row stands for its first delegate item, so item, id and enabled state all come
            // from that item.
            int start = toDelegatePosition(position);
            return delegate.items.get(start);
        }

        @Override
        public long getItemId(int position) {
            int start = toDelegatePosition(position);
            return delegate.getItemId(start);
        }

        @Override
        public int getItemViewType(int position) {
            return (Integer) resultViewTypes.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds one row from the delegate views for up to the row's column count of
            // consecutive items of the row's type.
            int start = toDelegatePosition(position);

            int type = getItemViewType(position);

            final int amountOfColumns;
            // Grouped types take their column count from the spec; other types fill a single
            // column.
            if (columnSpecs.containsKey(type)) {
                amountOfColumns = (Integer) columnSpecs.get(type);
            } else {
                amountOfColumns = 1;
            }

            final MultiColumnRowLayout group;
            // A new row gets a weightSum equal to the column count, so each weight-1 child takes
            // an equal share even when the row holds fewer items.
            if (convertView == null) {
                group = new MultiColumnRowLayout(context);
                // configure is called here because the one-argument constructor does not call it.
                group.focusedIndex = -1;
                group.configure();
                group.setWeightSum(amountOfColumns);
            } else {
                group = (MultiColumnRowLayout) convertView;
            }

            // Lets the activated-state step below map each child back to a delegate position.
            group.firstPosition = start;

            View view;
            int delegatePosition = start;
            int amountLeft = amountOfColumns;
            int i = 0;
            boolean clickable = false;
            // Stops at the column count, at the end of the data, or at the first item of another
            // type, matching how rebuildRows closed the row.
            while ((amountLeft > 0) && (delegatePosition < delegate.getCount()) && delegate.getItemViewType(delegatePosition) == type) {
                // Missing children are created fresh; existing ones are passed back to the
                // delegate for rebinding.
                if (i >= group.getChildCount()) {
                    view = delegate.getView(delegatePosition, null, group);
                    final ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // Weight 1 gives every column the same share of width. The delegate view's own
                    // width and height are kept, so it must come with layout params.
                    view.setLayoutParams(new LinearLayout.LayoutParams(lp.width, lp.height, 1f));
                    group.addView(view);
                    // Children never take focus; the row keeps focus and marks the current column
                    // as selected itself.
                    view.setFocusable(false);
                    view.setFocusableInTouchMode(false);
                } else {
                    view = delegate.getView(delegatePosition, group.getChildAt(i), group);
                }

                clickable = clickable || view.isClickable();
                // Click handlers read this tag to report the delegate position.
                view.setTag(R.id.POSITION_TAG_ID, delegatePosition);
                delegatePosition++;
                amountLeft--;
                i++;
            }

            // A reused row with more children than items drops the extras, e.g. a two-column row
            // reused for a row holding one item.
            if (i < group.getChildCount()) {
                group.removeViews(i, group.getChildCount() - i);
            }

            // A row is focusable only when at least one of its children is clickable.
            group.setFocusable(clickable);
            group.setFocusableInTouchMode(clickable);

            // Enabled state is taken from the row's first item only.
            boolean enabled = delegate.isEnabled(start);

            // Only clickable children get the shared handler; the others, and all children of a
            // disabled row, have their click listener cleared.
            if (enabled && itemClickHandler != null) {
                for (int j = 0; j < group.getChildCount(); j++) {
                    group.getChildAt(j).setOnClickListener(group.getChildAt(j).isClickable() ? itemClickHandler : null);
                }
            } else {
                for (int j = 0; j < group.getChildCount(); j++) {
                    group.getChildAt(j).setOnClickListener(group.getChildAt(j).isClickable() ? null : null);
                }
            }

            // Same rule for long clicks, based on isLongClickable.
            if (enabled && itemLongClickHandler != null) {
                for (int j = 0; j < group.getChildCount(); j++) {
                    group.getChildAt(j).setOnLongClickListener(group.getChildAt(j).isLongClickable() ? itemLongClickHandler : null);
                }
            } else {
                for (int j = 0; j < group.getChildCount(); j++) {
                    group.getChildAt(j).setOnLongClickListener(group.getChildAt(j).isLongClickable() ? null : null);
                }
            }

            // Activated state marks checked items; keys are delegate positions, hence
            // firstPosition plus the column index.
            if (checkedStates != null) {
                for (int j = 0; j < group.getChildCount(); j++) {
                    group.getChildAt(j).setActivated(checkedStates.get(group.firstPosition + j));
                }
            }

            return group;
        }

        @Override
        public int getViewTypeCount() {
            // One view type per AgendaItem.ItemType value; the delegate's types are passed through
            // unchanged, so they must fall below this count.
            return AgendaItem.ItemType.values().length;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isEmpty() {
            return delegate.isEmpty();
        }

        @Override
        public boolean isEnabled(int position) {
            int start = toDelegatePosition(position);
            return delegate.isEnabled(start);
        }

        public int toDelegatePosition(int position) {
            // Maps a row index to the delegate position of the row's first item; valid for 0 up to
            // getCount() minus one.
            return (Integer) rowStartPositions.get(position);
        }

        public final View.OnLongClickListener itemLongClickHandler = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    // A child's parent is the row and the row's parent is the list view, so this
                    // walks up two levels.
                    final ListView listView = (ListView) ((View) v.getParent()).getParent();
                    // Position and id refer to the clicked delegate item, not to the row.
                    final int position = (Integer) v.getTag(R.id.POSITION_TAG_ID);
                    final long id = delegate.getItemId(position);

                    // The listener's return value decides whether the long click is consumed;
                    // without a listener it is not.
                    return longClickListener.onItemLongClick(listView, v, position, id);
                }
                return false;
            }
        };

        public final View.OnClickListener itemClickHandler = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Same two-level walk and delegate position as the long-click handler.
                    final ListView listView = (ListView) ((View) v.getParent()).getParent();
                    final int position = (Integer) v.getTag(R.id.POSITION_TAG_ID);
                    final long id = delegate.getItemId(position);
                    clickListener.onItemClick(listView, v, position, id);
                }
            }
        };
    }

    /**
     * A horizontal row that keeps focus itself and tracks one focused column. Left and right keys
     * move the column, center and enter click it, and the chosen column is stored in the parent
     * MultiColumnListView so the next selected row opens on the same column.
     */
    public static class MultiColumnRowLayout extends LinearLayout {
        /**
         * Delegate position of the first child, set by getView.
         */
        public int firstPosition;
        /**
         * Index of the child shown as selected, or -1 for none.
         */
        public int focusedIndex;

        public MultiColumnRowLayout(Context context) {
            super(context);
        }

        public MultiColumnRowLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            focusedIndex = -1;
            configure();
        }

        public MultiColumnRowLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            focusedIndex = -1;
            configure();
        }

        public final void configure() {
            setClipChildren(false);
            setClipToPadding(false);
            setOrientation(LinearLayout.HORIZONTAL);
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

            setFocusable(true);
            setFocusableInTouchMode(true);
            // Children never receive focus; keys arrive at the row and are turned into column
            // moves.
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }

        public final void focusChild(int index) {
            // The old column stays selected if it is a checked Checkable, so a checked item keeps
            // its look when focus moves away.
            if (focusedIndex >= 0 && focusedIndex < getChildCount()) {
                View child = getChildAt(focusedIndex);
                if (!(child instanceof Checkable) || !((Checkable) child).isChecked()) {
                    getChildAt(focusedIndex).setSelected(false);
                }
            }

            // An out-of-range index such as -1 just clears the focused column; the list's stored
            // column is left as it was.
            if (index >= 0 && index < getChildCount()) {
                getChildAt(index).setSelected(true);
                focusedIndex = index;
                ((MultiColumnListView) getParent()).setFocusedColumn(focusedIndex);
            } else {
                focusedIndex = -1;
            }
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        // Center and enter are consumed even when no column is focused.
                        if (focusedIndex >= 0 && focusedIndex < getChildCount()) {
                            getChildAt(focusedIndex).performClick();
                        }

                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // From -1, right focuses column 0. At the last column the key is still
                        // consumed, so focus does not leave the row sideways.
                        if (focusedIndex < getChildCount() - 1) {
                            focusChild(focusedIndex + 1);
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // At column 0 or with no focused column, left does nothing but is still
                        // consumed.
                        if (focusedIndex > 0) {
                            focusChild(focusedIndex - 1);
                        }
                        return true;
                    default:
                        return super.dispatchKeyEvent(event);
                }
            } else {
                return super.dispatchKeyEvent(event);
            }
        }

        @Override
        public void setSelected(boolean selected) {
            // When the list selects this row, focus goes to the remembered column, clamped to the
            // last child; e.g. remembered column 2 in a two-child row focuses column 1.
            // Deselecting clears the focused column.
            if (selected) {
                requestFocus();
                requestFocusFromTouch();
                focusChild(Math.min(((MultiColumnListView) getParent()).getFocusedColumn(), getChildCount() - 1));
            } else {
                clearFocus();
                focusChild(-1);
            }
        }
    }
}
