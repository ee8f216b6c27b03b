/*
 * Adds a centred spinner and a centred error panel (a message plus a retry button) as hidden
 * children during construction. Every other child counts as content. loadingStart hides the
 * content and the panel and shows the spinner. loadingSuccesssfull shows only the content.
 * loadingFailed hides the spinner and the content and shows the panel with the message. Content is
 * hidden as INVISIBLE rather than GONE, so it keeps its layout space.
 */
package no.renrolor.mobile.commons.view.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import no.renrolor.mobile.commons.R;

/**
 * A frame around content that shows a spinner while loading, the content when loading succeeded, and a
 * message with a retry button when it failed. Retry is reported to the loading listener.
 */
public class LoadingLayout extends FrameLayout {

    public interface LoadingListener {
        /**
         * Called on each retry click; the button does nothing while no listener is set.
         */
        void OnRetryPressed();
    }

    private ProgressBar progressBar;
    private LinearLayout errorView;
    private TextView errorText;
    private LoadingListener loadingListener;

    public LoadingLayout(Context context) {
        super(context);
        init();
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER_HORIZONTAL);
        errorView.setVisibility(GONE);
        errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        errorView.addView(errorText);
        Button retry = new Button(context);
        retry.setText(android.R.string.ok);
        retry.setOnClickListener(v -> {
            if (loadingListener != null) loadingListener.OnRetryPressed();
        });
        errorView.addView(retry);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Replaces any earlier listener. Null removes it, since the click handler checks for null
     * before calling.
     */
    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void loadingStart() {
        setContentVisibility(INVISIBLE);
        errorView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        // bringToFront moves the spinner to the end of the child list, so it draws over content
        // added after init, such as children inflated from XML.
        progressBar.bringToFront();
    }

    public void loadingSuccesssfull() {
        progressBar.setVisibility(GONE);
        errorView.setVisibility(GONE);
        setContentVisibility(VISIBLE);
    }

    /** Shows the message (or the default error message when null) with the retry button. */
    public void loadingFailed(String message) {
        progressBar.setVisibility(GONE);
        setContentVisibility(INVISIBLE);
        errorText.setText(message != null ? message : getContext().getString(R.string.default_error_message));
        errorView.setVisibility(VISIBLE);
        errorView.bringToFront();
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The two overlays are skipped by identity, so every other child, at any position,
            // gets the given visibility.
            if (child != progressBar && child != errorView) child.setVisibility(visibility);
        }
    }
}
