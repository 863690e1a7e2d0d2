package app.eq.sync;

import com.realsil.sdk.core.logger.ZLogger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step run when the device reports an EQ index change of its own: syncs the EQ again so
 * the new active index and its default EQ are loaded.
 */
public final class EqSyncAckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public EqSyncAckCoroutine(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EqSyncAckCoroutine(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EqSyncAckCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        EqSyncManager manager = EqSyncManager.instance;
        if (manager != null) {
            ZLogger.v("auto sync eq after eq index changed");
            manager.startSync();
        }
        return Unit.INSTANCE;
    }
}
