package onl.oss.androidx.concurrent;

/**
 * Unchecked wrapper around an exception.
 */
public class AsyncWrappedException extends RuntimeException {

    /**
     * Being unchecked, it can be thrown without a throws clause; the wrapped exception becomes its
     * cause.
     */
    public AsyncWrappedException(final Exception wrapped) {
        super(wrapped);
    }
}
