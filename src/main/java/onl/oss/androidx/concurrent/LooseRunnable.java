/*
 * Defines a no-argument task whose run method may throw checked exceptions.
 */
package onl.oss.androidx.concurrent;

@FunctionalInterface
public interface LooseRunnable {
    void run() throws Exception;
}
