/*
 * Implements a Kotlin Sequence over an input text, a start and end index, and a two-argument
 * function, stored unchanged from the constructor.
 */
package text.match;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class MatchSequence implements Sequence {
    public final CharSequence input;
    public final int startIndex;
    public final int endIndex;
    public final Function2 nextFunction;

    public MatchSequence(CharSequence input, int startIndex, int endIndex, Function2 nextFunction) {
        this.input = input;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.nextFunction = nextFunction;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new MatchIterator from this object, which reads the stored fields.
        return new MatchIterator(this);
    }
}
