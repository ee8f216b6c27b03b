/*
 * Captures the arguments of one ComponentsKt.Surface call so the call can be replayed later as a
 * two-argument function. invoke supplies the composer and changed value, which only the caller has
 * at that moment, and forwards every captured value in a fixed order.
 */
package app.compose;

import androidx.compose.ui.d_2;

import foundation.Style;

import runtime.Composer;

import functions.Function2;
import functions.Function3;

public final class ButtonContentLambda implements Function2 {
      public final Function2 content;
      public final Function2 $header;
      public final Function3 $onClick;
      public final float $css;
      public final Style $color;
      public final Shape $shape$inlined;
      public final d_2 $modifier$inlined;
      public final int $$changed$inlined;
      public final int $$default$inlined;

      /**
       * The padding argument is accepted but not stored, so invoke passes null in its position.
       */
      public ButtonContentLambda(Function2 content, d_2 modifier, Function2 header, Function3 onClick, float css, Style color, Shape shape, PaddingValues contentPadding, int changed, int defaultFlags) {
          this.content = content;
          this.$modifier$inlined = modifier;
         this.$header = header;
         this.$onClick = onClick;
         this.$css = css;
          this.$color = color;
          this.$shape$inlined = shape;
          this.$$changed$inlined = changed;
          this.$$default$inlined = defaultFlags;
      }

      @Override
      public final Object invoke(Object composer, Object changed) {
          // Both arguments are cast, so a non-Composer or non-Integer input throws
          // ClassCastException.
          return ComponentsKt.Surface(this.content, this.$modifier$inlined, this.$header, this.$onClick, this.$css, this.$color, this.$shape$inlined, null, this.$$changed$inlined, this.$$default$inlined, (Composer) composer, (Integer) changed);
      }
   }
