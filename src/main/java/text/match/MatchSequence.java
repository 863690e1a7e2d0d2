package text.match;

import java.util.Iterator;

import app.util.sequences.TextSequence;
import v7.p;

/**
 * Holds the input, its index bounds and the next-match function; each iterator() call builds a new
 * MatchIterator from these final fields.
 */
public final class MatchSequence implements TextSequence {
    public final CharSequence input;
    public final int startIndex;
    public final int endIndex;
    public final p nextFunction;

    public MatchSequence(CharSequence input, int startIndex, int endIndex, NextMatchFunction nextFunction) {
        this.input = input;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.nextFunction = nextFunction;
    }

    @Override
    public final Iterator iterator() {
        return new MatchIterator(this);
    }
}
