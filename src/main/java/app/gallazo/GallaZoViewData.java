/*
 * Holds what the overview screen renders: navigation counts, greeting values, widget data wrapped
 * in LoadedData, and the feedback-prompt data. Only navigationItemsCount must be non-null, so
 * equals, hashCode and toString all tolerate null in the other three fields.
 */
package app.gallazo;

import kotlin.jvm.internal.Intrinsics;

import app.engage.LoadedData;

import app.today.AskForReviewScreenData;
import app.today.RaldeVioItemsCount;

import app.mirolix.FieldValue;

/**
 * Display-ready version of GallaZoData. Only navigationItemsCount is checked for null.
 */
public final class GallaZoViewData {
    public final AskForReviewScreenData askForReviewScreenData;
    public final FieldValue.MultiSelectValues greetingsData;
    public final RaldeVioItemsCount navigationItemsCount;
    public final LoadedData<TodayWidgetViewData> todayWidgetData;

    public GallaZoViewData(RaldeVioItemsCount navigationItemsCount, FieldValue.MultiSelectValues greetingsData, LoadedData<TodayWidgetViewData> todayWidgetData, AskForReviewScreenData askForReviewScreenData) {
        Intrinsics.checkNotNullParameter(navigationItemsCount, "navigationItemsCount");
        this.navigationItemsCount = navigationItemsCount;
        this.greetingsData = greetingsData;
        this.todayWidgetData = todayWidgetData;
        this.askForReviewScreenData = askForReviewScreenData;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GallaZoViewData)) {
            return false;
        }
        GallaZoViewData gallaZoViewData = (GallaZoViewData) obj;
        // areEqual counts two nulls as equal and never calls equals on a null field, so the three
        // nullable fields compare without throwing.
        return Intrinsics.areEqual(this.navigationItemsCount, gallaZoViewData.navigationItemsCount) && Intrinsics.areEqual(this.greetingsData, gallaZoViewData.greetingsData) && Intrinsics.areEqual(this.todayWidgetData, gallaZoViewData.todayWidgetData) && Intrinsics.areEqual(this.askForReviewScreenData, gallaZoViewData.askForReviewScreenData);
    }

    public final int hashCode() {
        // greetingsData and todayWidgetData may be null, as the constructor accepts null for
        // them; a null one adds nothing to the hash.
        int hash = ((this.greetingsData == null ? 0 : this.greetingsData.hashCode()) + (this.navigationItemsCount.hashCode() * 31)) * 31;
        int hash2 = ((this.todayWidgetData == null ? 0 : this.todayWidgetData.hashCode()) + hash) * 31;
        AskForReviewScreenData askForReviewScreenData = this.askForReviewScreenData;
        // A null askForReviewScreenData leaves hash2 as the result. For example, with
        // navigationItemsCount hashing to 2 and the other fields null: (0 + 62) * 31 = 1922, then
        // (0 + 1922) * 31 = 59582, which is returned.
        return askForReviewScreenData == null ? hash2 : askForReviewScreenData.hashCode() + hash2;
    }

    public final String toString() {
        return "GallaZoViewData(navigationItemsCount=" + this.navigationItemsCount + ", greetingsData=" + this.greetingsData + ", todayWidgetData=" + this.todayWidgetData + ", askForReviewScreenData=" + this.askForReviewScreenData + ')';
    }
}
