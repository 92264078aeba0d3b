/*
 * Packages many small callbacks as one function type: an instance keeps an opcode plus two untyped
 * values, and invoke() selects a branch by opcode, casts the two values to what that branch needs
 * and runs it. Nothing is checked when the object is built, so a mismatched target or payload only
 * fails as a ClassCastException when invoke() runs. Some branches return a computed value such as
 * an offset, a descriptor, a name map or a trace, and the others return Unit. Any opcode outside 0
 * to 19 falls to the final branch.
 */
package app.task

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import atomic.AtomicCounter
import channels.UpdateChannel
import collection.HashedSet
import com.valvanor.desk.MainActivity
import com.valvanor.desk.OctoDeskApp
import compat.ActivityOptionsHelper
import enumcodec.EnumCodec
import enumcodec.EnumDescriptorBuilder
import events.EventMessage
import geometry.roundToPixels
import gesture.GestureEvent
import gesture.GestureHost
import graphics.GraphicsUpdate
import handlers.EventHandler
import hub.UploadHub
import input.EditValue
import inspection.SlotInspector
import inspection.SlotLocation
import inspection.SlotTrace
import jsonnames.resolveNaming
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import layout.LayoutPosition
import layout.layoutLocal
import matching.findNext
import modifier.LocalReaderNode
import modifier.ShapeNode
import node.DrawHost
import node.currentLocal
import point.PointOffset
import pointer.PositionSource
import regex.CompiledRegex
import runtime.Recorder
import runtime.Releasable
import runtime.WrappedSlot
import runtime.dataAnchor
import selection.FieldSelectionController
import selection.ScopedCallBlock
import serialization.NameClashException
import session.AppLaunchBlock
import session.BusyGuard
import text.RichText
import tracking.RefCounted
import unit.PixelOffset
import unit.PixelSize
import util.collectFrames
import webview.WebViewInfo
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/** Function object that runs one of several actions, selected by [opcode], on [target] and [payload]. */
class WrappedAction : () -> Any? {
  /**
   * Picks the branch in invoke(); it is fixed when the object is built and never changes.
   */
  val opcode: Int
  val target: Any?
  val payload: Any?

  constructor(opcode: Int, target: Any?, payload: Any?) {
    this.opcode = opcode
    this.target = target
    this.payload = payload
  }

  /**
   * Shortcut for opcode 7: invoke() will wrap the suspend block and launch it in this scope.
   */
  constructor(scope: CoroutineScope, block: suspend () -> Unit) {
    this.opcode = 7
    this.target = scope
    this.payload = block
  }

  override fun invoke(): Any? {
    return when (opcode) {
      0 -> {
        val newValue = target as EditValue
        @Suppress("UNCHECKED_CAST")
        val state = payload as MutableState<EditValue>
        // The state is written only when the selection or the composition differs, so a new value
        // that matches the current one in both fields leaves the state untouched.
        if (newValue.selection == state.value.selection && newValue.composition == state.value.composition) {
          Unit
        } else {
          state.value = newValue
          Unit
        }
      }
      1 -> {
        val state = target as TextTransformState?
        if (state != null) {
          val transformations = state.transformations
          // Each transformation mutates one shared scope in list order, and the last text it holds
          // becomes the result; with no transformations the stored text is reused unchanged.
          val result = if (transformations.isEmpty()) {
            state.transformedText
          } else {
            val scope = TextTransformScope(state.transformedText)
            for (index in 0 until transformations.size) {
              transformations[index](scope)
            }
            scope.text
          }
          // The result is stored back on the state, and a null result falls through to the payload
          // text.
          state.transformedText = result
          if (result != null) {
            return result
          }
        }
        payload as RichText?
      }
      // Runs the payload and hands its value out through the ObjectRef instead of returning it.
      2 -> {
        @Suppress("UNCHECKED_CAST")
        (payload as () -> Any?)().let { value ->
          (target as Ref.ObjectRef<Any?>).element = value
          Unit
        }
      }
      // The layout position is produced by the payload only now, at call time, and then converted
      // and rounded to whole pixels.
      3 -> {
        @Suppress("UNCHECKED_CAST")
        ((payload as () -> Any?)() as LayoutPosition).let { position ->
          PixelOffset(roundToPixels((target as PositionSource).positionOf(position)))
        }
      }
      4 -> {
        (target as GestureHost).dispatcher.handle(payload as GestureEvent)
        Unit
      }
      // The request code comes from the hash of the classified text and is 0 when that text is
      // null, so equal texts reuse one PendingIntent slot.
      5 -> {
        (payload as TextClassification).let { classification ->
          (classification.text?.hashCode() ?: 0).let { requestCode ->
            PendingIntent.getActivity(target as Context, requestCode, classification.intent, 201326592).let { pendingIntent ->
              if (Build.VERSION.SDK_INT >= 34) {
                // From API 34 the send carries configured activity options, and a cancelled intent
                // is only logged; on older versions a CanceledException escapes from invoke().
                try {
                  pendingIntent.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                  Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + e)
                }
              } else {
                pendingIntent.send()
              }
              Unit
            }
          }
        }
      }
      // Finds the first match of the compiled pattern in the payload, with the search starting at
      // index 0.
      6 -> {
        (target as CompiledRegex).let { regex ->
          (payload as String).let { input ->
            regex.pattern.matcher(input).let { matcher ->
              findNext(matcher, 0, input)
            }
          }
        }
      }
      7 -> {
        @Suppress("UNCHECKED_CAST")
        ScopedCallBlock(payload as suspend () -> Unit, null).let { call ->
          (target as CoroutineScope).launch(block = call)
          Unit
        }
      }
      // Returns the drag point snapped onto the line of the dragged handle, or the unspecified
      // point when any step lacks data.
      8 -> {
        val sizePacked = ((payload as MutableState<*>).value as PixelSize).packedValue
        val manager = target as FieldSelectionController
        val dragPosition = manager.currentDragPosition()
        // Both coordinates NaN: an unspecified position.
        var result = 9205357640488583168L
        if (dragPosition != null) {
          val displayed = manager.displayedText()
          if (displayed != null && displayed.text.length != 0) {
            val handle = manager.draggingHandle.value
            if (handle != null) {
              // The selection packs its start in the high 32 bits and its end in the low 32 bits.
              val rawOffset = when (handle) {
                SelectionHandle.Cursor, SelectionHandle.SelectionStart ->
                  manager.currentValue().selection.packedValue shr 32
                SelectionHandle.SelectionEnd ->
                  manager.currentValue().selection.packedValue and 0xffffffffL
              }.toInt()
              val fieldState = manager.fieldState
              if (fieldState != null) {
                val layout = fieldState.layoutResult()
                if (layout != null) {
                  val currentState = manager.fieldState
                  if (currentState != null) {
                    val shownText = currentState.textSource.text
                    if (shownText != null) {
                      // The raw offset is mapped into displayed text and clamped to its length, so
                      // a stale offset cannot address a line past the end.
                      val offset = manager.offsetMapping.toDisplayed(rawOffset).coerceIn(0, shownText.text.length)
                      val x = Float.fromBits((layout.toInnerPosition(dragPosition.packedValue) shr 32).toInt())
                      val textLayout = layout.layout
                      val paragraphs = textLayout.paragraphs
                      val line = paragraphs.lineForOffset(offset)
                      val lineLeft = textLayout.lineLeft(line)
                      val lineRight = textLayout.lineRight(line)
                      // Line left and right may come in either order for right-to-left text, hence
                      // the min and max bounds.
                      val clampedX = x.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                      // The width is the high half of the packed size; if it is 40, a touch more
                      // than 20 pixels beyond the line's ends is rejected, while a zero size
                      // accepts any distance.
                      if (sizePacked == 0L || !(abs(x - clampedX) > ((sizePacked shr 32).toInt() / 2).toFloat())) {
                        val top = paragraphs.lineTop(line)
                        // The y coordinate is the vertical middle of the line: top 100 and bottom
                        // 140 give 120.
                        val centerY = (paragraphs.lineBottom(line) - top) / 2 + top
                        result = (clampedX.toRawBits().toLong() shl 32) or
                          (centerY.toRawBits().toLong() and 0xffffffffL)
                      }
                    }
                  }
                }
              }
            }
          }
        }
        PointOffset(result)
      }
      // The payload is released only when the counter reads exactly zero at the moment of the
      // check.
      9 -> {
        if (((target as RefCounted).counter as AtomicCounter).get() == 0) {
          (payload as Releasable).release()
        }
        Unit
      }
      10 -> {
        val set = target as HashedSet
        val elements = set.elements
        val metadata = set.metadata
        // Metadata carries one word per group of eight slots and the final word is not scanned, so
        // fewer than two words means nothing to visit.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
          var index = 0
          while (true) {
            var slot = metadata[index]
            // Each metadata byte below 0x80 marks an occupied slot of this group of eight.
            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
              // Yields 8 for every group before lastIndex and 7 at lastIndex, since only there the
              // inverted difference is negative and its top bit becomes 1.
              val count = 8 - ((index - lastIndex).inv() ushr 31)
              for (offset in 0 until count) {
                if ((slot and 0xffL) < 128L) {
                  (payload as Recorder).record(elements[(index shl 3) + offset])
                }
                slot = slot shr 8
              }
              // A short count marks the last group, so the scan stops once it has been handled.
              if (count != 8) {
                return Unit
              }
            }
            if (index == lastIndex) {
              return Unit
            }
            index++
          }
        }
        Unit
      }
      // Cancels any pending job before launching a new one, so the activity keeps at most one
      // launch job.
      11 -> {
        MainActivity.DEFAULT_CODE
        (target as MainActivity).let { activity ->
          (activity.application as OctoDeskApp).let { app ->
            activity.pendingJob?.cancel(null)
            activity.pendingJob = activity.lifecycleScope.launch(block = AppLaunchBlock(app, null))
            (payload as OctoDeskApp).getAppLifecycleEmitter().let { emitter ->
              emitter.updateState(emitter.state, true)
              // Republishes the hub's last payload, or a default built from its activity when none
              // has been stored.
              activity.uploadHub?.let { hub ->
                (hub.lastPayload ?: UploadHub.defaultPayload(hub.activity, null)).let { layoutPayload ->
                  hub.publish(layoutPayload)
                }
              }
              Unit
            }
          }
        }
      }
      12 -> {
        (target as BusyGuard).let {
          // The payload runs only while the guard is not busy; otherwise the call is silently
          // skipped.
          if (!it.isBusy) {
            @Suppress("UNCHECKED_CAST")
            (payload as () -> Any?)()
          }
          Unit
        }
      }
      13 -> {
        (target as EnumCodec).let { codec ->
          codec.customDescriptor ?: codec.values.let { values ->
            EnumDescriptorBuilder(payload as String, values.size).also { descriptor ->
              values.forEach {
                descriptor.addElement(it.name, false)
              }
            }
          }
        }
      }
      14 -> {
        ((target as EventRelay).sink as EventHandler).dispatch(payload as EventMessage)
        Unit
      }
      // Builds a map from each alternative JSON name to the element index that declares it.
      15 -> {
        val names = LinkedHashMap<String, Int>()
        val json = payload as Json
        val descriptor = target as SerialDescriptor
        resolveNaming(json, descriptor)
        val count = descriptor.elementsCount
        for (index in 0 until count) {
          val annotations = descriptor.getElementAnnotations(index)
          val matching = ArrayList<Any?>()
          for (annotation in annotations) {
            if (annotation is JsonNames) {
              matching.add(annotation)
            }
          }
          // An element's alternative names are used only when exactly one JsonNames annotation is
          // present; zero or several are ignored.
          val jsonNames = (if (matching.size == 1) matching[0] else null) as JsonNames?
          if (jsonNames != null) {
            for (name in jsonNames.names) {
              val kind = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
              // A name claimed by two elements, or listed twice, throws naming both elements and
              // the descriptor.
              if (names.containsKey(name)) {
                val message = "The suggested name '" + name + "' for " + kind + " " +
                  descriptor.getElementName(index) + " is already one of the names for " + kind + " " +
                  descriptor.getElementName(names.getValue(name)) + " in " + descriptor
                throw NameClashException(message)
              }
              names.put(name, index)
            }
          }
        }
        // An empty result is returned as the shared empty map rather than the empty builder.
        if (names.isEmpty()) emptyMap<String, Int>() else names
      }
      // Finds where the payload is held in the slot table and returns the frames leading to it, or
      // an empty trace when it is absent.
      16 -> {
        val composer = (target as SlotInspector).composer
        val table = composer.slotTable
        val reader = table.openReader()
        var found: SlotLocation? = null
        // The reader is closed in finally so that a failure during the search still releases it.
        try {
          var group = 0
          // Finds the first group whose data, or one of whose slots, holds the payload.
          search@ while (group < table.groupsSize) {
            if (reader.hasGroupData(group)) {
              val data = reader.groupData(group)
              if (data === payload || (data as? WrappedSlot)?.value === payload) {
                found = SlotLocation(group, null)
                break@search
              }
            }
            val groups = reader.groups
            val start = dataAnchor(groups, group)
            val next = group + 1
            // A group's slot count is the value at index next * 5 + 4 of the groups array minus
            // its own data anchor; the last group runs to the reader's total slot count.
            val count = (if (next < reader.groupCount) groups[next * 5 + 4] else reader.slotCount) - start
            for (slot in 0 until count) {
              val value = reader.slotValue(group, slot)
              // Matches by identity, either directly or through a wrapping slot's value, and the
              // first hit ends both loops.
              if (value === payload || (value as? WrappedSlot)?.value === payload) {
                found = SlotLocation(group, slot)
                break@search
              }
            }
            group = next
          }
        } finally {
          reader.close()
        }
        val location = found
        val frames = if (location != null) {
          val group = location.group
          val slot = location.slot
          val frameReader = table.openReader()
          val collected = try {
            collectFrames(frameReader, group, slot)
          } finally {
            frameReader.close()
          }
          // Frames found inside the table come first, followed by the composer's parent frames.
          collected + composer.parentFrames()
        } else {
          emptyList()
        }
        SlotTrace(frames)
      }
      17 -> {
        val packageName = (target as WebViewInfo).packageName
        // A null or blank package name falls back to the default WebView package.
        val storePackage = if (packageName != null) {
          (if (!packageName.isBlank()) packageName else null) ?: "com.google.android.webview"
        } else {
          "com.google.android.webview"
        }
        var intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + storePackage))
          .addFlags(268435456)
        val context = payload as Context
        // When no app handles the market link, the same details page is opened through the web URL
        // instead.
        if (intent.resolveActivity(context.packageManager) == null) {
          intent = Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + storePackage))
            .addFlags(268435456)
        }
        context.startActivity(intent)
        Unit
      }
      18 -> {
        val update = payload as GraphicsUpdate
        (target as UpdateChannel).offer(update)
        Unit
      }
      // Rebuilds the node's outline from its shape using the host's current canvas size, layout
      // direction and density.
      19 -> {
        (target as ShapeNode).let { node ->
          node.shape.createOutline((payload as DrawHost).canvasScope.size(), payload.layoutDirection, payload).let { outline ->
            node.outline = outline
            Unit
          }
        }
      }
      else -> {
        // Reads the layoutLocal value seen from the payload node and hands it out through the
        // ObjectRef.
        val key = layoutLocal
        currentLocal(payload as LocalReaderNode, key).let { value ->
          @Suppress("UNCHECKED_CAST")
          (target as Ref.ObjectRef<Any?>).element = value
          Unit
        }
      }
    }
  }
}
