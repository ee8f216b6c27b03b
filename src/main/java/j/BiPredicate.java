/*
 * A test that takes two values and answers true or false.
 */
package j$.util.function;

public interface BiPredicate<T, U> {
    boolean test(T first, U second);
}
