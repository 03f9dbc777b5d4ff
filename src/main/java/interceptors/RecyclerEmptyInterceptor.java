/*
 * Toggles a list against its empty view each time the Epoxy controller builds its models: with no
 * models the empty container shows and the list is gone, otherwise the reverse.
 */
package interceptors;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.ui.EmptyViewController;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecyclerEmptyInterceptor implements EpoxyController.Interceptor {

    public final RecyclerView recyclerView;

    public final EmptyViewController emptyHelper;

    public RecyclerEmptyInterceptor(RecyclerView recyclerView, EmptyViewController emptyHelper) {
        // Null arguments throw here at construction rather than on the first build.
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(emptyHelper, "emptyHelper");
        this.recyclerView = recyclerView;
        this.emptyHelper = emptyHelper;
    }

    @Override
    public final void intercept(List<EpoxyModel<?>> models) {
        Intrinsics.checkNotNullParameter(models, "models");
        boolean empty = models.isEmpty();
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        this.emptyHelper.setContainerVisibility(empty ? View.VISIBLE : View.GONE);
        this.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
