/*
 * Walks part of a SpinedBuffer, whose elements sit in a spine of Object[] chunks. The walk runs
 * from a current chunk and element index to a last chunk and an exclusive fence inside it.
 * tryAdvance and forEachRemaining move the position forward, and trySplit hands off a prefix.
 * splChunk holds the current chunk; with a null spine it is the buffer's curChunk.
 */
package j$.util.stream;

import j$.util.Spliterator;
import j$.util.Spliterators;
import j$.util.function.Consumer;

import java.util.Comparator;
import java.util.Objects;

final class SpinedBuffer$1Splitr implements Spliterator {
    final SpinedBuffer outer;
    int splElementIndex;
    final int lastSpineElementFence;
    final int lastSpineIndex;
    Object[] splChunk;
    int splSpineIndex;

    SpinedBuffer$1Splitr(SpinedBuffer spinedBuffer, int splSpineIndex, int lastSpineIndex, int splElementIndex,
            int lastSpineElementFence) {
        this.outer = spinedBuffer;
        this.splSpineIndex = splSpineIndex;
        this.lastSpineIndex = lastSpineIndex;
        this.splElementIndex = splElementIndex;
        this.lastSpineElementFence = lastSpineElementFence;
        Object[][] spine = spinedBuffer.spine;
        this.splChunk = spine == null ? spinedBuffer.curChunk : spine[splSpineIndex];
    }

    @Override // j$.util.Spliterator
    public final int characteristics() {
        // ORDERED | SIZED | SUBSIZED
        return 16464;
    }

    @Override // j$.util.Spliterator
    public final long estimateSize() {
        int splSpineIndex = this.splSpineIndex;
        int lastSpineIndex = this.lastSpineIndex;
        // Within one chunk the count is the fence minus the position, so fence 10 and index 4 give
        // 6.
        if (splSpineIndex == lastSpineIndex) {
            return (long) this.lastSpineElementFence - this.splElementIndex;
        } else {
            long[] priorElementCount = this.outer.priorElementCount;
            // Across chunks, with priorElementCount 48 at the last index and 0 at the current
            // index, fence 10 and element index 5, the result is 48+10-0-5 = 53.
            return (priorElementCount[lastSpineIndex] + this.lastSpineElementFence) - priorElementCount[splSpineIndex]
                    - this.splElementIndex;
        }
    }

    @Override // j$.util.Spliterator
    public final void forEachRemaining(Consumer consumer) {
        int lastIndex;
        Objects.requireNonNull(consumer);
        int splSpineIndex = this.splSpineIndex;
        int lastSpineIndex = this.lastSpineIndex;
        if (splSpineIndex < lastSpineIndex
                || (splSpineIndex == lastSpineIndex && this.splElementIndex < this.lastSpineElementFence)) {
            int elementIndex = this.splElementIndex;
            int spineIndex = this.splSpineIndex;
            while (true) {
                lastIndex = this.lastSpineIndex;
                if (spineIndex >= lastIndex) {
                    break;
                }
                // Every chunk before the last is read to its end: the first from the current
                // element index, the rest from 0.
                Object[] chunk = this.outer.spine[spineIndex];
                for (int index = elementIndex; index < chunk.length; index++) {
                    consumer.accept(chunk[index]);
                }
                elementIndex = 0;
                spineIndex++;
            }
            Object[] lastChunk = this.splSpineIndex == lastIndex ? this.splChunk : this.outer.spine[lastIndex];
            int fence = this.lastSpineElementFence;
            while (elementIndex < fence) {
                consumer.accept(lastChunk[elementIndex]);
                elementIndex++;
            }
            // Marks the range exhausted so later calls do nothing.
            this.splSpineIndex = this.lastSpineIndex;
            this.splElementIndex = this.lastSpineElementFence;
        }
    }

    @Override // j$.util.Spliterator
    public final Comparator getComparator() {
        // Always throws, so no ordering comparator is ever offered for these elements.
        throw new IllegalStateException();
    }

    @Override // j$.util.Spliterator
    public final boolean tryAdvance(Consumer consumer) {
        Objects.requireNonNull(consumer);
        int splSpineIndex = this.splSpineIndex;
        int lastSpineIndex = this.lastSpineIndex;
        if (splSpineIndex < lastSpineIndex
                || (splSpineIndex == lastSpineIndex && this.splElementIndex < this.lastSpineElementFence)) {
            Object[] chunk = this.splChunk;
            int elementIndex = this.splElementIndex;
            this.splElementIndex = elementIndex + 1;
            consumer.accept(chunk[elementIndex]);
            // After the last slot of a chunk, the position moves to index 0 of the next chunk.
            // When the spine is null or the next index is past the range, splChunk stays as it is
            // and splSpineIndex ends above lastSpineIndex, which stops iteration.
            if (this.splElementIndex == this.splChunk.length) {
                this.splElementIndex = 0;
                int nextSpineIndex = this.splSpineIndex + 1;
                this.splSpineIndex = nextSpineIndex;
                Object[][] spine = this.outer.spine;
                if (spine != null && nextSpineIndex <= this.lastSpineIndex) {
                    this.splChunk = spine[nextSpineIndex];
                }
            }
            return true;
        }
        return false;
    }

    @Override // j$.util.Spliterator
    public final Spliterator trySplit() {
        Spliterator spliterator = null;
        // With several chunks left, the prefix takes every chunk but the last and ends at the full
        // length of the chunk before it, while this keeps the last chunk from 0. For example,
        // chunk 0 of 0..3 gives a prefix over 0..2 and leaves chunk 3.
        if (this.splSpineIndex < this.lastSpineIndex) {
            SpinedBuffer spinedBuffer = this.outer;
            int splSpineIndex = this.splSpineIndex;
            int splitLastSpineIndex = this.lastSpineIndex - 1;
            int splElementIndex = this.splElementIndex;
            Object[][] spine = this.outer.spine;
            int lastSpineIndex = this.lastSpineIndex;
            SpinedBuffer$1Splitr prefix = new SpinedBuffer$1Splitr(spinedBuffer, splSpineIndex,
                    splitLastSpineIndex, splElementIndex, spine[lastSpineIndex - 1].length);
            this.splSpineIndex = lastSpineIndex;
            this.splElementIndex = 0;
            this.splChunk = this.outer.spine[lastSpineIndex];
            return prefix;
        } else if (this.splSpineIndex == this.lastSpineIndex) {
            int fence = this.lastSpineElementFence;
            int splElementIndex = this.splElementIndex;
            // Inside one chunk the range is halved. Index 3 and fence 10 give half 3, so the split
            // covers 3 to 6 and this resumes at 6 with 4 left. With one element left, half is 0
            // and no split happens.
            int half = (fence - splElementIndex) / 2;
            if (half == 0) {
                return null;
            }
            spliterator = Spliterators.spliterator(this.splChunk, splElementIndex, splElementIndex + half);
            this.splElementIndex += half;
            return spliterator;
        } else {
            return spliterator;
        }
    }
}
