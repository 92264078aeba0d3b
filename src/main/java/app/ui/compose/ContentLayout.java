/*
 * Composes a box-layout node whose modifier adds a remembered lambda over locale to the theme,
 * then fills it with the data source's output and the ContentHost's content. On an executing pass
 * it remembers that lambda and builds or reuses the node. It applies measure policy, locals, key
 * hash and modifier, then runs the data source with no change flags. Last it remembers the content
 * lambda, renders it through the host and closes the node. Otherwise the whole group is skipped.
 */
package app.ui.compose;

import D.ContentLambda;
import D.StateLambda;

import E0.LayoutPolicy;
import E0.ModifierExtensions;

import G0.NodeFactory;
import G0.NodeUpdaters;
import G0.UiNode;

import T.BridgeErrorCode;
import T.ComposerHelpers;
import T.ComposerSentinels;
import T.LocalMap;
import T.Sentinel;
import T.ValueState;

import h0.Alignments;
import h0.ModifierMaterializer;
import h0.UiModifier;

import r4.Unit;

import y.BoxPolicies;

public final class ContentLayout implements E4.BinaryFunction {
   public final UiModifier theme;
   public final ValueState locale;
   public final app.collections.persistent2.ComposableBlock dataSource;
   public final ContentHost contentHost;

   public ContentLayout(UiModifier theme, ValueState locale, app.collections.persistent2.ComposableBlock dataSource, ContentHost contentHost) {
      super();
      this.theme = theme;
      this.locale = locale;
      this.dataSource = dataSource;
      this.contentHost = contentHost;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      BridgeErrorCode composer = (BridgeErrorCode) p1;
      int changed = (Integer) p2;
      // The second argument is false only when changed & 3 equals 2, e.g. changed 2.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         Object semantics = composer.rememberedValue();
         Sentinel empty = ComposerSentinels.EMPTY;
         ValueState locale = this.locale;
         // Created only when the slot holds the EMPTY sentinel, then stored, so later passes reuse
         // the same lambda.
         if (semantics == empty) {
            semantics = new StateLambda(locale, 6);
            composer.updateRememberedValue(semantics);
         }

         UiModifier modifier = ModifierExtensions.withBlock(this.theme, (E4.UnaryFunction) semantics);
         LayoutPolicy measurePolicy = BoxPolicies.measurePolicy(Alignments.DEFAULT, true);
         int keyHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap currentLocals = composer.currentCompositionLocalMap();
         UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
         UiNode.Companion.getClass();
         NodeFactory factory = NodeUpdaters.nodeFactory;
         composer.startReusableNode();
         // A new node is created only while inserting; otherwise the existing node is reused.
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         // Node properties are set after the node is created or reused and before the data source
         // and content emit into it.
         ComposerHelpers.set(NodeUpdaters.setMeasurePolicy, composer, measurePolicy);
         ComposerHelpers.set(NodeUpdaters.setLocals, composer, currentLocals);
         ComposerHelpers.setCompositeKeyHash(composer, keyHash, NodeUpdaters.setKeyHash);
         ComposerHelpers.reconcile(composer, NodeUpdaters.reconcileAction);
         ComposerHelpers.set(NodeUpdaters.setModifier, composer, materialized);
         Integer noChanges = 0;
         this.dataSource.invoke(composer, noChanges);
         Object content = composer.rememberedValue();
         if (content == empty) {
            content = new ContentLambda(locale, 4);
            composer.updateRememberedValue(content);
         }

         // 6 is passed as the changed flags; renderContent ORs in 16 or 32 for the host itself.
         this.contentHost.renderContent((E4.NullaryFunction) content, composer, 6);
         // Closes the node opened by startReusableNode.
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
