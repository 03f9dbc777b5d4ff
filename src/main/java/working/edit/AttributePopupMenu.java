/*
 * Shows a modal dropdown list anchored to a view. Its entries are the strings for the given
 * resource ids, in list order. The list is aligned to the anchor's end, 160 dp wide, and shifted
 * sideways by offsetDp. SpinnerItemClickListener, which also holds the popup, routes a picked row
 * to onItemSelected.
 */
package working.edit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SpinnerItemClickListener;
import com.selratia.base.util.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class AttributePopupMenu {

    public final Context context;

    public AttributePopupMenu(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void showPopupMenu(View view, List<Integer> list, float offsetDp, Function1<? super Integer, Unit> onItemSelected) {
        Intrinsics.checkNotNullParameter(view, "anchorView");
        Context context = this.context;
        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        listPopupWindow.setModal(true);
        listPopupWindow.setAnchorView(view);
        // Gravity.END
        listPopupWindow.setDropDownGravity(Gravity.END);
        // The dp value becomes pixels through an int cast, which drops the fraction toward zero.
        listPopupWindow.setHorizontalOffset((int) ViewUtils.dpToPx(context.getResources(), offsetDp));
        listPopupWindow.setWidth((int) ViewUtils.dpToPx(context.getResources(), 160.0f));
        Iterable<Integer> iterable = (Iterable) list;
        // Pre-sized to the list's size, since a List is a Collection. Each id is resolved to its
        // string in order, so row positions match the ids' positions.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Number number : iterable) {
            arrayList.add(context.getString(number.intValue()));
        }
        listPopupWindow.setAdapter(new ArrayAdapter<>(context, R.layout.popup_menu_item_small, arrayList));
        // The listener gets both the callback and the popup itself.
        listPopupWindow.setOnItemClickListener(new SpinnerItemClickListener(onItemSelected, listPopupWindow));
        // Every setting is applied before show(), so the popup opens already configured.
        listPopupWindow.show();
    }
}
