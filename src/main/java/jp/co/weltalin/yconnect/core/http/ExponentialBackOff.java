/*
 * Runs a supplied function repeatedly with growing waits, stopping once a retry condition turns
 * false or an attempt limit is reached. Settings come from a Builder, and execute starts the
 * recursive attempt at count zero. The condition takes no arguments, so it can only see the
 * outcome of a call through state it shares with the function.
 */
package jp.co.weltalin.yconnect.core.http;

import java.io.IOException;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

public class ExponentialBackOff {
    public int maxAttempts;
    public int initialWaitTime;
    public double waitMultiplier;
    public RetryCondition retryCondition;

    // Waits, calls the function and retries recursively while the retry condition holds
    public final void attempt(ExponentialBackOffFunction exponentialBackOffFunction, int attemptCount) throws IOException {
        // With maxAttempts 3, calls run at counts 0, 1 and 2; if the condition still holds after
        // count 2, the call at count 3 throws here before any wait or call.
        if (attemptCount >= this.maxAttempts) throw new IOException("reached retry max attempt");
        try {
            // Even the first call is delayed, by initialWaitTime in milliseconds.
            if (attemptCount == 0) {
                Thread.sleep(this.initialWaitTime);
            } else {
                // Later waits are the multiplier raised to the count, in seconds: with multiplier
                // 2, count 1 waits 2000 ms and count 2 waits 4000 ms.
                Thread.sleep((long) (Math.pow(this.waitMultiplier, attemptCount) * 1000));
            }
        } catch (InterruptedException e) {
            // Interruption is rethrown unchecked so the signature declares only IOException.
            throw new RuntimeException(e);
        }
        exponentialBackOffFunction.call();

        if (this.retryCondition.shouldRetry()) {
            YConnectLogger.info("ExponentialBackOff", "retry condition is true. retry call");
            attempt(exponentialBackOffFunction, attemptCount + 1);
        }
    }

    public void execute(ExponentialBackOffFunction exponentialBackOffFunction) throws IOException {
        attempt(exponentialBackOffFunction, 0);
    }

    /**
     * Builder fields that were never set arrive here as Java defaults of 0 or null.
     */
    private ExponentialBackOff(Builder builder) {
        this.maxAttempts = builder.maxAttempts;
        this.initialWaitTime = builder.initialWaitTime;
        this.waitMultiplier = builder.waitMultiplier;
        this.retryCondition = builder.retryCondition;
    }

    public static class Builder {
        public int maxAttempts;
        public int initialWaitTime;
        public double waitMultiplier;
        public RetryCondition retryCondition;

        public ExponentialBackOff build() {
            return new ExponentialBackOff(this);
        }

        public Builder initialWaitTime(int initialWaitTime) {
            this.initialWaitTime = initialWaitTime;
            return this;
        }

        public Builder maxAttempts(int maxAttempts) {
            this.maxAttempts = maxAttempts;
            return this;
        }

        public Builder retryCondition(RetryCondition retryCondition) {
            this.retryCondition = retryCondition;
            return this;
        }

        public Builder waitMultiplier(double waitMultiplier) {
            this.waitMultiplier = waitMultiplier;
            return this;
        }
    }

    @FunctionalInterface
    public interface ExponentialBackOffFunction {
        void call();
    }

    @FunctionalInterface
    public interface RetryCondition {
        boolean shouldRetry();
    }
}
