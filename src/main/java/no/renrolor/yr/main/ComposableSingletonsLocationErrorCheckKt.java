/*
 * Holds four composable lambdas as static fields. Each is built once by composableLambdaInstance
 * around one of the singleton bodies ComposableSingletonsLocationErrorCheckKt1 to Kt4, so the same
 * instances are reused on every recomposition. Bodies 2 and 4 call LocationErrorCheck with lambdas
 * 1 and 3 as content, reaching them through the getters on INSTANCE.
 */
package no.renrolor.yr.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Shared composable lambda instances used by the LocationErrorCheck composables
public final class ComposableSingletonsLocationErrorCheckKt {
   public static final ComposableSingletonsLocationErrorCheckKt INSTANCE = new ComposableSingletonsLocationErrorCheckKt();
   /**
    * Each integer key matches the one its body passes to traceEventStart; for example, -689361692
    * appears in Kt1.
    */
   public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(-689361692, false, ComposableSingletonsLocationErrorCheckKt1.INSTANCE);
   public static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1810094137, false, ComposableSingletonsLocationErrorCheckKt2.INSTANCE);
   public static Function2<Composer, Integer, Unit> lambda_3 = (Function2) ComposableLambdaKt.composableLambdaInstance(912061514, false, ComposableSingletonsLocationErrorCheckKt3.INSTANCE);
   public static Function2<Composer, Integer, Unit> lambda_4 = (Function2) ComposableLambdaKt.composableLambdaInstance(-539367097, false, ComposableSingletonsLocationErrorCheckKt4.INSTANCE);

   public final Function2<Composer, Integer, Unit> getLambda_1() {
      return lambda_1;
   }

   public final Function2<Composer, Integer, Unit> getLambda_2() {
      return lambda_2;
   }

   public final Function2<Composer, Integer, Unit> getLambda_3() {
      return lambda_3;
   }

   public final Function2<Composer, Integer, Unit> getLambda_4() {
      return lambda_4;
   }
}
