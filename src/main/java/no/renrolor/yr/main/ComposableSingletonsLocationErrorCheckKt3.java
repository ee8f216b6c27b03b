/*
 * Body of lambda_3, used as the content argument in lambda_4's LocationErrorCheck call, and it
 * emits nothing. When changed masked with 11 equals 2 and the composer is skipping, it calls
 * skipToGroupEnd; otherwise it only brackets a trace event while tracing is active.
 */
package no.renrolor.yr.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Empty content lambda
final class ComposableSingletonsLocationErrorCheckKt3 extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
   public static final ComposableSingletonsLocationErrorCheckKt3 INSTANCE = new ComposableSingletonsLocationErrorCheckKt3();

   ComposableSingletonsLocationErrorCheckKt3() {
      super(2);
   }

   @Override
   public Unit invoke(Composer composer, Integer changed) {
      invoke(composer, changed.intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer composer, int changed) {
      if (((changed & 11) != 2 || !composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(912061514, changed, -1, "no.renrolor.yr.main.ComposableSingletons$LocationErrorCheckKt.lambda-3.<anonymous> (LocationErrorCheck.kt:86)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }
   }
}
