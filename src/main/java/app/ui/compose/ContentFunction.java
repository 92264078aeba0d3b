/*
 * Restart callback that re-renders a ContentHost. invoke takes the composer and an Integer and
 * calls renderContent with the stored content and flags from updateChangedFlags(7). Both kind
 * branches behave the same, and the changed constructor argument is not kept.
 */
package app.ui.compose;

import T.BridgeErrorCode;
import T.ComposerHelpers;

import r4.Unit;

public final class ContentFunction implements E4.BinaryFunction {
   public final int kind;
   public final ContentHost receiver;
   public final E4.NullaryFunction content;

   public ContentFunction(ContentHost receiver, E4.NullaryFunction content, int changed, int kind) {
      this.kind = kind;
      this.receiver = receiver;
      this.content = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int kind = this.kind;
      BridgeErrorCode composer = (BridgeErrorCode) p1;
      ((Integer) p2).getClass();
      switch (kind) {
         case 0: {
            int changed = ComposerHelpers.updateChangedFlags(7);
            this.receiver.renderContent(this.content, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            int changed = ComposerHelpers.updateChangedFlags(7);
            this.receiver.renderContent(this.content, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}
