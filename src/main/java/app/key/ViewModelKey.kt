package app.key

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key of a ViewModel binding: the ViewModel's class.
 */
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)
