/*
 * Runs a job once on a shared cached thread pool as soon as it is created, then posts a single
 * dispatch to the main looper that runs one outcome listener followed by the completion listener.
 * Listeners are chained after creation and stored in fields that dispatch reads on the main
 * thread. The job's result, its error and cancel all go through the synchronized finish, where the
 * first recorded outcome wins.
 */
package onl.oss.androidx.concurrent;

import android.os.Handler;
import android.os.Looper;

import onl.oss.androidx.concurrent.Worker.State;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a job on a background thread and its listeners on the main thread.
 */
public class Async<V> implements AsyncCallable<V>, AsyncRunnable {

    @FunctionalInterface
    public interface Cancel {
        void onCancelled();
    }

    @FunctionalInterface
    public interface Failure {
        void onFailed(Throwable exception);
    }

    @FunctionalInterface
    public interface Complete {
        void onCompleted();
    }

    /**
     * Shared by every Async. Cached threads mean a job never waits behind another job.
     */
    private static final Executor POOL = Executors.newCachedThreadPool();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private volatile State state = State.SCHEDULED;
    private V value;
    private Throwable exception;
    /**
     * No-op defaults let dispatch run unregistered kinds without null checks. Each on* call
     * replaces the earlier listener of its kind.
     */
    private LooseRunnable succeeded = () -> { };
    private LooseRunnable failed = () -> { };
    private LooseRunnable cancelled = () -> { };
    private LooseRunnable completed = () -> { };

    public static <V> AsyncCallable<V> execute(final Callable<V> job) {
        return new Async<>(job);
    }

    public static AsyncRunnable execute(final LooseRunnable job) {
        // Wraps the runnable as a Callable that returns null, so a success carries no value.
        return new Async<>(() -> {
            job.run();
            return null;
        });
    }

    private Async(final Callable<V> job) {
        POOL.execute(() -> {
            try {
                finish(State.SUCCEEDED, job.call(), null);
            } catch (Throwable e) {
                finish(State.FAILED, null, e);
            }
        });
    }

    private synchronized void finish(final State outcome, final V result, final Throwable error) {
        // Records an outcome only while the stored state orders before SUCCEEDED in State. Later
        // calls, such as the job ending after cancel, are then dropped without a second dispatch.
        if (state.compareTo(State.SUCCEEDED) < 0) {
            state = outcome;
            value = result;
            exception = error;
            HANDLER.post(this::dispatch);
        }
    }

    private void dispatch() {
        try {
            (state == State.SUCCEEDED ? succeeded
                    : state == State.FAILED ? failed : cancelled).run();
            completed.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AsyncWrappedException(e);
        }
    }

    @Override
    public void cancel() {
        finish(State.CANCELLED, null, null);
    }

    @Override
    public Async<V> onCancelled(final Cancel listener) {
        cancelled = listener::onCancelled;
        return this;
    }

    @Override
    public Async<V> onSucceeded(final AsyncCallable.Success<V> listener) {
        // Reads value when dispatch runs, not when the listener is registered.
        succeeded = () -> listener.onSucceeded(value);
        return this;
    }

    @Override
    public Async<V> onSucceeded(final AsyncRunnable.Success listener) {
        succeeded = listener::onSucceeded;
        return this;
    }

    @Override
    public Async<V> onFailed(final Failure listener) {
        failed = () -> listener.onFailed(exception);
        return this;
    }

    @Override
    public Async<V> onCompleted(final Complete listener) {
        completed = listener::onCompleted;
        return this;
    }
}
