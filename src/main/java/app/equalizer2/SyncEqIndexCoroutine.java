/*
 * Kotlin suspend lambda that pushes the manager's active EQ index to the device after the index
 * changes. create builds a new instance bound to the same manager, and invoke runs that new
 * instance at once. The body runs straight through without suspending.
 */
package app.equalizer2;

import factory.AptEqSyncManagerFactory;

import com.realsil.sdk.core.logger.ZLogger;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SyncEqIndexCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EqSyncManager manager;

    public SyncEqIndexCoroutine(EqSyncManager syncManager, Continuation completion) {
        super(2, completion);
        this.manager = syncManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncEqIndexCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncEqIndexCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        ZLogger.v("auto sync eq to soc after eq index changed");
        AptEqSyncManagerFactory factory = EqSyncManager.version;
        EqSyncManager eqSyncManager = this.manager;
        // Only when the push fails is notifyEqIndexChanged called, so listeners hear of the change
        // even though the device did not take it.
        if (!eqSyncManager.syncActiveEqIndex()) {
            ZLogger.v("upSyncEqIndexParams failed");
            eqSyncManager.notifyEqIndexChanged();
        }
        return Unit.INSTANCE;
    }
}
