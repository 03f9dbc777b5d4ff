package map.card;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;

import com.selratia.base.ui.map.representation.view.MapCardView;

import functions.Function1;

import core.Unit;

/**
 * Despite its name, this runs a hide command and passes its animate flag to the animator.
 */
public final class PositionChangeAction extends Lambda implements Function1 {

    public final MapCardPresenter presenter;

    public PositionChangeAction(MapCardPresenter mapCardPresenter) {
        super(1);
        this.presenter = mapCardPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        MapCardPresenter.HideAnimationCommand command = (MapCardPresenter.HideAnimationCommand) obj;
        MapCardPresenter mapCardPresenter = this.presenter;
        MapCardAnimator mapCardAnimator = mapCardPresenter.cardAnimator;
        MapCardView mapCardView = mapCardPresenter.cardContainer;
        if (mapCardView != null) {
            mapCardAnimator.hide(mapCardView, command.animate);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardContainer");
        throw null;
    }
}
