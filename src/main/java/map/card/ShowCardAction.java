/*
 * Fills the map detail card from a show command and then slides it into place. The card's views
 * come from a MapDetailCardViewHolder cached on the card's tag, and the command's DetailCardState
 * decides what is shown. A 250 ms ValueAnimator then moves the card's translation from its
 * position value to zero, while ShowAnimatorListener makes the card visible and reports
 * SHOW_FINISHED. The presenter's cardContainer must be set, or the action throws before touching
 * any view.
 */
package map.card;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.geo.map.CardIcon;
import app.geo.map.DetailCardState;
import app.geo.map.MapTrackingState;
import app.ui.main.CardInterpolator;

import com.selratia.base.ui.map.representation.view.MapCardView;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.Unit;

public final class ShowCardAction extends Lambda implements Function1 {

    public final MapCardPresenter presenter;

    public ShowCardAction(MapCardPresenter mapCardPresenter) {
        super(1);
        this.presenter = mapCardPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a ShowAnimationCommand fails this cast.
        MapCardPresenter.ShowAnimationCommand command = (MapCardPresenter.ShowAnimationCommand) obj;
        MapCardPresenter mapCardPresenter = this.presenter;
        MapCardView mapCardView = mapCardPresenter.cardContainer;
        if (mapCardView != null) {
            DetailCardState detailCard = command.detailCard;
            Intrinsics.checkNotNullParameter(detailCard, "detailCard");
            // The view holder is cached in the card's tag.
            MapDetailCardHolders.MapDetailCardViewHolder mapDetailCardViewHolder = (MapDetailCardHolders.MapDetailCardViewHolder) mapCardView.getTag();
            // The first show on a card view builds the holder, and later shows reuse it; any other
            // object stored in the tag would fail the cast above.
            if (mapDetailCardViewHolder == null) {
                mapDetailCardViewHolder = new MapDetailCardHolders.MapDetailCardViewHolder(mapCardView);
                mapCardView.setTag(mapDetailCardViewHolder);
            }
            // NoDetails only shows the loading placeholder, so rows, icon and buttons keep
            // whatever an earlier DetailCardData bound. A state of any other kind matches neither
            // branch and changes no content, but the card still animates.
            if (detailCard.equals(DetailCardState.NoDetails.INSTANCE)) {
                mapDetailCardViewHolder.emptyLoading.setVisibility(View.VISIBLE);
            } else if (detailCard instanceof DetailCardState.DetailCardData) {
                mapDetailCardViewHolder.emptyLoading.setVisibility(View.INVISIBLE);
                DetailCardState.DetailCardData detailCardData = (DetailCardState.DetailCardData) detailCard;
                mapDetailCardViewHolder.cardRows.bind(detailCardData.rows);
                CardIcon cardIcon = detailCardData.icon;
                ImageView imageView = mapDetailCardViewHolder.entityTypeIndicator;
                // With no icon the indicator is GONE, and its drawable is cleared below so an
                // earlier card's icon does not linger.
                imageView.setVisibility((cardIcon != null ? 1 : 0) != 0 ? View.VISIBLE : View.GONE);
                Drawable drawable = null;
                if (cardIcon != null) {
                    Context context = mapCardView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    drawable = cardIcon.resolveDrawable(context);
                }
                imageView.setImageDrawable(drawable);
                // Log-visit is shown when at least one action is MapTrackingState.Enabled; for
                // example, {Disabled} alone hides it.
                LinkedHashSet actions = detailCardData.actions;
                boolean showDirections = true;
                boolean hasLogVisit = false;
                if (actions == null || (!actions.isEmpty())) {
                    Iterator it = actions.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (((MapTrackingState) it.next()) instanceof MapTrackingState.Enabled) {
                                hasLogVisit = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                mapDetailCardViewHolder.logAVisit.setVisibility(hasLogVisit ? View.VISIBLE : View.GONE);
                // Directions is shown when any action is Disabled. For example, {Enabled,
                // Disabled} shows both buttons, {Enabled} shows only log-visit, and an empty set
                // hides both.
                LinkedHashSet actions2 = detailCardData.actions;
                boolean hasDirections = false;
                if (actions2 == null || (!actions2.isEmpty())) {
                    Iterator it2 = actions2.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            if (((MapTrackingState) it2.next()) instanceof MapTrackingState.Disabled) {
                                hasDirections = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (!hasDirections) {
                    showDirections = false;
                }
                mapDetailCardViewHolder.directions.setVisibility(showDirections ? View.VISIBLE : View.GONE);
            }
            MapCardView mapCardView2 = mapCardPresenter.cardContainer;
            if (mapCardView2 != null) {
                MapCardAnimator cardAnimator = mapCardPresenter.cardAnimator;
                // Animates from getPositionTranslationY() to 0 over 250 ms, and
                // TranslationUpdateListener receives every frame.
                ValueAnimator animator = ValueAnimator.ofFloat(mapCardView2.getPositionTranslationY(), 0.0f);
                animator.setInterpolator(CardInterpolator.interpolator);
                animator.setDuration(250);
                animator.addUpdateListener(new TranslationUpdateListener(mapCardView2, cardAnimator, 1));
                animator.addListener(new ShowAnimatorListener(mapCardView2, cardAnimator));
                // Starting fires ShowAnimatorListener.onAnimationStart, which makes the card
                // visible.
                animator.start();
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("cardContainer");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardContainer");
        throw null;
    }
}
