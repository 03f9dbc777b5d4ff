/*
 * Ties the delete-contact dialog to ResultClickListener's shared click handling and adds nothing.
 */
package app.contacts.dialog;

public final class DeleteContactClickListener extends ResultClickListener {
    public DeleteContactClickListener(DeleteContactDialogFragment target, int requestCode) {
        super(target, requestCode);
    }
}
