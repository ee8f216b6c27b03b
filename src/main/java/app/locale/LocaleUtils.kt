package app.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

fun Context.applyAppLocale(): Context {
  // The cast throws unless the application object implements LanguageCodeProvider.
  val applicationScope = applicationContext as LanguageCodeProvider
  val newLocale = Locale(applicationScope.getLanguageCode())

  // This changes the process-wide default locale, which String.format uses as well.
  Locale.setDefault(newLocale)

  val configuration = Configuration(resources.configuration)
  configuration.setLocale(newLocale)
  configuration.setLayoutDirection(newLocale)

  return createConfigurationContext(configuration)
}
