/*
 * One click handler class serving two controls of TagsListActivity, with kind choosing the
 * behaviour.
 */
package app.ui.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.TagsListActivity;

public final class TagsListClickListener implements View.OnClickListener {

    public final TagsListActivity activity;
    public final int kind;

    public TagsListClickListener(TagsListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Kind 0 hides the clean button and clears the search. It throws if cleanButton was
            // never set.
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View cleanButton = activity.cleanButton;
                if (cleanButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cleanButton");
                    throw null;
                }
                cleanButton.setVisibility(View.INVISIBLE);
                activity.clearSearch();
                break;
            }
            // Any other kind behaves like pressing back.
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            }
        }
    }
}
