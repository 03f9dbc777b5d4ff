/*
 * Runs one deferred measurement action: kind 0 sends pending data, then starts a session timeline
 * at the current elapsed time; any other kind prepares an UploadJob, logs, and flushes its send
 * task.
 */
package app.measurement;

import android.os.SystemClock;

/** Runs one of two delayed actions, selected by {@code kind}. */
public final class DelayedTask extends ScheduledJob {
  public final int kind;
  /**
   * Cast to SendTask for kind 0 and to UploadJob otherwise; a mismatch throws ClassCastException
   * in run.
   */
  public final Object target;

  public DelayedTask(int kind, Object target, Callback2 callback) {
    super(callback);
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
    case 0: {
      SendTask sendTask = (SendTask) target;
      sendTask.dispatcher.checkInitialized();
      AbstractEventDispatcher dispatcher = sendTask.dispatcher;
      dispatcher.appMeasurement.clock.getClass();
      sendTask.send(SystemClock.elapsedRealtime(), false, false);
      AppMeasurementImpl appMeasurement = dispatcher.appMeasurement;
      SessionTimeline timeline = appMeasurement.getSessionTimeline();
      appMeasurement.clock.getClass();
      // Reads the clock afresh, so the session start can fall slightly after the send time.
      timeline.startSession(SystemClock.elapsedRealtime());
      break;
    }
    default: {
      UploadJob uploadJob = (UploadJob) target;
      uploadJob.prepare();
      AnalyticsLogger logger = uploadJob.dispatcher.logger;
      AppMeasurementImpl.checkLogger(logger);
      logger.output.info("Starting upload from DelayedRunnable");
      uploadJob.sendTask.flush();
      break;
    }
    }
  }
}
