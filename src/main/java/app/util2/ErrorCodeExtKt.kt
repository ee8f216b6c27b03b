/*
 * Reads d() from the receiver and substitutes e_2.i whenever that result isn't an e_2.
 */
package app.util2

import dh.e_2
import rh.l_2

fun l_2.errorCodeOf(): e_2 = d().let { if (it is e_2) it else e_2.i }
