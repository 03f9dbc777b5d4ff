/*
 * Maps three concrete classes to the interface types the today widget code asks for. Each method
 * checks its argument for null and returns that same object, so no new instances are made here.
 */
package com.selratia.base.ui.today.widget;

import app.melvirio.PipelineIdsRepository;
import app.melvirio.ReadOnlyPipelineIdsSource;
import app.melvirio.VisiblePipelinesRepository;
import app.melvirio.VisiblePipelinesSource;

import app.functions.MoneyFormatter;
import app.functions.ResourcesMoneyFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class TodayWidgetModule {

    public final ReadOnlyPipelineIdsSource provideDealPipelineIdsFetcher(PipelineIdsRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * Wherever a MoneyFormatter is requested, the resources-based formatter is the one supplied.
     */
    public final MoneyFormatter provideMoneyFormatter(ResourcesMoneyFormatter formatter) {
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        return formatter;
    }

    public final VisiblePipelinesSource providePipelinesFetcher(VisiblePipelinesRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }
}
