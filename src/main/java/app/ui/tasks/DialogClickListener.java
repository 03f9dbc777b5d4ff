/*
 * Sends a click to one of two listeners held by a FinishedEnrollmentPreviewItem, chosen by the
 * integer action fixed at construction.
 */
package app.ui.tasks;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final FinishedEnrollmentPreviewItem item;

    public DialogClickListener(FinishedEnrollmentPreviewItem finishedEnrollmentPreviewItem, int i) {
        this.action = i;
        this.item = finishedEnrollmentPreviewItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 runs seeAllListener; every other value, not only 1, runs enrollmentListener.
        switch (this.action) {
            case 0:
                FinishedEnrollmentPreviewItem finishedEnrollmentPreviewItem = this.item;
                finishedEnrollmentPreviewItem.seeAllListener.invoke();
                return;
            default:
                FinishedEnrollmentPreviewItem finishedEnrollmentPreviewItem2 = this.item;
                finishedEnrollmentPreviewItem2.enrollmentListener.invoke();
                return;
        }
    }
}
