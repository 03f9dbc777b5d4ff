/*
 * Click handler that acts only while its state drawable resolves to a drawable, and then works on
 * the RecipientEditTextView held in editorHolder.c.
 */
package chips;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ListPopupWindow;

import com.android.ex.chips.RecipientEditTextView;

/**
 * Handles clicks on a dropdown entry's delete button: acts on the selected chip, closes any
 * open popups and moves the cursor to the end of the text.
 */
public final class DropdownClickListener implements View.OnClickListener {
    public final StateListDrawable stateDrawable;
    public final com.android.ex.chips.d_2 editorHolder;

    public DropdownClickListener(com.android.ex.chips.d_2 editorHolder, StateListDrawable stateDrawable) {
        this.editorHolder = editorHolder;
        this.stateDrawable = stateDrawable;
    }

    @Override
    public void onClick(final View v) {
        // getCurrent is null while the drawable's state matches an entry with no drawable, so such
        // clicks are ignored.
        if (stateDrawable.getCurrent() == null) {
            return;
        }

        final RecipientEditTextView mRecipientEditTextView = this.editorHolder.c;

        if (mRecipientEditTextView.N != null) {
            mRecipientEditTextView.w(mRecipientEditTextView.N);
        }

        // Both popups are checked for null and visibility, so the click works whether or not
        // either was ever opened.
        final ListPopupWindow firstPopup = mRecipientEditTextView.J;
        if (firstPopup != null && firstPopup.isShowing()) {
            firstPopup.dismiss();
        }

        final ListPopupWindow secondPopup = mRecipientEditTextView.K;
        if (secondPopup != null && secondPopup.isShowing()) {
            secondPopup.dismiss();
        }

        // Setting the selection to the text length puts the cursor after the last character.
        mRecipientEditTextView.setSelection(mRecipientEditTextView.getText().length());
    }
}
