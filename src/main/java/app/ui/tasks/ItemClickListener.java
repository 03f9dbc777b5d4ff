/*
 * Sends a click to one of two listeners held by an ActiveEnrollmentPreviewItem, chosen by the
 * integer action fixed at construction.
 */
package app.ui.tasks;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final ActiveEnrollmentPreviewItem item;

    public ItemClickListener(ActiveEnrollmentPreviewItem activeEnrollmentPreviewItem, int i) {
        this.action = i;
        this.item = activeEnrollmentPreviewItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 runs leadsListener; every other value, not only 1, runs detailsListener.
        switch (this.action) {
            case 0:
                ActiveEnrollmentPreviewItem activeEnrollmentPreviewItem = this.item;
                activeEnrollmentPreviewItem.leadsListener.invoke();
                return;
            default:
                ActiveEnrollmentPreviewItem activeEnrollmentPreviewItem2 = this.item;
                activeEnrollmentPreviewItem2.detailsListener.invoke();
                return;
        }
    }
}
