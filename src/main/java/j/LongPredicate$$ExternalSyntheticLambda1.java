/*
 * Evaluates one of two compositions of long predicates, chosen by an int id fixed at construction,
 * and hands any further composition back to the interface defaults. The LongPredicate and and or
 * defaults create instances with ids 0 and 1, and the id is read again on every test call.
 */
package j$.util.function;

// Combines two predicates: class id 0 joins them with "and", any other id with "or".
public final class LongPredicate$$ExternalSyntheticLambda1 implements LongPredicate {
    public final int $r8$classId;
    public final LongPredicate f$0;
    public final LongPredicate f$1;

    public LongPredicate$$ExternalSyntheticLambda1(LongPredicate first, LongPredicate second, int classId) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override // j$.util.function.LongPredicate
    public final LongPredicate and(LongPredicate predicate) {
        // Both branches call the same default, so whatever the id, the result wraps this object as
        // its left side.
        switch (this.$r8$classId) {
            case 0:
                return LongPredicate.super.and(predicate);
            default:
                return LongPredicate.super.and(predicate);
        }
    }

    @Override // j$.util.function.LongPredicate
    public final LongPredicate negate_2() {
        switch (this.$r8$classId) {
            case 0:
                return LongPredicate.super.negate_2();
            default:
                return LongPredicate.super.negate_2();
        }
    }

    @Override // j$.util.function.LongPredicate
    public final LongPredicate or(LongPredicate predicate) {
        switch (this.$r8$classId) {
            case 0:
                return LongPredicate.super.or(predicate);
            default:
                return LongPredicate.super.or(predicate);
        }
    }

    @Override // j$.util.function.LongPredicate
    public final boolean test(long value) {
        int classId = this.$r8$classId;
        boolean anyMatches = true;
        boolean bothMatch = false;
        switch (classId) {
            case 0:
                LongPredicate andLeft = this.f$0;
                LongPredicate andRight = this.f$1;
                // Short-circuits, so right is not tested when left fails. For value 5 with left
                // x>3 and right x<4 the result is false.
                if (andLeft.test(value) && andRight.test(value)) {
                    bothMatch = true;
                }
                return bothMatch;
            default:
                LongPredicate orLeft = this.f$0;
                LongPredicate orRight = this.f$1;
                // Right is tested only if left fails. For value 5 with left x>3 the result is true
                // without calling right.
                if (!orLeft.test(value) && !orRight.test(value)) {
                    anyMatches = false;
                }
                return anyMatches;
        }
    }
}
