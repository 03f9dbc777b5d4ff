/*
 * Contract for the overview screen's logic: observeOverview streams GallaZoData snapshots, and the
 * other three methods take the user's period, pipeline group and feedback choices.
 */
package app.gallazo;

import rx.Observable;

import app.today.AskForReviewAnswer;
import app.today.AskForReviewScreen;
import app.today.widget.PipelineGroup;
import ui.dispatch.ReportPeriod;

public interface GallaZoController {
    Observable<GallaZoData> observeOverview();

    void selectPeriod(ReportPeriod reportPeriod);

    void selectPipelinesGroup(PipelineGroup pipelineGroup);

    void submitFeedback(AskForReviewScreen askForReviewScreen, AskForReviewAnswer askForReviewAnswer);
}
