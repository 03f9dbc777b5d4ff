/*
 * Toggles between a preference list container and a progress bar found inside a given view,
 * showing exactly one of them.
 */
package app.settings.state;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.selratia.base.R;

public final class SettingsLoadingView {
    public final ContentLoadingProgressBar progressBar;
    @SuppressLint({"InlinedApi"})
    public final View listContainer;

    public SettingsLoadingView(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final View viewById = view.findViewById(android.R.id.list_container);
        // Construction fails here if the view has no such child, so both views exist for the
        // object's whole lifetime.
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.listContainer = viewById;
        final View viewById2 = view.findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.progressBar = (ContentLoadingProgressBar) viewById2;
    }

    public final void setLoading(final boolean loading) {
        int visibility = 0;
        // 8 is View.GONE and 0 is View.VISIBLE, so setLoading(true) sets the list to 8 and the bar
        // to 0, and setLoading(false) does the reverse.
        final int visibility2 = loading ? 8 : 0;
        this.listContainer.setVisibility(visibility2);
        if (!loading) {
            visibility = 8;
        }
        this.progressBar.setVisibility(visibility);
    }
}
