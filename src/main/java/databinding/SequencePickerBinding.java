/*
 * Holds the views of the sequence picker under a RelativeLayout root that getRoot returns: a
 * LinearLayout content area, a name filter widget, an empty-screen view and a RecyclerView.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selratia.base.quamelix.mvp.view.FilterByNameWidget;
import com.selratia.base.widget.OfflineEmptyScreenView;

public final class SequencePickerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout content;
    public final FilterByNameWidget filterWidget;
    public final OfflineEmptyScreenView emptyView;
    public final RecyclerView recyclerView;

    /**
     * Stores the references unchanged, without checks.
     */
    public SequencePickerBinding(RelativeLayout root, LinearLayout content, FilterByNameWidget filterWidget, OfflineEmptyScreenView emptyView, RecyclerView recyclerView) {
        this.root = root;
        this.content = content;
        this.filterWidget = filterWidget;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
