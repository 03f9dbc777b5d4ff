/*
 * Runs a single dialog. reset subscribes to the presenter's actions, sending each through
 * ActionForwarder to the result sink, then hands the configured value to the presenter as initial
 * view data. Each reset adds another subscription, and only destroy ends them, all at once.
 * Calling reset twice without destroy in between therefore leaves two forwarders, and each action
 * then sends two results.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import app.dataset.FunctionAdapter;
import app.datepicker.PickerResultSink;
import app.reactive.RxUtils;
import rx.subscriptions.CompositeSubscription;
import id.StatelessModel;
import id.ViewPresenter;
import kotlin.NoWhenBranchMatchedException;

public final class DialogController<ResultData, Config> implements StatelessModel {

    public final PickerResultSink dialogInterface;

    public final Config config;

    public final DialogPresenter<ResultData,Config> presenter;

    /**
     * Gathers the subscriptions made by reset so destroy can end them together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public DialogController(PickerResultSink dialogInterface,
                            Config config, DialogPresenter<ResultData, Config> presenter) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.dialogInterface = dialogInterface;
        this.config = config;
        this.presenter = presenter;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void reset() {
        ViewPresenter viewPresenter = this.presenter;
        RxUtils.addSubscription(this.subscriptions, viewPresenter.actions()
                .subscribe(new FunctionAdapter(1, new ActionForwarder((DialogController<Object, Object>) this))));
        DialogEffect<Config> effect = new DialogEffect.ShowDialog<>(this.config);
        if (!(effect instanceof DialogEffect.ShowDialog)) {
            throw new NoWhenBranchMatchedException();
        }
        // Render the dialog with the preselected value as its initial view data.
        DialogViewData.ShowDialogViewData<Config> viewData =
                new DialogViewData.ShowDialogViewData<>(((DialogEffect.ShowDialog<Config>) effect).preselected);
        // View data is stored as pending whether or not the presenter has started; it is rendered
        // right away only when started is true.
        viewPresenter.pendingViewData = viewData;
        if (viewPresenter.started) {
            viewPresenter.view.render(viewData);
        }
    }

    @Override
    public final void destroy() {
        this.subscriptions.unsubscribe();
    }
}
