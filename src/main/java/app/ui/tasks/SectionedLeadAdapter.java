/*
 * Turns a cursor of leads into a ListView list with a letter header before each section. Adapter
 * positions count both headers and cursor rows. sectionIndex maps each header's adapter position
 * to its letter, and is rebuilt on every swapCursor. Each position-based method converts an
 * adapter position to a cursor index by subtracting the headers up to and including its section.
 */
package app.ui.tasks;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import app.ui.main.CursorFunction;
import com.selratia.base.R;
import com.selratia.base.ui.emails.CollatingComparator;

@Deprecated
public final class SectionedLeadAdapter extends CursorAdapter implements SectionIndexer
{
    /**
     * Column indexes of "header" and "subheader", set on each non-null swapCursor; getColumnIndex
     * yields -1 when a column is absent.
     */
    public int headerColumnIndex;

    public int subheaderColumnIndex;

    public LayoutInflater inflater;

    public com.selratia.base.ui.emails.CursorSectionIndexer indexer;

    /**
     * Keys are header positions in ascending order, values are the section letters.
     */
    public SparseArray<Character> sectionIndex;

    public SectionedLeadAdapter(Context context, int layout) {
        super(context, null, layout);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        // Cursor rows get item_lead with both text views cached in the view's tag for bindView.
        final View view = inflater.inflate(R.layout.item_lead, parent, false);
        final LeadViewHolder holder = new LeadViewHolder();

        holder.leadName = (TextView) view.findViewById(R.id.lead_name);
        holder.leadCompanyName = (TextView) view.findViewById(R.id.lead_company_name);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        final LeadViewHolder holder = (LeadViewHolder) view.getTag();

        holder.leadName.setText(cursor.getString(headerColumnIndex));
        // The company line is hidden when its value is null or empty.
        holder.leadCompanyName.setVisibility(TextUtils.isEmpty(cursor.getString(subheaderColumnIndex)) ? View.GONE : View.VISIBLE);
        holder.leadCompanyName.setText(cursor.getString(subheaderColumnIndex));
    }

    @Override
    public Object[] getSections() {
        // Letters come out in key order, so section i matches getPositionForSection(i).
        final Character[] sections = new Character[sectionIndex.size()];

        for (int i = 0; i != sectionIndex.size(); i++)
            sections[i] = sectionIndex.valueAt(i);

        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // return the position of the section's header row
        return sectionIndex.keyAt(section);
    }

    /**
     * With headers at 0 ('A') and 4 ('B'): position 3 stops at i=1 because 3 < 4 and gives section
     * 0, while position 5 passes every key and gives the last section, 1.
     */
    @Override
    public int getSectionForPosition(int position) {
        int i;
        for (i = 1; i < sectionIndex.size(); i++) {

            // if current position is
            // smaller than next section start position
            if (position < sectionIndex.keyAt(i))
                return i - 1;
        }
        return sectionIndex.size() - 1;
    }

    @Override
    public final Cursor swapCursor(Cursor cursor) {
        if (cursor != null) {
            // get sectioned indexer for the cursor
            headerColumnIndex = cursor.getColumnIndex("header");
            subheaderColumnIndex = cursor.getColumnIndex("subheader");

            // The indexer reads the header column for the letters that sectionIndex is built from.
            indexer = new com.selratia.base.ui.emails.CursorSectionIndexer(new CursorFunction(headerColumnIndex, 0), new CollatingComparator());
        }

        // rebuild the section index for the new cursor
        if (cursor != null)
            sectionIndex = indexer.index(cursor);
        else
            sectionIndex.clear();

        return super.swapCursor(cursor);
    }

    /**
     * Returning false makes ListView ask isEnabled for each row, so header rows can be excluded.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // disable section headers
        if (getItemViewType(position) == 1)
            return false;
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        if (sectionIndex.indexOfKey(position) >= 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Counts cursor rows plus one header per section, or zero when the cursor is empty: 5 leads in
     * 2 sections give 7.
     */
    @Override
    public final int getCount() {
        int ret = 0;
        if (super.getCount() != 0) {
            ret = super.getCount() + sectionIndex.size();
        }
        return ret;
    }

    @Override
    public Object getItem(int position) {
        Object ret = null;
        if (getItemViewType(position) == 0) {
            // deduct proper section index
            int indexInCursor = 0;
            // Position 5 in section 1 gives 5 - 2 = 3, the fourth cursor row; header positions
            // yield null.
            indexInCursor = position - (getSectionForPosition(position) + 1);
            ret = super.getItem(indexInCursor);
        }
        return ret;
    }

    @Override
    public long getItemId(int position) {
        long ret = 0;
        int indexInCursor = 0;
        // Applied to every position, including header rows.
        indexInCursor = position - (getSectionForPosition(position) + 1);
        ret = super.getItemId(indexInCursor);
        return ret;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnedView = null;

        switch (getItemViewType(position)) {
            case 0:
                // getViewTypeCount of 2 keeps header and lead views apart when ListView hands back
                // a convertView for reuse.
                returnedView = super.getView(position - (getSectionForPosition(position) + 1), convertView,
                        parent);
                break;
            case 1:
                TextView headerTextView;
                if (convertView == null) {
                    // A new header view keeps its title TextView in its tag so reused header views
                    // skip the lookup.
                    convertView = inflater.inflate(R.layout.recycler_list_header, parent, false);
                    headerTextView = (TextView) convertView.findViewById(R.id.header_title);
                    convertView.setTag(headerTextView);
                } else {
                    headerTextView = (TextView) convertView.getTag();
                }

                headerTextView.setText(String.valueOf(sectionIndex.valueAt(getSectionForPosition(position))));

                returnedView = convertView;
                break;
        }

        return returnedView;
    }

    public static final class LeadViewHolder
    {
        public TextView leadName;

        public TextView leadCompanyName;
    }
}
