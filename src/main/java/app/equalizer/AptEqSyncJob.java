package app.equalizer;

import com.realsil.sdk.bbpro.equalizer.EqEntryIndex;
import com.realsil.sdk.core.logger.ZLogger;

import d8.v_2;

import java.util.Arrays;

import l7.j;

import o7.g_2;

import q7.h;

import v7.p;

import app.eq.EqIndexEntity;
import app.eq.session.EqSyncManager;
import app.eq.session.EqEventCallback;
import app.sync.SyncCallback;

/**
 * Coroutine body that reacts to an EqEntryIndex according to its scene value.
 */
public final class AptEqSyncJob extends h implements p {
   public final AptEqManager manager;
   public final EqEntryIndex eqEntryIndex;

   public AptEqSyncJob(AptEqManager manager, EqEntryIndex eqEntryIndex, g_2 completion) {
      super(completion);
      this.manager = manager;
      this.eqEntryIndex = eqEntryIndex;
   }

   @Override
   public final g_2 create(Object value, g_2 completion) {
      // Each launch gets a fresh job carrying the same manager and index.
      return new AptEqSyncJob(this.manager, this.eqEntryIndex, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((AptEqSyncJob)this.create((v_2)scope, (g_2)completion)).invokeSuspend(j.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      p7.a_2 coroutineSuspended = p7.a_2.COROUTINE_SUSPENDED;
      o1.c_2.p(result);
      AptEqManager manager = this.manager;
      EqIndexEntity eqIndexEntity = manager.getActiveEqIndex();
      j unit = j.a;
      SyncCallback syncCallback;
      // With no active entry, scenes 0, 1 and 2 hand the index to applyEqEntryIndex and clear
      // eqEnabled; other scenes set it, so processSyncProcedure applies the active entry once
      // after syncing.
      if (eqIndexEntity == null) {
         ZLogger.v("no active EqIndex exist");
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
      // Scenes 0 to 2 defer to the callback when it holds temporary data; otherwise the stored
      // entry is applied and, if unchanged, saved.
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
            // Scene 5 never applies parameters; it only signals pending temporary data when soc
            // saving is enabled.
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
            m8.a_2.j(message, "format(format, *args)");
            ZLogger.v(message);
         } else {
            // Applies without saving when parameters are unchanged.
            manager.eqEnabled = false;
            AptEqManager.applyEqIndexChange(manager, eqIndexEntity, false);
         }
      }

      return unit;
   }
}
