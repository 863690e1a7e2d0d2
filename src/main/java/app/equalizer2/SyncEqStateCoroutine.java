package app.equalizer2;

import app.factory.AptEqSyncManagerFactory;
import app.util.EqGainCalculator;

import com.realsil.sdk.core.logger.ZLogger;

import l7.j;

import o7.g_2;

import q7.h;

import v7.p;

/**
 * Coroutine step that pushes the active EQ index to the device after the EQ state changes.
 */
public final class SyncEqStateCoroutine extends h implements p {
    public final EqSyncManager manager;

    public SyncEqStateCoroutine(EqSyncManager syncManager, g_2 completion) {
        super(completion);
        this.manager = syncManager;
    }

    @Override
    public final g_2 create(Object obj, g_2 continuation) {
        return new SyncEqStateCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance bound to the given continuation and then runs
        // it.
        return ((SyncEqStateCoroutine) create(obj, (g_2) obj2)).invokeSuspend(j.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p7.a_2 suspended = p7.a_2.COROUTINE_SUSPENDED;
        EqGainCalculator.throwOnFailure(obj);
        ZLogger.v("auto sync eq to soc after eq state changed");
        AptEqSyncManagerFactory factory = EqSyncManager.version;
        EqSyncManager eqSyncManager = this.manager;
        // The result is ignored. Unlike the index coroutine, a failed push triggers no
        // notification.
        eqSyncManager.syncActiveEqIndex();
        return j.a;
    }
}
