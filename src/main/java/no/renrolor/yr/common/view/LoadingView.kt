/*
 * A frame layout that switches one inflated child layout between a loading state, an empty-content
 * message and a failure message with an optional retry button. Each of the four state methods
 * first calls hideAll, which clears the background, hides every child and blanks the loading text,
 * and then shows only the views that state needs. The binding is created in onFinishInflate, so
 * these methods work only after the view has been inflated with its children. Pressing retry moves
 * the view back to loading before the caller's listener runs.
 */
package no.renrolor.yr.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import no.renrolor.yr.R
import no.renrolor.yr.databinding.IncludeLoadingLayoutBinding
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherServiceImpl.ForecastLoadingState

@Deprecated(message = "Old architecture")
class LoadingView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Bound to this view itself in onFinishInflate, so any call before inflation finishes throws
     * because the lateinit field is still unset.
     */
    private lateinit var binding: IncludeLoadingLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = IncludeLoadingLayoutBinding.bind(this)
    }

    fun startLoading() {
        hideAll()
        binding.progressBar.visibility = View.VISIBLE
        // hideAll has just blanked the loading text, so a message appears only if
        // setLoadingMessage is called after this.
        binding.textViewLoadingMessage.visibility = View.VISIBLE
        binding.layoutLoadingFailed.visibility = View.GONE
        binding.loadingOverlay.visibility = View.VISIBLE
    }

    fun stopLoading() {
        hideAll()
    }

    fun showEmptyMessage(
        @StringRes messageId: Int,
        @DrawableRes imageResourceId: Int = 0,
        @StringRes buttonResourceId: Int? = null,
        buttonOnClick: (() -> Unit)? = null
    ) {
        hideAll()
        binding.layoutLoadingFailed.visibility = View.VISIBLE
        binding.textViewFailed.visibility = View.VISIBLE
        binding.textViewFailed.text = resources.getString(messageId)
        binding.imageViewErrorImage.apply {
            visibility = View.INVISIBLE
            setImageResource(imageResourceId)
            visibility = View.VISIBLE
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout even when no label is
        // passed.
        binding.buttonRetry.visibility = View.INVISIBLE
        if (buttonResourceId != null) {
            binding.buttonRetry.apply {
                setText(buttonResourceId)
                visibility = View.VISIBLE
            }
        }
        // With a null buttonOnClick, whatever listener the button already had stays attached.
        if (buttonOnClick != null) {
            binding.buttonRetry.setOnClickListener { buttonOnClick() }
        }
    }

    fun showFailedMessage(
        @StringRes tittleId: Int,
        @StringRes buttonRes: Int = R.string.forecast_failed_retry,
        onRetryListener: (() -> Unit)? = null,
        @DrawableRes drawableId: Int? = null,
        @StringRes messageId: Int? = null,
        noBackground: Boolean = false
    ) {
        hideAll()

        // noBackground clears only the failed layout's own background; otherwise the whole view
        // gets the theme color until the next hideAll removes it.
        if (noBackground) {
            binding.layoutLoadingFailed.background = null
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.theme_background))
        }

        binding.textViewFailed.text = resources.getString(tittleId)
        binding.textViewFailed.visibility = View.VISIBLE

        if (messageId != null) {
            binding.textViewFailedMessage.visibility = View.VISIBLE
            binding.textViewFailedMessage.text = resources.getString(messageId)
        }

        binding.layoutLoadingFailed.visibility = View.VISIBLE
        // The button stays hidden unless a retry listener is given, so buttonRes takes effect only
        // together with onRetryListener.
        binding.buttonRetry.visibility = View.GONE

        if (drawableId != null) {
            binding.imageViewErrorImage.visibility = View.VISIBLE
            binding.imageViewErrorImage.setImageResource(drawableId)
        } else {
            // With no drawable the image is cleared and stays hidden as hideAll left it.
            binding.imageViewErrorImage.setImageBitmap(null)
        }

        if (onRetryListener != null) {
            binding.buttonRetry.apply {
                text = resources.getString(buttonRes)
                visibility = View.VISIBLE
                // Retrying switches the view back to the loading state before calling the listener
                setOnClickListener {
                    binding.layoutLoadingFailed.visibility = View.GONE
                    startLoading()
                    onRetryListener()
                }
            }
        }
    }

    private fun hideAll() {
        setBackground(null)
        binding.apply {
            layoutLoadingFailed.visibility = View.GONE
            progressBar.visibility = View.GONE
            textViewLoadingMessage.text = ""
            textViewLoadingMessage.visibility = View.GONE
            loadingOverlay.visibility = View.GONE
            buttonRetry.visibility = View.GONE
            textViewFailed.visibility = View.GONE
            textViewFailedMessage.visibility = View.GONE
            loadingOverlay.visibility = View.GONE
            imageViewErrorImage.visibility = View.GONE
        }
    }

    /**
     * Changes only the message text, not visibility, so it is seen only while the loading state is
     * shown; any state other than the two listed blanks the text.
     */
    fun setLoadingMessage(loadingState: ForecastLoadingState) {
        when (loadingState) {
            ForecastLoadingState.GET_GEO_LOCATION -> {
                binding.textViewLoadingMessage.text = context.getString(R.string.loading_position)
            }
            ForecastLoadingState.GET_FORECAST -> {
                binding.textViewLoadingMessage.text = context.getString(R.string.loading_forecast)
            }
            else -> {
                binding.textViewLoadingMessage.text = ""
            }
        }
    }
}
