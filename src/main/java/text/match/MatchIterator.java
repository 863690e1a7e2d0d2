package text.match;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Yields the ranges of sequence.input between the matches that sequence.nextFunction finds
 * (called with the input and the index to search from; null when no match is left), at most
 * sequence.endIndex ranges when that is positive, the last one running to the end of the input.
 */
public final class MatchIterator implements Iterator<IntRange> {
    private final MatchSequence sequence;
    // -1 not computed yet, 0 done, 1 nextItem holds the next range
    private int nextState = -1;
    private int currentStartIndex;
    private int nextSearchIndex;
    private IntRange nextItem;
    private int counter;

    public MatchIterator(MatchSequence sequence) {
        this.sequence = sequence;
        this.currentStartIndex = RangesKt.coerceIn(sequence.startIndex, 0, sequence.input.length());
        this.nextSearchIndex = currentStartIndex;
    }

    private void calcNext() {
        CharSequence input = sequence.input;
        if (nextSearchIndex < 0) {
            nextState = 0;
            nextItem = null;
            return;
        }
        Pair match = null;
        if (!(sequence.endIndex > 0 && ++counter >= sequence.endIndex) && nextSearchIndex <= input.length()) {
            match = (Pair) sequence.nextFunction.invoke(input, nextSearchIndex);
        }
        if (match == null) {
            nextItem = new IntRange(currentStartIndex, input.length() - 1);
            nextSearchIndex = -1;
        } else {
            int index = (Integer) match.getFirst();
            int length = (Integer) match.getSecond();
            nextItem = RangesKt.until(currentStartIndex, index);
            currentStartIndex = index + length;
            nextSearchIndex = currentStartIndex + (length == 0 ? 1 : 0);
        }
        nextState = 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public IntRange next() {
        if (nextState == -1) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        IntRange result = nextItem;
        nextItem = null;
        nextState = -1;
        return result;
    }
}
