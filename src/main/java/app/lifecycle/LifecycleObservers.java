package app.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public abstract class LifecycleObservers
{
    /**
     * A null owner throws at the check, with the parameter named "owner". The observer is never
     * read, so it may be null in every method here.
     */
    public static void onCreate(DefaultLifecycleObserver observer, LifecycleOwner owner)
    {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onStart(DefaultLifecycleObserver observer, LifecycleOwner owner)
    {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onResume(DefaultLifecycleObserver observer, LifecycleOwner owner)
    {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onPause(DefaultLifecycleObserver observer, LifecycleOwner owner)
    {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onStop(DefaultLifecycleObserver observer, LifecycleOwner owner)
    {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void onDestroy(DefaultLifecycleObserver observer, LifecycleOwner owner)
    {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }
}
