/*
 * Empty-view controller that also keeps the item position and count it was made for. The position
 * is passed to the parent constructor as well, and a null root throws only after the parent
 * constructor has run.
 */
package app.attributes3;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.ui.EmptyViewController;
import kotlin.jvm.internal.Intrinsics;

public final class PositionedListItemView extends EmptyViewController {
    public final int position;
    public final int count;

    public PositionedListItemView(FragmentActivity activity, final View root, final Integer layoutId, final int position, final int count) {
        super(activity, root, layoutId, position, 0);
        Intrinsics.checkNotNullParameter(root, "root");
        this.position = position;
        this.count = count;
    }
}
