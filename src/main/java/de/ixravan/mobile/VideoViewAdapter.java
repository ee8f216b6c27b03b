/*
 * Exposes a VideoView's playback position, duration, size and screen dimensions through the
 * StreamAdapter interface. The view is held only through a weak reference, so the adapter does not
 * keep it from being garbage-collected. Each getter re-reads that reference and returns 0 once the
 * view is gone. Times are converted from the view's milliseconds to rounded whole seconds.
 */
package de.ixravan.mobile;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

public class VideoViewAdapter implements StreamAdapter {

    /**
     * The adapter's only state. The constructor sets it once, and after that only the garbage
     * collector clears the referent; this class never does.
     */
    private WeakReference<VideoView> videoViewWeakReference = null;

    /**
     * Because null is rejected here, a later null from get() can only mean the view was collected.
     */
    public VideoViewAdapter(final VideoView videoView) {
        if (videoView == null) {
            throw new NullPointerException("videoView may not be null");
        }
        videoViewWeakReference = new WeakReference<VideoView>(videoView);
    }

    @Override
    public Meta getMeta() {
        // A new Meta is built on every call, and its getters read the screen size when they run
        // rather than when getMeta is called, so they report the display as it is at that moment.
        return new Meta() {
            @Override
            public String getPlayerName() {
                return "android.widget.VideoView";
            }

            @Override
            public String getPlayerVersion() {
                return Build.VERSION.RELEASE;
            }

            @Override
            public int getScreenHeight() {
                if (videoViewWeakReference.get() != null) {
                    WindowManager w = (WindowManager) videoViewWeakReference.get().getContext()
                            .getSystemService(Context.WINDOW_SERVICE);
                    Display d = w.getDefaultDisplay();
                    return d.getHeight();
                }
                return 0;
            }

            @Override
            public int getScreenWidth() {
                if (videoViewWeakReference.get() != null) {
                    WindowManager w = (WindowManager) videoViewWeakReference.get().getContext()
                            .getSystemService(Context.WINDOW_SERVICE);
                    Display d = w.getDefaultDisplay();
                    return d.getWidth();
                }
                return 0;
            }
        };
    }

    @Override
    public int getPosition() {
        int position = 0;
        VideoView videoView = videoViewWeakReference.get();
        if (videoView != null && videoView.isPlaying()) {
            // Position is reported only while the view is playing, so a paused view yields 0. For
            // example, 12,499 ms rounds to 12 s and 12,500 ms rounds to 13 s.
            position = (int) Math.round(videoView.getCurrentPosition() / 1000d);
        }
        return position;
    }

    @Override
    public int getDuration() {
        int duration = 0;
        VideoView videoView = videoViewWeakReference.get();
        if (videoView != null) {
            duration = (int) Math.round(videoView.getDuration() / 1000d);
        }
        return duration;
    }

    @Override
    public int getWidth() {
        int width = 0;
        VideoView videoView = videoViewWeakReference.get();
        if (videoView != null) {
            // This is the view's laid-out width in pixels, not the width of the decoded video.
            width = videoView.getWidth();
        }
        return width;
    }

    @Override
    public int getHeight() {
        int height = 0;
        VideoView videoView = videoViewWeakReference.get();
        if (videoView != null) {
            height = videoView.getHeight();
        }
        return height;
    }
}
