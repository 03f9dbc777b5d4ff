/*
 * Base list fragment that filters an item list by search text through a loader. onCreateLoader
 * reads the query from the loader arguments and builds a FilterValueLoader over getItems().
 * onLoadFinished hands the loader's result to completeWith. onCreateView inflates the list layout
 * and its progress toolbar, and onViewCreated then attaches a search bar to that list and reports
 * the first focus of its text field. The toolbar is registered only between onResume and onPause.
 */
package app.filtering;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.analytics.GatheringReports;
import app.analytics.events.SearchInteractionEvent;
import app.filters2.ParameterValue;
import app.tabs.ProgressAwareListFragment;
import app.ui.main.LongRunningOperationToolbar;
import app.ui.main.NameFilterController;

import com.selratia.base.R;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.mentions.picker.TaskRunnable;

import java.util.ArrayList;

public abstract class FilterListFragmentBase<T> extends ProgressAwareListFragment<ArrayList<T>> implements LoaderManager.LoaderCallbacks {
    public NameFilterController searchBar;
    public ParameterValue listStyle;
    public ListView list;
    public LongRunningOperationToolbar listController;

    @Override
    public final EmptyViewController getProgressController() {
        return this.listController;
    }

    public abstract ArrayList<T> getItems();

    @Override
    public final Loader<ArrayList<T>> onCreateLoader(int id, Bundle args) {
        // A missing bundle or a missing key gives an empty query, which the loader's prefix and
        // substring tests both accept for every item.
        String text = (args != null && args.containsKey("searchText")) ? args.getString("searchText", "") : "";
        return new FilterValueLoader<>(getActivity(), getItems(), text, FilterValueListFragment.TITLE_FUNCTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int resId = 0;
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        FragmentActivity activity = getActivity();
        Integer title = null;
        // Without a list style the toolbar gets a null title and resource id 0.
        if (this.listStyle != null) {
            title = this.listStyle.label;
            resId = this.listStyle.index;
        }

        this.listController = new LongRunningOperationToolbar(activity, root, title, resId, 0);
        // The list found here is where onViewCreated attaches the search bar, so onCreateView must
        // have run first.
        this.list = (ListView) root.findViewById(android.R.id.list);
        return root;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object items) {
        completeWith((ArrayList) items);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregisters the toolbar that onResume registered, keeping the two calls paired across
        // the visible lifetime.
        this.listController.unregister();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.listController.register();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // searchBar is only created in onViewCreated, so saving state depends on the view having
        // been built.
        this.searchBar.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.searchBar = new NameFilterController(getActivity());
        this.searchBar.createView(LayoutInflater.from(getActivity()), this.list, savedInstanceState);
        // Search text changes are handed to this callback, which holds a reference back to the
        // fragment.
        this.searchBar.filterCallback = new TaskRunnable(1, this);
        this.searchBar.filterEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // The flag lives on this listener instance, so the search-box event is reported at
            // most once for each created view, however often focus returns.
            public boolean reported = false;

            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !this.reported) {
                    this.reported = true;
                    GatheringReports.describeActivity(FilterListFragmentBase.this.getActivity(), new SearchInteractionEvent(SearchInteractionEvent.SearchEventType.EnteredSearchBox, null));
                }
            }
        });
    }
}
