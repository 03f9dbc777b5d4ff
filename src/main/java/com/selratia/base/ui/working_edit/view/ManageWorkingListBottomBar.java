/*
 * Compound bottom bar that inflates its own layout, checks that all seven action buttons are
 * present, and fails at construction if any is missing. It then exposes the buttons in two ways:
 * as a view binding, and as a map from each ManageAction singleton to its button, so a button can
 * be found from an action.
 */
package com.selratia.base.ui.working_edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import app.engage.ui.ManageWorkingListBottomBarBinding;

import app.filtering3.ManageAction;

import androidx.viewbinding.ViewBindings;

import com.selratia.base.R;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class ManageWorkingListBottomBar extends LinearLayout {
    /**
     * Holds the same seven buttons checked in the constructor; getViewBinding returns this same
     * instance.
     */
    public final ManageWorkingListBottomBarBinding viewBinding;
    /**
     * Holds a Map from ManageAction singleton to Button with seven entries, but is declared as
     * Object, so readers must cast it before use.
     */
    public final Object buttonActions;

    public ManageWorkingListBottomBar(Context context, AttributeSet attr) {
        // Passing 0 as the default style attribute means only attr and the theme style the bar.
        this(context, attr, 0);
    }

    public ManageWorkingListBottomBar(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
        // Inflating with this as the parent attaches the layout's children directly to the bar,
        // which is why the lookups below search this.
        LayoutInflater.from(context).inflate(R.layout.manage_working_list_bottom_bar, this);
        // Each lookup may return null; the buttons are checked together below rather than one at a
        // time.
        Button findOptionalView = (Button) ViewBindings.findChildViewById(this, R.id.clear_filters);
        Button findOptionalView2 = (Button) ViewBindings.findChildViewById(this, R.id.delete);
        Button findOptionalView3 = (Button) ViewBindings.findChildViewById(this, R.id.discard);
        Button findOptionalView4 = (Button) ViewBindings.findChildViewById(this, R.id.save);
        Button findOptionalView5 = (Button) ViewBindings.findChildViewById(this, R.id.save_as);
        Button findOptionalView6 = (Button) ViewBindings.findChildViewById(this, R.id.save_as_smart_list);
        Button findOptionalView7 = (Button) ViewBindings.findChildViewById(this, R.id.undo);
        // The first missing button, in layout order, is reported
        int missingId = 0;
        if (findOptionalView == null) {
            missingId = R.id.clear_filters;
        } else if (findOptionalView2 == null) {
            missingId = R.id.delete;
        } else if (findOptionalView3 == null) {
            missingId = R.id.discard;
        } else if (findOptionalView4 == null) {
            missingId = R.id.save;
        } else if (findOptionalView5 == null) {
            missingId = R.id.save_as;
        } else if (findOptionalView6 == null) {
            missingId = R.id.save_as_smart_list;
        } else if (findOptionalView7 == null) {
            missingId = R.id.undo;
        }
        // 0 is never a valid Android resource ID, so it means every lookup found its button.
        if (missingId != 0) {
            // Example: if save and undo are both absent, the message names only save, because the
            // else-if chain stops at the first null.
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        }
        ManageWorkingListBottomBarBinding viewBinding = new ManageWorkingListBottomBarBinding(this, findOptionalView, findOptionalView2, findOptionalView3, findOptionalView4, findOptionalView5, findOptionalView6, findOptionalView7);
        this.viewBinding = viewBinding;
        // Maps each bar action to its button
        Pair[] objArr = new Pair[7];
        objArr[0] = new Pair(ManageAction.UndoAction.INSTANCE, findOptionalView7);
        objArr[1] = new Pair(ManageAction.SaveAction.INSTANCE, findOptionalView4);
        objArr[2] = new Pair(ManageAction.SaveAsAction.INSTANCE, findOptionalView5);
        objArr[3] = new Pair(ManageAction.ClearFiltersAction.INSTANCE, findOptionalView);
        objArr[4] = new Pair(ManageAction.SaveAsSmartListAction.INSTANCE, findOptionalView6);
        objArr[5] = new Pair(ManageAction.DeleteAction.INSTANCE, findOptionalView2);
        objArr[6] = new Pair(ManageAction.DiscardAction.INSTANCE, findOptionalView3);
        this.buttonActions = MapsKt.toMap(objArr);
    }

    public final ManageWorkingListBottomBarBinding getViewBinding() {
        return this.viewBinding;
    }

}
