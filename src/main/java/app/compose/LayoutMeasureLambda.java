/*
 * Holds everything one placement pass needs and, when invoked with a placement scope, hands it all
 * to the static LayoutMeasureOwner.measureLayout, which does the actual work. The constructor only
 * copies its fifteen arguments into final fields, and invoke adds the scope as the last argument.
 * Values are fixed at construction, so later changes to the inputs are not seen by an existing
 * instance.
 */
package app.compose;

import androidx.compose.ui.layout.l_2;
import androidx.compose.ui.layout.s_2;

import functions.Function1;

import placement.Placeable;

   public final class LayoutMeasureLambda implements Function1 {
      /**
       * The owner is passed as the first argument because measureLayout is static and needs the
       * instance explicitly.
       */
      public final LayoutMeasureOwner this$0;
      public final int $layoutWidth;
      public final int $layoutHeight;
      public final s_2 $startContentMeasurable;
      public final s_2 $endContentMeasurable;
      public final s_2 $topMeasurable;
      public final s_2 $bottomMeasurable;
      public final s_2 $slotsMeasurable;
      /**
       * Unlike the neighbouring fields, this one is already a Placeable rather than an s_2 value.
       */
      public final Placeable $indicatorPlaceable;
      public final s_2 $startMeasurable;
      public final s_2 $endMeasurable;
      public final s_2 $topLabelMeasurable;
      public final l_2 $this_MeasurePolicy;
      public final boolean $isRtl;
      public final float $subtitleOffset;

      public LayoutMeasureLambda(LayoutMeasureOwner owner, int layoutWidth, int layoutHeight, s_2 startContentMeasurable, s_2 endContentMeasurable, s_2 topMeasurable, s_2 bottomMeasurable, s_2 slotsMeasurable, Placeable indicatorPlaceable, s_2 startMeasurable, s_2 endMeasurable, s_2 topLabelMeasurable, l_2 measurePolicy, boolean isRtl, float subtitleOffset) {
         this.this$0 = owner;
         this.$layoutWidth = layoutWidth;
         this.$layoutHeight = layoutHeight;
         this.$startContentMeasurable = startContentMeasurable;
         this.$endContentMeasurable = endContentMeasurable;
         this.$topMeasurable = topMeasurable;
         this.$bottomMeasurable = bottomMeasurable;
         this.$slotsMeasurable = slotsMeasurable;
         this.$indicatorPlaceable = indicatorPlaceable;
         this.$startMeasurable = startMeasurable;
         this.$endMeasurable = endMeasurable;
         this.$topLabelMeasurable = topLabelMeasurable;
         this.$this_MeasurePolicy = measurePolicy;
         this.$isRtl = isRtl;
         this.$subtitleOffset = subtitleOffset;
      }

      @Override
      public final Object invoke(Object placementScope) {
         // The scope argument is cast to s_2.a_2, so any other type throws ClassCastException
         // before measureLayout runs. Whatever measureLayout returns becomes this lambda's result.
         return LayoutMeasureOwner.measureLayout(
               this.this$0,
               this.$layoutWidth,
               this.$layoutHeight,
               this.$startContentMeasurable,
               this.$endContentMeasurable,
               this.$topMeasurable,
               this.$bottomMeasurable,
               this.$slotsMeasurable,
               this.$indicatorPlaceable,
               this.$startMeasurable,
               this.$endMeasurable,
               this.$topLabelMeasurable,
               this.$this_MeasurePolicy,
               this.$isRtl,
               this.$subtitleOffset,
               (s_2.a_2) placementScope);
      }
   }
