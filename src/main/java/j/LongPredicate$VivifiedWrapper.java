/*
 * Adapts a platform java.util.function.LongPredicate to the j$ LongPredicate interface by
 * delegating each call. Predicate arguments and results cross between the two types through
 * LongPredicate$Wrapper.convert and this class's convert.
 */
package j$.util.function;

public final class LongPredicate$VivifiedWrapper implements LongPredicate {
    final java.util.function.LongPredicate wrappedValue;

    private LongPredicate$VivifiedWrapper(java.util.function.LongPredicate longPredicate) {
        this.wrappedValue = longPredicate;
    }

    public static LongPredicate convert(java.util.function.LongPredicate longPredicate) {
        if (longPredicate == null) {
            return null;
        }
        // An object that is already a LongPredicate$Wrapper is unwrapped rather than wrapped
        // again, so a round trip yields the original object.
        if (longPredicate instanceof LongPredicate$Wrapper) {
            return ((LongPredicate$Wrapper) longPredicate).wrappedValue;
        }
        return new LongPredicate$VivifiedWrapper(longPredicate);
    }

    @Override // j$.util.function.LongPredicate
    public final LongPredicate and(LongPredicate longPredicate) {
        return convert(this.wrappedValue.and(LongPredicate$Wrapper.convert(longPredicate)));
    }

    @Override // j$.util.function.LongPredicate
    public final LongPredicate negate_2() {
        // The platform result is wrapped again, so chained calls stay on the j$ side.
        return convert(this.wrappedValue.negate());
    }

    @Override // j$.util.function.LongPredicate
    public final LongPredicate or(LongPredicate longPredicate) {
        return convert(this.wrappedValue.or(LongPredicate$Wrapper.convert(longPredicate)));
    }

    @Override // j$.util.function.LongPredicate
    public final boolean test(long value) {
        return this.wrappedValue.test(value);
    }
}
