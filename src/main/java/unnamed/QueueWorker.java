/*
 * Runs the upload loop for a BatchUploader. While uploader.running holds, it waits for a LogEvent
 * from the uploader's queue and then flushes the store, removes the event or disconnects. Any
 * Throwable ends the loop after it is logged, the uploader is cleared and connect is called.
 */
package unnamed;

public class QueueWorker implements Runnable {
  public final BatchUploader uploader;

  public long pollSeconds;
  public long idleSeconds;

  public QueueWorker(final BatchUploader uploader) {
    this.uploader = uploader;
    // The poll interval comes from the store's flushInterval, while idleSeconds is fixed at 60.
    this.pollSeconds = this.uploader.store.flushInterval;
    this.idleSeconds = 60;
  }


  @Override
  public void run() {
    try {
      LogEvent logEvent = null;

      while (uploader.running) {
        try {
          // Values below 1 become 1000 units of BatchUploader.timeUnit, anything else is
          // multiplied by 1000, so 5 gives 5000.
          logEvent = uploader.queue.poll((pollSeconds < 1) ? 1000 : (pollSeconds * 1000), BatchUploader.timeUnit);
        } catch (Exception e) {
          logEvent = null;
          AnalyticsUtils.logError(AnalyticsUtils.toStackTrace(e));
        }

        // An event of type 4 is handled like a poll timeout: the store is flushed only after
        // initialization and once both the idle and poll periods have expired.
        if (logEvent == null || logEvent.type == 4) {
          if (uploader.initialized && BatchUploader.isExpired(uploader, idleSeconds) && BatchUploader.isExpired(uploader, pollSeconds)) {
            uploader.store.flush();
          }
        } else {
          uploader.remove(logEvent);

          if (uploader.store.hasEvents() && BatchUploader.isExpired(uploader, pollSeconds)) {
            uploader.store.flush();
          }
          if (uploader.isConnected()) {
            if (!uploader.store.hasEvents()) {
              uploader.disconnect();
            } else {
              uploader.store.flush();
            }
          } else {
            continue;
          }
        }
      }
    } catch (Throwable t) {
      AnalyticsUtils.logWithThrowable("CustomLogEventBuffer.startQueueThread.thread.run", t);
      uploader.clear();
      uploader.connect();
    }
  }
}
