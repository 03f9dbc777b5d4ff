/*
 * Predicate that passes a GallaZoData only when its review-prompt state is ASK_FOR_REVIEW; the
 * presenter filters the shared overview stream with the single shared instance.
 */
package app.mirolix;

import kotlin.jvm.internal.Lambda;
import app.today.AskForReviewScreen;
import app.gallazo.GallaZoData;

import kotlin.jvm.functions.Function1;

public final class AskForReviewFilter extends Lambda<Boolean> implements Function1<GallaZoData, Boolean> {
    public static final AskForReviewFilter askForReviewPredicate = new AskForReviewFilter(1);

    public AskForReviewFilter(int arity) {
        super(arity);
    }

    @Override
    public final Boolean invoke(GallaZoData data) {
        // Identity comparison is enough because enum constants are singletons.
        return data.askForReviewScreen == AskForReviewScreen.ASK_FOR_REVIEW;
    }
}
