package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.checks.NullChecks;
import app.randombase.RandomSource;

public final class ThreadLocalRandomSource
    extends RandomSource
{
    /**
     * Returns the calling thread's generator, which should not be handed to other threads.
     */
    @Override
    public final Random newRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        NullChecks.checkExpressionNotNull(random, "current()");
        return random;
    }
}
