package onl.oss.androidx.concurrent;

/**
 * Interface representing a generic worker.
 */
public interface Worker<V> {

    /**
     * Possible States of a Worker implementation.
     */
    enum State {
        /**
         * Reordering these constants changes their ordinal() values and compareTo order.
         */
        READY,
        SCHEDULED,
        RUNNING,
        /**
         * SUCCEEDED, CANCELLED and FAILED each name an outcome of the job.
         */
        SUCCEEDED,
        CANCELLED,
        FAILED
    }

    /**
     * Returns the current state of the worker object.
     *
     * @see State
     */
    State getState();

    /**
     * Returns the value resulting from the job.
     */
    V getValue();

    /**
     * Returns the exception thrown during the job execution.
     */
    Throwable getException();

    /**
     * Returns {@code true} if the worker is actively running a job.
     *
     * @see State
     */
    boolean isRunning();

    /**
     * Requests cancellation of the job.
     */
    boolean cancel();
}
