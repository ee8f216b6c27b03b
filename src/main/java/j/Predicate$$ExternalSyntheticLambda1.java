package j$.util.function;

// Negation of the wrapped predicate, whichever of the three kinds it is.
public final class Predicate$$ExternalSyntheticLambda1 implements BiPredicate, LongPredicate, Predicate {
    public final Object f$0;

    /**
     * The held object must implement the interface whose test is called, or the cast throws
     * ClassCastException.
     */
    public Predicate$$ExternalSyntheticLambda1(Object predicate) {
        this.f$0 = predicate;
    }

    @Override // j$.util.function.LongPredicate
    public final boolean test(long value) {
        return !((LongPredicate) this.f$0).test(value);
    }

    @Override // j$.util.function.Predicate
    public final boolean test(Object value) {
        return !((Predicate) this.f$0).test(value);
    }

    @Override // j$.util.function.BiPredicate
    public final boolean test(Object first, Object second) {
        return !((BiPredicate) this.f$0).test(first, second);
    }
}
