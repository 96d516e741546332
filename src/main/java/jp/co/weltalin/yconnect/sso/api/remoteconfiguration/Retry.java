/*
 * Plain holder for retry parameters: a maximum attempt count, an initial wait time and a wait
 * multiplier. It adds no validation or logic of its own.
 */
package jp.co.weltalin.yconnect.sso.api.remoteconfiguration;

public class Retry {

  /**
   * Max attempts of retry.
   */
  public int maxAttempts;

  /**
   * Wait time.
   */
  public int initialWaitTime;

  /**
   * Interval of wait time.
   */
  public double waitMultiplier;

  public Retry(
    int maxAttempts,
    int initialWaitTime,
    double waitMultiplier
  ) {
    this.maxAttempts = maxAttempts;
    this.initialWaitTime = initialWaitTime;
    this.waitMultiplier = waitMultiplier;
  }

  public int getInitialWaitTime() {
    return initialWaitTime;
  }

  public int getMaxAttempts() {
    return maxAttempts;
  }

  public double getWaitMultiplier() {
    return waitMultiplier;
  }

  @Override
  public String toString() {
    return "Retry{" +
      "maxAttempts=" + maxAttempts +
      ", initialWaitTime=" + initialWaitTime +
      ", waitMultiplier=" + waitMultiplier +
      '}';
  }
}
