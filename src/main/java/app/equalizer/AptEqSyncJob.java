/*
 * Handles one EQ entry-index event from the device as a coroutine body that runs to completion
 * without suspending. It looks up the active APT entry through AptEqManager.getActiveEqIndex and
 * branches on the event's scene. With no active entry, it records the index or raises eqEnabled,
 * then starts a full sync. With an active entry, it defers to a temporary EQ held by the callback,
 * applies the entry through applyEqIndexChange, only notifies, or does nothing.
 */
package app.equalizer;

import kotlin.jvm.internal.Intrinsics;
import com.realsil.sdk.bbpro.equalizer.EqEntryIndex;
import com.realsil.sdk.core.logger.ZLogger;

import kotlinx.coroutines.CoroutineScope;

import java.util.Arrays;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.eq.EqIndexEntity;
import app.eq.session.EqSyncManager;
import app.eq.session.EqEventCallback;
import app.sync.SyncCallback;

public final class AptEqSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AptEqManager manager;
   public final EqEntryIndex eqEntryIndex;

   public AptEqSyncJob(AptEqManager manager, EqEntryIndex eqEntryIndex, Continuation completion) {
      super(2, completion);
      this.manager = manager;
      this.eqEntryIndex = eqEntryIndex;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new AptEqSyncJob(this.manager, this.eqEntryIndex, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // invoke builds a fresh copy bound to the given continuation and runs it, as Kotlin
      // coroutine lambdas do.
      return ((AptEqSyncJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed previous result is rethrown before any work starts.
      kotlin.ResultKt.throwOnFailure(result);
      AptEqManager manager = this.manager;
      EqIndexEntity eqIndexEntity = manager.getActiveEqIndex();
      Unit unit = Unit.INSTANCE;
      SyncCallback syncCallback;
      if (eqIndexEntity == null) {
         ZLogger.v("no active EqIndex exist");
         // Scenes 0, 1 and 2 store the reported index at once and clear eqEnabled. Any other scene
         // sets eqEnabled, so the sync started below applies the active entry after fetching.
         if (this.eqEntryIndex.getScene() != 2 && this.eqEntryIndex.getScene() != 0 && this.eqEntryIndex.getScene() != 1) {
            manager.eqEnabled = true;
         } else {
            EqSyncManager.applyEqEntryIndex(this.eqEntryIndex);
            manager.eqEnabled = false;
         }

         ZLogger.v("auto sync eq data");
         manager.startSync();
         return unit;
      }

      boolean hasTempData;
      // For scenes 0, 1 and 2, a temporary EQ held by the callback takes priority; without one,
      // the stored entry is applied with enabled true.
      if (this.eqEntryIndex.getScene() == 2 || this.eqEntryIndex.getScene() == 0 || this.eqEntryIndex.getScene() == 1) {
         manager.eqEnabled = false;
         syncCallback = manager.callback;
         if (syncCallback == null) {
            hasTempData = false;
         } else if (syncCallback instanceof EqEventCallback) {
            hasTempData = ((EqEventCallback)syncCallback).hasTempData();
         } else {
            hasTempData = false;
         }

         ZLogger.v("hasTempData=" + hasTempData);
         if (hasTempData) {
            syncCallback = manager.callback;
            if (syncCallback != null && syncCallback instanceof EqEventCallback) {
               ((EqEventCallback)syncCallback).onPending2SyncTempEQ();
            }
         } else {
            ZLogger.v("sync DB APT EQ");
            AptEqManager.applyEqIndexChange(manager, eqIndexEntity, true);
         }
      } else if (this.eqEntryIndex.getScene() == 4) {
         syncCallback = manager.callback;
         if (syncCallback != null && syncCallback instanceof EqEventCallback) {
            ((EqEventCallback)syncCallback).onEqEntryIndexChanged();
         }
      } else if (this.eqEntryIndex.getScene() != 3) {
         if (this.eqEntryIndex.getScene() == 5) {
            // Scene 5 acts only when the entry has socSaveEnabled and the callback reports
            // temporary data.
            if (eqIndexEntity.socSaveEnabled) {
               syncCallback = manager.callback;
               if (syncCallback == null) {
                  hasTempData = false;
               } else if (syncCallback instanceof EqEventCallback) {
                  hasTempData = ((EqEventCallback)syncCallback).hasTempData();
               } else {
                  hasTempData = false;
               }

               ZLogger.v("hasTempData=" + hasTempData);
               if (hasTempData) {
                  syncCallback = manager.callback;
                  if (syncCallback != null && syncCallback instanceof EqEventCallback) {
                     ((EqEventCallback)syncCallback).onPending2SyncTempEQ();
                  }
               }
            }
         } else if (manager.isBusy()) {
            Object[] args = new Object[]{new Integer(manager.syncState)};
            String message = String.format("ignore state=0x%04X", Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
            ZLogger.v(message);
         } else {
            manager.eqEnabled = false;
            // enabled false means an entry without parameter data is not written back.
            AptEqManager.applyEqIndexChange(manager, eqIndexEntity, false);
         }
      }

      return unit;
   }
}
