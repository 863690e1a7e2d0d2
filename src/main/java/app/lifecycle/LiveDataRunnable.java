/*
 * Lets one Runnable type stand for either stored runnable of a ComputableLiveData, with the choice
 * fixed at construction.
 */
package app.lifecycle;

import androidx.lifecycle.ComputableLiveData;

/**
 * Kind 0 runs the live data's refresh and any other kind its invalidation.
 */
public final class LiveDataRunnable implements Runnable
{
    public final int kind;
    public final ComputableLiveData liveData;

    public LiveDataRunnable(ComputableLiveData liveData, int kind)
    {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void run()
    {
        // The kind is read on each run, and any value other than 0, such as 1 or -1, takes the
        // default branch.
        switch (this.kind)
        {
            case 0:
                this.liveData.refreshRunnable.run();
                return;
            default:
                this.liveData.invalidationRunnable.run();
        }
    }
}
