/*
 * Holds the views of an enrollment list screen: a relative layout root that contains the list, an
 * add button and an offline empty-state view. Instances come only from the constructor, which
 * stores the views as given, and getRoot returns that relative layout.
 */
package app.engage.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selratia.base.widget.OfflineEmptyScreenView;
import com.getbase.floatingactionbutton.AddFloatingActionButton;

public final class EnrollmentsBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final AddFloatingActionButton floatingActionButton;
    public final OfflineEmptyScreenView offlineEmpty;

    public EnrollmentsBinding(RelativeLayout root, RecyclerView recyclerView, AddFloatingActionButton floatingActionButton, OfflineEmptyScreenView offlineEmpty) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.floatingActionButton = floatingActionButton;
        this.offlineEmpty = offlineEmpty;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
