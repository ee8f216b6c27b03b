/*
 * Shows Material snackbars in fixed colour schemes and queues them so only one is on screen at a
 * time. Each public show method picks a background and text colour and passes them to the private
 * show. That method builds the snackbar, applies the action, colours and optional duration, and
 * hands the snackbar to queueSnackBar. The queue lives in snackBarList: its head is the visible
 * snackbar, and each dismissal removes it and shows the next one. cancelAll dismisses everything
 * and empties the queue.
 */
package no.renrolor.yr.common.view

import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import no.renrolor.yr.R

class SnackBarUtil @Inject constructor() {
    /**
     * Queue of snackbars in the order they were requested; the first entry is the one currently
     * shown.
     */
    val snackBarList = arrayListOf<Snackbar>()

    fun showRed(
        inView: View,
        message: String,
        actionTextId: Int? = null,
        actionListener: OnClickListener? = null,
        callback: Snackbar.Callback? = null,
    ): Snackbar {
        return show(
            inView,
            message,
            actionTextId,
            actionListener,
            callback,
            R.color.red,
            R.color.white,
            null
        )
    }

    /**
     * Unlike showRed and showWhite, this and showBlue accept a duration; when it is null,
     * LENGTH_LONG is used.
     */
    fun showYellow(
        inView: View,
        message: String,
        actionTextId: Int? = null,
        actionListener: OnClickListener? = null,
        callback: Snackbar.Callback? = null,
        duration: Int? = null,
    ): Snackbar {
        return show(
            inView,
            message,
            actionTextId,
            actionListener,
            callback,
            R.color.yellow,
            R.color.black,
            duration
        )
    }

    fun showBlue(
        inView: View,
        message: String,
        actionTextId: Int? = null,
        actionListener: OnClickListener? = null,
        callback: Snackbar.Callback? = null,
        duration: Int? = null,
    ): Snackbar {
        return show(
            inView,
            message,
            actionTextId,
            actionListener,
            callback,
            R.color.blue,
            R.color.white,
            duration
        )
    }

    fun showWhite(
        inView: View,
        message: String,
        actionTextId: Int? = null,
        actionListener: OnClickListener? = null,
        callback: Snackbar.Callback? = null,
    ): Snackbar {
        return show(
            inView,
            message,
            actionTextId,
            actionListener,
            callback,
            R.color.white,
            R.color.black,
            null
        )
    }

    private fun show(
        rootView: View,
        message: CharSequence,
        actionTextId: Int? = null,
        actionListener: OnClickListener? = null,
        callback: Snackbar.Callback? = null,
        @ColorRes backgroundColor: Int = R.color.white,
        @ColorRes textColor: Int = R.color.black,
        duration: Int? = null
    ): Snackbar {
        // A custom duration starts out indefinite and is then overridden below
        val snackbar = Snackbar.make(
            rootView,
            message,
            if (duration == null) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE
        )
        // A non-null duration replaces the indefinite length set at creation, either with a
        // Snackbar length constant or with a time in milliseconds.
        if (duration != null) {
            snackbar.duration = duration
        }
        // The action is added only when both the text id and the listener are given; either one
        // alone is ignored.
        if (actionTextId != null && actionListener != null) {
            snackbar.setAction(actionTextId, actionListener)
        }
        val sbView = snackbar.view
        // The message and action views inside the snackbar layout are looked up so that they can
        // be recoloured.
        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
        val actionView = sbView.findViewById(R.id.snackbar_action) as Button
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(rootView.context, textColor))
        // Lets long messages wrap over up to five lines.
        textView.maxLines = 5
        actionView.setTextColor(androidx.core.content.ContextCompat.getColor(rootView.context, textColor))
        sbView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(rootView.context, backgroundColor))

        // The caller's callback is registered before the queue's own dismissal callback.
        callback?.let { snackbar.addCallback(it) }
        queueSnackBar(snackbar)
        return snackbar
    }

    // Shows snackbars one at a time; the next in line is shown when the current one is dismissed
    private fun queueSnackBar(snackBar: Snackbar) {
        snackBar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                // The dismissed snackbar leaves the queue, so the next entry becomes the head and
                // is shown.
                snackBarList.remove(transientBottomBar)
                if (snackBarList.isNotEmpty()) {
                    snackBarList.first().show()
                }
            }
        })
        snackBarList.add(snackBar)
        // A size of 1 means the queue was empty, so nothing is showing yet. For example, if A is
        // shown first and B is then queued, the list is [A, B] and B waits until A is dismissed.
        if (snackBarList.size == 1) {
            snackBarList.first().show()
        }
    }

    /**
     * Dismisses every queued snackbar and empties the queue, so nothing waiting is shown
     * afterwards.
     */
    fun cancelAll() {
        snackBarList.forEach { it.dismiss() }
        snackBarList.clear()
    }


}
