package actions;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface StateWorkerFactory {
    ListenableWorker createWorker(Context context, WorkerParameters workerParameters);
}
