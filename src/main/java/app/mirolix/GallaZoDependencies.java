/*
 * Immutable holder for the five collaborators GallaZoFormatter reads on each call: report
 * formatting config, greeting formatter, clock, title label resources and review-prompt resources.
 * The presenter passes one instance to a new formatter when it starts.
 */
package app.mirolix;

import app.clock.DefaultClock;
import app.report.ReportConfig;
import app.report.TimeLabels;

public final class GallaZoDependencies {
    public final ReportConfig summaryFormatter;
    public final GreetingFormatter greetingFormatter;
    public final DefaultClock clock;
    public final TimeLabels titleResources;
    public final ReviewResources reviewPromptResources;

    public GallaZoDependencies(ReportConfig summaryFormatter, GreetingFormatter greetingFormatter, DefaultClock clock, TimeLabels titleResources, ReviewResources reviewPromptResources) {
        this.summaryFormatter = summaryFormatter;
        this.greetingFormatter = greetingFormatter;
        this.clock = clock;
        this.titleResources = titleResources;
        this.reviewPromptResources = reviewPromptResources;
    }
}
