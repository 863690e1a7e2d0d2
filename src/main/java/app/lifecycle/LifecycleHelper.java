package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public abstract class LifecycleHelper
{
    /**
     * Plain forward to getLifecycle. A null owner throws NullPointerException.
     */
    public static Lifecycle getLifecycle(LifecycleRegistryOwner owner)
    {
        return owner.getLifecycle();
    }
}
