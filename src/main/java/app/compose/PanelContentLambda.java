/*
 * Captures the arguments of one PanelKt.Panel call and replays it when invoked with a composer and
 * changed value. The drawer-state argument is not stored, and invoke passes null in the first
 * position. The ten captured values follow in a fixed order, ahead of the caller's composer and
 * changed value.
 */
package app.compose;

import graphics.LayoutState;

import androidx.compose.ui.d_2;

import paint.Colors;

import foundation.Style;

import runtime.Composer;

import functions.Function2;
import functions.Function3;

public final class PanelContentLambda implements Function2 {
      public final Style $colors;
      public final d_2 $modifier;
      public final LayoutState $shape;
      public final long $maxWidth;
      public final long $minWidth;
      public final float $scrimColor;
      public final Colors $tonalElevation;
      public final Function3 $drawerContent;
      public final int $$changed;
      public final int $$default;

      public PanelContentLambda(PanelParent drawerState, Style colors, d_2 modifier, LayoutState shape, long minWidth, long maxWidth, float scrimColor, Colors tonalElevation, Function3 drawerContent, int changed, int defaultFlags) {
         this.$colors = colors;
         this.$modifier = modifier;
         this.$shape = shape;
         // The fields are declared with maxWidth before minWidth, but the constructor and invoke
         // both keep the min-then-max order. Panel therefore receives them as min, then max, just
         // as they were given.
         this.$minWidth = minWidth;
         this.$maxWidth = maxWidth;
         this.$scrimColor = scrimColor;
         this.$tonalElevation = tonalElevation;
         this.$drawerContent = drawerContent;
         this.$$changed = changed;
         this.$$default = defaultFlags;
      }

      @Override
      public final Object invoke(Object composer, Object changed) {
          return PanelKt.Panel(null, PanelContentLambda.this.$colors, $modifier, PanelContentLambda.this.$shape, $minWidth, PanelContentLambda.this.$maxWidth, $scrimColor, PanelContentLambda.this.$tonalElevation, $drawerContent, PanelContentLambda.this.$$changed, PanelContentLambda.this.$$default, (Composer) composer, (Integer) changed);
      }
   }
