/*
 * Carries out a hide command for MapCardPresenter by passing the card view and the command's
 * animate flag to MapCardAnimator.hide.
 */
package map.card;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.ui.map.representation.view.MapCardView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PositionChangeAction extends Lambda implements Function1 {

    public final MapCardPresenter presenter;

    public PositionChangeAction(MapCardPresenter mapCardPresenter) {
        super(1);
        this.presenter = mapCardPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a HideAnimationCommand fails this cast.
        MapCardPresenter.HideAnimationCommand command = (MapCardPresenter.HideAnimationCommand) obj;
        MapCardPresenter mapCardPresenter = this.presenter;
        MapCardAnimator mapCardAnimator = mapCardPresenter.cardAnimator;
        MapCardView mapCardView = mapCardPresenter.cardContainer;
        if (mapCardView != null) {
            mapCardAnimator.hide(mapCardView, command.animate);
            return Unit.INSTANCE;
        }
        // With no card assigned it throws before the animator is touched, so no hide starts.
        Intrinsics.throwUninitializedPropertyAccessException("cardContainer");
        throw null;
    }
}
