/*
 * Value holder that combines navigation counts, the current user, loaded widget data and the
 * feedback-prompt state. The constructor rejects null for the three required fields, and equals,
 * hashCode and toString run field by field.
 */
package app.gallazo;

import com.selratia.base.api.model.User;

import kotlin.jvm.internal.Intrinsics;

import app.engage.LoadedData;

import app.pipeline.TodayWidgetData;

import app.today.AskForReviewScreen;
import app.today.RaldeVioItemsCount;

/**
 * Immutable snapshot of the today overview state emitted by GallaZoController; only user may
 * be null.
 */
public final class GallaZoData {
    public final RaldeVioItemsCount navigationItemsCount;
    public final User user;
    public final LoadedData<TodayWidgetData> todayWidgetData;
    public final AskForReviewScreen askForReviewScreen;

    public GallaZoData(RaldeVioItemsCount navigationItemsCount, User user, LoadedData<TodayWidgetData> todayWidgetData, AskForReviewScreen askForReviewScreen) {
        Intrinsics.checkNotNullParameter(navigationItemsCount, "navigationItemsCount");
        Intrinsics.checkNotNullParameter(todayWidgetData, "todayWidgetData");
        Intrinsics.checkNotNullParameter(askForReviewScreen, "askForReviewScreen");
        this.navigationItemsCount = navigationItemsCount;
        this.user = user;
        this.todayWidgetData = todayWidgetData;
        this.askForReviewScreen = askForReviewScreen;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GallaZoData)) {
            return false;
        }
        GallaZoData gallaZoData = (GallaZoData) obj;
        if (!Intrinsics.areEqual(this.navigationItemsCount, gallaZoData.navigationItemsCount)) {
            return false;
        }
        User user = this.user;
        User otherUser = gallaZoData.user;
        // user is compared with the null-safe areEqual, while askForReviewScreen is compared by
        // reference (==), not with equals.
        return Intrinsics.areEqual(user, otherUser) && Intrinsics.areEqual(this.todayWidgetData, gallaZoData.todayWidgetData) && this.askForReviewScreen == gallaZoData.askForReviewScreen;
    }

    public final int hashCode() {
        // A null user adds 0. With every other hash at 1: 31, then (31 + 0) * 31 = 961, then (1 +
        // 961) * 31 = 29822, then 1 + 29822 = 29823.
        int hash = this.navigationItemsCount.hashCode() * 31;
        User user = this.user;
        return this.askForReviewScreen.hashCode() + ((this.todayWidgetData.hashCode() + ((hash + (user == null ? 0 : user.hashCode())) * 31)) * 31);
    }

    public final String toString() {
        return "GallaZoData(navigationItemsCount=" + this.navigationItemsCount + ", user=" + this.user + ", todayWidgetData=" + this.todayWidgetData + ", askForReviewScreen=" + this.askForReviewScreen + ')';
    }
}
