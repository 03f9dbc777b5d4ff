package app.cardlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.List;

/**
 * Shows a list of cards in a ListView: each card inflates its own layout and binds it, and a tap
 * on a row runs that card's action.
 */
public class CardsAdapter<T extends Card> extends BaseAdapter implements AdapterView.OnItemClickListener {
    public final LayoutInflater inflater;
    public List<T> items = Collections.emptyList();
    public int viewTypeCount = 1;
    /**
     * The type after the cards' own types, for a row that is not one of the cards.
     */
    public int headerViewType = 1;

    public CardsAdapter(FragmentActivity activity) {
        this.inflater = LayoutInflater.from(activity);
    }

    public final void attachTo(ListView listView) {
        listView.setAdapter(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Card getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getItemId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Card card = getItem(position);
        if (view == null) {
            view = inflater.inflate(card.layoutId, parent, false);
        }
        card.bind(view, parent);
        return view;
    }

    public void remove(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        getItem(position).performAction();
    }
}
