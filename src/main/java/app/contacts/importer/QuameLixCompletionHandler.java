/*
 * A one-argument callback bound to a presenter. For any Boolean it receives, it sends the
 * permission-snackbar effect and then the Finish effect to the presenter's view, and returns Unit.
 * A non-Boolean argument fails at the cast.
 */
package app.contacts.importer;

import com.selratia.base.quamelix.mvp.QuameLixActivity;
import com.selratia.base.quamelix.mvp.QuameLixEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuameLixCompletionHandler extends Lambda implements Function1 {
    public final QuameLixPresenter owner;

    public QuameLixCompletionHandler(QuameLixPresenter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object granted) {
        Boolean permissionGranted = (Boolean) granted;
        QuameLixActivity view = (QuameLixActivity) owner.view;
        QuameLixEffect effect = QuameLixEffect.ShowPermissionSnackbar.INSTANCE;
        view.handleEffect(effect);
        QuameLixEffect finishEffect = QuameLixEffect.Finish.INSTANCE;
        QuameLixActivity view2 = (QuameLixActivity) owner.view;
        view2.handleEffect(finishEffect);
        return Unit.INSTANCE;
    }
}
