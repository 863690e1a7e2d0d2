package app.util;

import app.eq.AptEqSyncManagerFactory;
import app.state.MuteStateInfo;
import app.stream.Equality;

public final class CacheKey implements Cloneable
{
    @Override
    public final CacheKey clone()
    {
        try
        {
            // The class implements Cloneable and has no fields, so the catch below cannot be
            // reached in practice.
            return (CacheKey) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Compares the shared MuteStateInfo.factory with itself and reads nothing from either key. The
     * result does not depend on which CacheKey is passed.
     */
    public final boolean matchesKey(Object obj)
    {
        if (obj instanceof CacheKey)
        {
            CacheKey cacheKey = (CacheKey) obj;
            cacheKey.getClass();
            AptEqSyncManagerFactory key = MuteStateInfo.factory;
            if (Equality.areEqual(key, key))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Based only on the shared static factory, so all keys hash alike. This matches matchesKey,
     * which ignores key state.
     */
    public final int hashKey()
    {
        return MuteStateInfo.factory.hashCode();
    }

    @Override
    public final boolean equals(Object obj)
    {
        return (obj instanceof CacheKey) && matchesKey(obj);
    }

    @Override
    public final int hashCode()
    {
        return hashKey();
    }
}
