/*
 * A stateless key whose equality and hash both come only from the shared no-transition factory. As
 * a result any CacheKey equals any other CacheKey, and all share one hash code.
 */
package app.util;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.util.Util;

public final class CacheKey implements Cloneable
{
    @Override
    public final CacheKey clone()
    {
        // The class implements Cloneable, so super.clone makes a shallow copy and the catch only
        // wraps the checked exception.
        try
        {
            return (CacheKey) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Compares the shared no-animation transition factory with itself and reads nothing from either key. The
     * result does not depend on which CacheKey is passed.
     */
    public final boolean matchesKey(Object obj)
    {
        if (obj instanceof CacheKey)
        {
            CacheKey cacheKey = (CacheKey) obj;
            cacheKey.getClass();
            TransitionFactory key = NoTransition.getFactory();
            if (Util.bothNullOrEqual(key, key))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Every instance returns the same value, which keeps hashCode consistent with equals treating
     * all keys as equal.
     */
    public final int hashKey()
    {
        return NoTransition.getFactory().hashCode();
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Null and any object that is not a CacheKey give false, and any CacheKey gives true.
        return (obj instanceof CacheKey) && matchesKey(obj);
    }

    @Override
    public final int hashCode()
    {
        return hashKey();
    }
}
