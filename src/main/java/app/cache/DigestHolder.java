/*
 * Wraps one MessageDigest as a Glide FactoryPools.Poolable so a pool can reuse digests; the pool
 * marks the holder's state verifier as recycled or in use on each release and acquire.
 */
package app.cache;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * A pooled message digest (Glide's SafeKeyGenerator keeps its own container private).
 */
public final class DigestHolder implements FactoryPools.Poolable {
    public final MessageDigest messageDigest;
    private final StateVerifier stateVerifier = StateVerifier.newInstance();

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
