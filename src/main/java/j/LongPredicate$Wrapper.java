/*
 * Adapts a j$ LongPredicate to the platform java.util.function.LongPredicate interface, mirroring
 * LongPredicate$VivifiedWrapper. test delegates directly, while and and or convert the platform
 * argument to the j$ type, compose on the wrapped predicate and convert the result back.
 */
package j$.util.function;

public final class LongPredicate$Wrapper implements java.util.function.LongPredicate {
    final LongPredicate wrappedValue;

    private LongPredicate$Wrapper(LongPredicate longPredicate) {
        this.wrappedValue = longPredicate;
    }

    public static java.util.function.LongPredicate convert(LongPredicate longPredicate) {
        if (longPredicate == null) {
            return null;
        }
        // Unwrapping a LongPredicate$VivifiedWrapper returns its platform predicate, so converting
        // back and forth never stacks wrappers; null maps to null.
        if (longPredicate instanceof LongPredicate$VivifiedWrapper) {
            return ((LongPredicate$VivifiedWrapper) longPredicate).wrappedValue;
        }
        return new LongPredicate$Wrapper(longPredicate);
    }

    @Override // java.util.function.LongPredicate
    public final java.util.function.LongPredicate and(java.util.function.LongPredicate longPredicate) {
        return convert(this.wrappedValue.and(LongPredicate$VivifiedWrapper.convert(longPredicate)));
    }

    @Override // java.util.function.LongPredicate
    public final java.util.function.LongPredicate negate() {
        // The platform negate is served by negate_2 on the wrapped predicate.
        return convert(this.wrappedValue.negate_2());
    }

    @Override // java.util.function.LongPredicate
    public final java.util.function.LongPredicate or(java.util.function.LongPredicate longPredicate) {
        return convert(this.wrappedValue.or(LongPredicate$VivifiedWrapper.convert(longPredicate)));
    }

    @Override // java.util.function.LongPredicate
    public final boolean test(long value) {
        return this.wrappedValue.test(value);
    }
}
