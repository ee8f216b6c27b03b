/*
 * Holds one shared ViewModelKey built from the base ViewModel class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.key.ViewModelKey

object ViewModelHolder {
    val viewModelKey = ViewModelKey(ViewModel::class)
}
