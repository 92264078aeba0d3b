/*
 * Hosts content that renders only once cachedState holds a CoroutineCloser; the state starts as
 * null. collect wraps the scanner in a new closer and runs a SuspendBlock over this host through a
 * LockedBlock on the mutex. renderContent reads cachedState and hands the closer and its scanner
 * to the data source. On every path it sets a ContentFunction as the restart block.
 */
package app.ui.compose;

import B1.SuspendBlock;

import Q4.CoroutineBuilders;

import T.StateHolder;
import T.RestartScope;
import T.BridgeErrorCode;
import T.ComposerHelpers;

import r4.Unit;

import t.LockedBlock;
import t.MutationLock;

import x4.StartUploadContinuation;

public final class ContentHost implements Launcher {
   public final app.collections.persistent2.ComposableBlock dataSource;
   public final MutationLock mutex;
   public final StateHolder cachedState;

   public ContentHost(app.collections.persistent2.ComposableBlock dataSource) {
      super();
      this.dataSource = dataSource;
      this.mutex = new MutationLock();
      this.cachedState = ComposerHelpers.mutableStateOf(null);
   }

   @Override
   public final Object collect(ContextProvider scanner, StartUploadContinuation completion) {
      CoroutineCloser noScope = new CoroutineCloser(scanner);
      SuspendBlock block = new SuspendBlock(this, noScope, null, 2);
      MutationLock mutex = this.mutex;
      mutex.getClass();
      Object result = CoroutineBuilders.runScoped(new LockedBlock(mutex, block, null), completion);
      // A suspension marker is passed back unchanged so the caller suspends; any other outcome
      // reports Unit.
      return result == w4.CoroutineSuspendState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   public final void renderContent(E4.NullaryFunction content, BridgeErrorCode composer, int changed) {
      composer.startRestartGroup(723898654);
      // Bit 32 marks this host as changed and 16 as unchanged; e.g. changed 2 with an unchanged
      // host gives dirty 18, and 18 & 19 == 18 makes the second argument false.
      int dirty = changed | (composer.changed(this) ? 32 : 16);
      if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
         CoroutineCloser scope = (CoroutineCloser) this.cachedState.getValue();
         // With no closer yet, the group is still ended before returning, keeping start and end
         // calls paired, and a restart block is set so the host renders again.
         if (scope == null) {
            RestartScope earlyRestartScope = composer.endRestartGroup();
            if (earlyRestartScope != null) {
               earlyRestartScope.block = new ContentFunction(this, content, changed, 0);
            }
            return;
         }

         Integer flags = 384;
         this.dataSource.invokeWithScope(scope, scope.scanner, content, composer, flags);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope endRestartGroup = composer.endRestartGroup();
      if (endRestartGroup != null) {
         endRestartGroup.block = new ContentFunction(this, content, changed, 1);
      }
   }
}
