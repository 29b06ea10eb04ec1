package onl.oss.androidx.concurrent;

/**
 * Counterpart of AsyncCallable for jobs that yield no value.
 */
public interface AsyncRunnable {

    @FunctionalInterface
    interface Success {
        /**
         * Receives no value and may throw a checked exception.
         */
        void onSucceeded() throws Exception;
    }

    void cancel();

    AsyncRunnable onCancelled(Async.Cancel listener);

    /**
     * Sets the success listener.
     */
    AsyncRunnable onSucceeded(Success listener);

    /**
     * Sets the failure listener, where any exception thrown by the job is received.
     */
    AsyncRunnable onFailed(Async.Failure listener);

    AsyncRunnable onCompleted(Async.Complete listener);
}
