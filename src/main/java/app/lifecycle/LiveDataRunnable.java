package app.lifecycle;

import androidx.lifecycle.ComputableLiveData;

/**
 * Kind 0 runs ComputableLiveData.a and any other kind runs b on the same live data.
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
        switch (this.kind)
        {
            case 0:
                ComputableLiveData.a(this.liveData);
                return;
            default:
                ComputableLiveData.b(this.liveData);
        }
    }
}
