package onl.oss.androidx.concurrent;

/**
 * Both result types may be thrown from listeners, since each Success callback declares checked
 * exceptions.
 */
public interface AsyncCallable<V> {

    @FunctionalInterface
    interface Success<T> {
        /**
         * May throw a checked exception.
         */
        void onSucceeded(T value) throws Exception;
    }

    void cancel();

    /**
     * Each setter returns AsyncCallable<V>, so listener calls can be chained.
     */
    AsyncCallable<V> onCancelled(Async.Cancel listener);

    /**
     * Sets the success listener, which receives the job's result value.
     */
    AsyncCallable<V> onSucceeded(Success<V> listener);

    /**
     * Sets the failure listener, where any exception thrown by the job is received.
     */
    AsyncCallable<V> onFailed(Async.Failure listener);

    AsyncCallable<V> onCompleted(Async.Complete listener);
}
