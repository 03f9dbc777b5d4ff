package daldetia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bx.m_2;

import java.util.ArrayList;
import java.util.List;

import ru.n_2;

/**
 * Passive view for the deal stages screen: the presenter pushes pipelines, stages and progress
 * into it and subscribes to user input through the observe methods.
 */
public interface DaldeTiaView {
    void setPipelines(ArrayList pipelines);

    m_2<Integer> observeSelectedPosition();

    m_2<PipelineInfo> observeSelectedPipeline();

    m_2<n_2> observeClicks();

    void onBackPressed();

    m_2<Integer> observeClickedPosition();

    /**
     * The stages are passed together with the pipeline id they belong to.
     */
    void showStages(long pipelineId, List stages);

    void hideProgress();

    View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    void showError();

    void bindView(View view);

    void setListener(StageOutcome stageOutcome);

    void showPipeline(long pipelineId);

    void showProgress();
}
