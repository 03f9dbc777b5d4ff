/*
 * Contract for a screen that lists pipelines and their stages. It creates and binds its Android
 * View, and shows pipelines, stages, progress or an error. It also opens a given pipeline and
 * reports user picks, clicks and positions as RxJava Observables, and it takes a StageOutcome
 * listener through setListener.
 */
package daldetia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public interface DaldeTiaView {
    void setPipelines(ArrayList pipelines);

    Observable<Integer> observeSelectedPosition();

    Observable<PipelineInfo> observeSelectedPipeline();

    Observable<Unit> observeClicks();

    void onBackPressed();

    Observable<Integer> observeClickedPosition();

    void showStages(long pipelineId, List stages);

    void hideProgress();

    View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    void showError();

    void bindView(View view);

    void setListener(StageOutcome stageOutcome);

    void showPipeline(long pipelineId);

    void showProgress();
}
