package loaders;

import app.confirmation.ConfirmationController;
import app.confirmation.ConfirmationPresenter;
import app.confirmation.ResultSink;
import app.products.confirmation.ConfirmationConfigProvider;
import app.products.confirmation.ConfirmationDialogPresenter;

import com.selratia.base.ui.things.confirmation.ConfirmationModule;

import editconfirmation.LeadEditInterfaces;

import id.ThingModel;
import id.ViewComponent;
import id.ViewLifecycle;
import id.ViewThing;

import kotlin.jvm.internal.Intrinsics;

/**
 * The secondary child of the edit screens: the discard-changes confirmation. Its dialog takes the
 * parent's confirmation config, and the user's choice goes to the parent's confirmation sink.
 */
public final class DealEditLoader extends ViewThing {
    public final String tag;
    public final ConfirmationDialogPresenter view;
    public final ConfirmationController model;

    public DealEditLoader(LeadEditInterfaces parentComponent) {
        Intrinsics.checkNotNullParameter(parentComponent, "parentComponent");
        ConfirmationConfigProvider configProvider = parentComponent.createConfirmationViewConfig();
        this.view = new ConfirmationDialogPresenter(configProvider);
        ConfirmationPresenter presenter = new ConfirmationModule().provideConfirmationPresenter(this.view);
        ResultSink resultSink = parentComponent.confirmationInterface();
        this.model = new ConfirmationController(resultSink, presenter);
        // The id is the class name, like the date picker holder beside it.
        this.tag = DealEditLoader.class.getName();
    }

    @Override
    public final String getId() {
        return this.tag;
    }

    @Override
    public final ThingModel getModel() {
        return this.model;
    }

    @Override
    public final ViewLifecycle getPresenter() {
        return this.view;
    }

    @Override
    public final ViewComponent<?, ?> getViewComponent() {
        return this.view;
    }
}
