/*
 * Handles one EQ entry index report as a Kotlin coroutine body that never suspends. It looks up
 * the stored entry for the report's mode on the SpkEqSync session. Depending on the report's scene
 * number, it then starts a session sync, passes the entry to the EqReportCallback writer, asks the
 * session callback to sync temporary EQ, notifies an index change, or logs and ignores the report.
 * It also writes the session's eqEnabled flag, which processSyncProcedure reads after downloading
 * to decide whether to write selected entries back.
 */
package eq.sync;

import kotlin.jvm.internal.Intrinsics;
import com.realsil.sdk.bbpro.equalizer.EqEntryIndex;
import com.realsil.sdk.core.logger.ZLogger;

import app.eq.EqIndexEntity;

import app.equalizer.EqReportCallback;

import app.eq.session.EqEventCallback;
import app.eq.session.EqSyncManager;

import app.sync.SyncCallback;

import kotlinx.coroutines.CoroutineScope;

import java.util.Arrays;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * The report, session and writer are fixed at construction and passed on by create, so every run
 * sees the same three objects.
 */
public final class EqSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SpkEqSync manager;
    public final EqEntryIndex index;
    public final EqReportCallback writer;

    public EqSyncCoroutine(EqEntryIndex index, SpkEqSync manager, EqReportCallback writer, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.index = index;
        this.manager = manager;
        this.writer = writer;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the continuation differs between the instances this
        // returns.
        return new EqSyncCoroutine(this.index, this.manager, this.writer, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for the given continuation and runs its body at once with Unit
        // as the resume result; invokeSuspend always returns Unit, so the call finishes in this
        // one step.
        return ((EqSyncCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object obj = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any session state is
        // read.
        kotlin.ResultKt.throwOnFailure(result);
        int activeEqMode = this.index.getEqMode();
        // Null means the session holds no current entry for the reported mode, which sends control
        // to the sync-start branch below.
        EqIndexEntity entity = this.manager.getCurrentEqIndexEntity(activeEqMode);
        Unit unit = Unit.INSTANCE;
        if (entity == null) {
            ZLogger.v("no active EqIndex exist,activeEqMode=" + activeEqMode);
            // Scenes 0, 1 and 2 apply the reported index directly and leave eqEnabled false, so
            // the sync only downloads; any other scene sets eqEnabled, so the sync also writes the
            // selected entries back afterwards.
            if (this.index.getScene() != 2 && this.index.getScene() != 1 && this.index.getScene() != 0) {
                this.manager.eqEnabled = true;
            } else {
                EqSyncManager.applyEqEntryIndex(this.index);
                this.manager.eqEnabled = false;
            }
            ZLogger.v("auto sync eq data");
            // The sync starts in both cases, and the entry-specific handling below is skipped.
            this.manager.startSync();
            return unit;
        }
        // This flag gates scenes 0, 1, 2 and 5: when set, scenes 0 to 2 do nothing further, while
        // scene 5 acts only when it is set.
        boolean socSaveEnabled = entity.socSaveEnabled;
        ZLogger.v("onAudioEqEntryIndexReport socSaveEnabled = " + socSaveEnabled);
        boolean hasData = false;
        if (this.index.getScene() == 0) {
            if (!socSaveEnabled) {
                // Scene 0 hands the entry to the writer unless the session callback is an
                // EqEventCallback holding temporary data; in that case the callback is told to
                // sync the temporary EQ instead.
                if (!(this.manager.callback instanceof EqEventCallback) || !((EqEventCallback) this.manager.callback).hasTempData()) {
                    this.writer.handleEqIndexChanged(entity, true);
                } else {
                    SyncCallback callback = this.manager.callback;
                    if (callback != null && callback instanceof EqEventCallback) {
                        ((EqEventCallback) callback).onPending2SyncTempEQ();
                    }
                }
            }
        } else if (this.index.getScene() == 2 || this.index.getScene() == 1) {
            if (!socSaveEnabled) {
                this.writer.handleEqIndexChanged(entity, true);
            }
        } else if (this.index.getScene() == 4) {
            // Scene 4 only notifies the session; scene 3 matches the next test and takes no action
            // at all.
            this.manager.notifyEqIndexChanged();
        } else if (this.index.getScene() != 3) {
            if (this.index.getScene() == 5) {
                // Scene 5 acts only when socSaveEnabled is set and the callback reports temporary
                // data; hasData stays false for a null or non-EqEventCallback callback.
                if (socSaveEnabled) {
                    SyncCallback callback2 = this.manager.callback;
                    if (callback2 != null && callback2 instanceof EqEventCallback) {
                        hasData = ((EqEventCallback) callback2).hasTempData();
                    }
                    ZLogger.v("hasTempData=" + hasData);
                    if (hasData) {
                        SyncCallback callback3 = this.manager.callback;
                        if (callback3 != null && callback3 instanceof EqEventCallback) {
                            ((EqEventCallback) callback3).onPending2SyncTempEQ();
                        }
                    }
                }
            } else if (!this.manager.isBusy()) {
                // Any scene outside 0 to 5 writes the entry with the false flag only while the
                // session is idle, and clears eqEnabled first so the next sync does not also write
                // back.
                SpkEqSync session = this.manager;
                session.eqEnabled = false;
                this.writer.handleEqIndexChanged(entity, false);
            } else {
                // The state is printed as four hex digits; for example, a syncState of 515 appears
                // as 0x0203.
                String str = String.format("ignore state=0x%04X", Arrays.copyOf(new Object[]{new Integer(this.manager.syncState)}, 1));
                Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
                ZLogger.v(str);
            }
        }
        return unit;
    }
}
