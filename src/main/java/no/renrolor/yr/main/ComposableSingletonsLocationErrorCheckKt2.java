/*
 * Body of lambda_2. Unless skipped, it renders LocationErrorCheck for
 * LocationErrorBO.NonExistingError with lambda_1 as content. Skipping follows the same rule as the
 * other bodies: changed masked with 11 equal to 2 while the composer is skipping leads to
 * skipToGroupEnd.
 */
package no.renrolor.yr.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import no.renrolor.yr.domain.bo.selectedlocation.location.LocationErrorBO;

final class ComposableSingletonsLocationErrorCheckKt2 extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
   public static final ComposableSingletonsLocationErrorCheckKt2 INSTANCE = new ComposableSingletonsLocationErrorCheckKt2();

   ComposableSingletonsLocationErrorCheckKt2() {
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
            ComposerKt.traceEventStart(-1810094137, changed, -1, "no.renrolor.yr.main.ComposableSingletons$LocationErrorCheckKt.lambda-2.<anonymous> (LocationErrorCheck.kt:80)");
         }

         // The content lambda is taken through INSTANCE.getLambda_1, so the shared instance is
         // passed rather than a new one. The composer is threaded through together with the flag
         // value 56.
         LocationErrorCheckKt.LocationErrorCheck(LocationErrorBO.NonExistingError.INSTANCE, ComposableSingletonsLocationErrorCheckKt.INSTANCE.getLambda_1(), composer, 56);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }
   }
}
