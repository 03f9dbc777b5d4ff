/*
 * Restarts a permission fetch for one entity, either when the empty view's action is pressed or
 * when a Boolean stream emits true. Both paths put the owning fragment's empty helper into its
 * loading state and then call its startInversePermissionFetch with the stored entity data.
 */
package app.participation;

import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.collaboration.EntityUriData;

public final class ShareErrorHandler implements EmptyViewController.Listener, io.reactivex.functions.Consumer {
    public final EntityUriData entityUriData;
    public final UsersPickerFragment owner;

    public ShareErrorHandler(UsersPickerFragment usersPickerFragment, EntityUriData entityUriData) {
        this.owner = usersPickerFragment;
        this.entityUriData = entityUriData;
    }

    @Override
    public void onAction() {
        UsersPickerFragment usersPickerFragment = this.owner;
        usersPickerFragment.emptyHelper.setLoading(true);
        usersPickerFragment.startInversePermissionFetch(this.entityUriData, AppointmentInvitationsQuery.ERROR_MESSAGE);
    }

    @Override
    public void accept(Object o) {
        // Values other than true are ignored, and a null value would throw when unboxed.
        Boolean bool = (Boolean) o;
        if (bool.booleanValue()) {
            onAction();
        }
    }
}
