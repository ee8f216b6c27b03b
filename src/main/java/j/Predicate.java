/*
 * A test that takes one value and answers true or false.
 */
package j$.util.function;

public interface Predicate<T> {
    boolean test(T value);
}
