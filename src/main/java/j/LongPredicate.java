/*
 * Declares a predicate over primitive long whose defaults and, or and negate_2 build composite
 * predicates from this one and the argument.
 */
package j$.util.function;

import java.util.Objects;

public interface LongPredicate {
    boolean test(long value);

    default LongPredicate and(LongPredicate predicate) {
        // A null argument fails here rather than on a later test.
        Objects.requireNonNull(predicate);
        return new LongPredicate$$ExternalSyntheticLambda1(this, predicate, 0);
    }

    default LongPredicate or(LongPredicate predicate) {
        Objects.requireNonNull(predicate);
        return new LongPredicate$$ExternalSyntheticLambda1(this, predicate, 1);
    }

    default LongPredicate negate_2() {
        return new Predicate$$ExternalSyntheticLambda1(this);
    }
}
