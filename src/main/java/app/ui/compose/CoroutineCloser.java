/*
 * Pairs a ContextProvider with a signal channel from ChannelFactory.create(0, 7, null); close
 * signals by offering Unit to that channel.
 */
package app.ui.compose;

import S4.ChannelFactory;
import S4.SignalChannel;

import r4.Unit;

import G.Closable;

public final class CoroutineCloser implements Closable {
   public final ContextProvider scanner;
   public final SignalChannel scope;

   public CoroutineCloser(ContextProvider scanner) {
      this.scanner = scanner;
      this.scope = ChannelFactory.create(0, 7, null);
   }

   @Override
   public final void close() {
      this.scope.offer(Unit.INSTANCE);
   }
}
