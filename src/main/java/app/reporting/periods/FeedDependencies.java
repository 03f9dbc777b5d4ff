/*
 * Holds the Android context, the settings loader observable and the money formatter that the feed
 * and summary functions read; all three are set once, at construction.
 */
package app.reporting.periods;

import android.content.Context;

import app.shared.MoneyFormatter;

import com.selratia.base.util.LoaderObservable;

public final class FeedDependencies {
    public final Context context;
    public final LoaderObservable settings;

    public FeedDependencies(LoaderObservable loaderObservable, Context context, MoneyFormatter moneyFormatter) {
        this.settings = loaderObservable;
        this.context = context;
        this.moneyFormatter = moneyFormatter;
    }

    public final MoneyFormatter moneyFormatter;
}
