package no.renrolor.mobile.commons.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * A utility class for loading any images either into {@link ImageView} or {@link Target}
 *
 *
 * How to use ?
 * First: Init a new ImageLoader instance
 * Second: Invoke the image loading (load into ImageView or simply a Target)
 *
 * Callers go through this class instead of using the image loading framework directly,
 * so the framework can be switched in one place.
 */
public class ImageLoaderUtil {
    /**
     * Static, so it is shared by all instances and set by whichever instance last saw a fling
     * start or end.
     */
    public static boolean FLINGING = false;

    private ImageLoaderType imageLoaderType = ImageLoaderType.PICASSO;


    private Picasso picasso;
    /**
     * Only created for PICASSO. Picasso keeps targets weakly, so this list keeps pending targets
     * reachable until a callback removes them.
     */
    private List<Target> targetStrongRefList;
    /**
     * Tag of each pending tagged target, so cancelling a tag can drop its targets from the list.
     */
    private final Map<Target, String> targetTagMap = new HashMap<Target, String>();
    private static final int FADE_IN_IMAGE_DURATION = 300;

    public enum ImageLoaderType {
        PICASSO,
        GLIDE,
        VOLLEY,
        NONE
    }

    public interface OnImageResultListener {
        void onSuccess();

        void onError();
    }


    public interface OnTargetResultListener {
        void onSuccess(Bitmap bitmap);
        void onError();
    }

    /**
     * This interface give us a customize way to transform the image before displaying using
     * standard Picasso transformation technique
     */
    public interface TransformationListener {
        Bitmap doTransformation(Bitmap source);

        String getKey();
    }


    /**
     * Scales a width by screen density and network speed, truncating toward zero. For example,
     * width 400 at density 2.0 (0.5) on network 102 (0.8) gives 400 * 0.5 * 0.8 = 160.
     */
    public static int getScaledImageSize(Context context, int width) {
        float displayDensity = context.getResources().getDisplayMetrics().density;
        // The network type is read again on every call.
        int networkType = NetworkUtil.getNetworkType(context);

        double networkScaleFactor = ImageScaleFactor.getNetworkScaleFactor(networkType);
        double screenDensityScaleFactor = ImageScaleFactor.getScreenDensityScaleFactor(displayDensity);

        int scaledImageWidthForScreenSizeAndDensity = (int) ((double) width * screenDensityScaleFactor * networkScaleFactor);

        return scaledImageWidthForScreenSizeAndDensity;
    }

    private final Context context;

    /**
     * Creates an ImageLoader instance for the given loader type.
     */
    public ImageLoaderUtil(Context context, ImageLoaderType imageLoaderType) {
        // The Picasso instance is not built here but on first use.
        this.context = context;
        this.imageLoaderType = imageLoaderType;

        if (imageLoaderType == ImageLoaderType.PICASSO) {
            targetStrongRefList = new ArrayList<Target>();
        }
        else if (imageLoaderType == ImageLoaderType.VOLLEY) {
            initVolleyImageLoader();
        }
        else if (imageLoaderType == ImageLoaderType.GLIDE) {
        }
    }


    public void loadImageTarget(final String imageUrl, final OnTargetResultListener resultListener) {
        loadImageTarget(imageUrl, null, resultListener);
    }

    /**
     * Only the PICASSO type cancels anything.
     */
    public void cancelImageTarget(final String targetTag) {
            if (imageLoaderType == ImageLoaderType.PICASSO) {
                cancelPicassoTarget(targetTag);
            }
            else if (imageLoaderType == ImageLoaderType.VOLLEY) {

            }
    }

    private void cancelPicassoTarget(final String targetTag) {
        // Cancels every request carrying this tag, not just the latest one.
        getPicasso().cancelTag(targetTag);
        // cancelled targets get no callback, so drop them here
        for (Iterator<Target> it = targetStrongRefList.iterator(); it.hasNext(); ) {
            final Target target = it.next();
            if (targetTag.equals(targetTagMap.get(target))) {
                it.remove();
                targetTagMap.remove(target);
            }
        }
    }

    /**
     * RequestCreator.get() loads synchronously, so this blocks the caller. Returns null for other
     * loader types or when loading fails with an IOException.
     */
    public Bitmap getBitmap(String imageUrl) {
        if (imageLoaderType == ImageLoaderType.PICASSO) {
            final RequestCreator requestCreator = getPicasso().load(imageUrl);
            try {
                return requestCreator.get();
            } catch (IOException e) {
            }
        }
        return null;
    }



    /**
     * Loads the image into a target. An optional tag cancels any earlier request with the
     * same tag before the new one is started.
     */
    public void loadImageTarget(final String imageUrl, final String targetTag, final OnTargetResultListener resultListener) {
        // An invalid URL returns without calling the listener, so neither onSuccess nor onError
        // fires.
        if (imageUrlIsNotValid(imageUrl)) {
            Log.w(getClass().getName(), "imageUrl is null or empty");
            return;
        }

        if (imageLoaderType == ImageLoaderType.PICASSO) {
            setPicassoTarget(imageUrl, resultListener, targetTag);
        }

        else if (imageLoaderType == ImageLoaderType.VOLLEY) {
            setVolleyTarget();
        }

        else if (imageLoaderType == ImageLoaderType.GLIDE) {
            setGlideTarget();
        }
    }


    public void loadImageView(final ImageView imageView, final String imageUrl) {
        loadImageView(imageView, imageUrl, null);
    }

    /**
     * Unlike URL loads, this does not clear the view, cancel earlier requests or tag with
     * "SCROLL", so it is not paused during flings.
     */
    public void loadImageView(final ImageView imageView, final int resourceId) {
        if (imageLoaderType == ImageLoaderType.PICASSO) {
            getPicasso()
                    .load(resourceId)
                    .into(imageView);
        }
    }

    public void loadImageView(final ImageView imageView, final String imageUrl, final OnImageResultListener resultListener) {
        loadImageView(imageView, imageUrl, resultListener, null);
    }

    public void loadImageViewWithTransformation(final ImageView imageView, final String imageUrl, final TransformationListener transformationListener) {
        loadImageView(imageView, imageUrl, null, transformationListener);
    }

    public void loadImageView(final ImageView imageView, final String imageUrl, final OnImageResultListener resultListener,
                              final TransformationListener transformationListener) {
        // Returning here leaves whatever image the view already shows.
        if (imageUrlIsNotValid(imageUrl)) {
            Log.w(getClass().getName(), "imageUrl is empty");
            return;
        }

        if (imageLoaderType == ImageLoaderType.PICASSO) {
            setPicassoImageView(imageView, imageUrl, resultListener, transformationListener);
        }

        else if (imageLoaderType == ImageLoaderType.VOLLEY) {
            setVolleyImageView();
        }

        else if (imageLoaderType == ImageLoaderType.GLIDE) {
            setGlideImageView(imageView);
        }
    }

    private void initVolleyImageLoader() {
    }

    /**
     * Built lazily, so each ImageLoaderUtil has its own Picasso instance with its own
     * OkHttpClient.
     */
    private Picasso getPicasso() {
        if (picasso == null) {
            picasso = new Picasso.Builder(context)
                    .downloader(new OkHttp3Downloader(new OkHttpClient()))
                    .build();
        }
        return picasso;
    }

    public boolean imageUrlIsNotValid(String imageUrl) {
        return imageUrl == null || imageUrl.isEmpty();
    }


    // ====================== PICASSO =========================== //
    private void setPicassoImageView(final ImageView imageView, final String imageUrl,
                                     final OnImageResultListener resultListener, final TransformationListener transformationListener) {
        // Clearing first keeps a recycled view from showing the previous image while the new one
        // loads.
        imageView.setImageDrawable(null); // remove old bitmap

        try {
            // Cancelling stops an earlier load into the same view from landing after this one. A
            // failure here is only logged and loading goes on.
            getPicasso().cancelRequest(imageView);
        } catch (Exception e) {
            Log.w(getClass().getName(), "cancelRequestForImageView failed", e);
        }

        final RequestCreator requestCreator = getPicasso().load(imageUrl);
        // flingStarted and flingEnded pause and resume by this exact tag, so the strings must
        // match.
        requestCreator.tag("SCROLL");

        if (transformationListener != null) {
            // Picasso puts key() into the cache key, so different transformations need different
            // keys. It also requires a non-null result, and the source must be recycled when a new
            // bitmap is returned.
            requestCreator.transform(new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    return transformationListener.doTransformation(source);
                }

                @Override
                public String key() {
                    return transformationListener.getKey();
                }
            });
        }

        requestCreator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (resultListener != null) resultListener.onSuccess();
            }

            @Override
            public void onError() {
                if (resultListener != null) resultListener.onError();
            }
        });
    }

    private void setPicassoTarget(final String imageUrl, final OnTargetResultListener resultListener, final String targetTag) {
        final RequestCreator requestCreator = getPicasso().load(imageUrl);

        if (targetTag != null) {
            // make sure we cancel before calls to tag
            cancelImageTarget(targetTag);
            requestCreator.tag(targetTag);
        }

        // The callbacks remove "this", which is this same target object, from the list.
        final Target targetStrongRef = new Target() {
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // picasso only keeps weak references of the targets
                targetStrongRefList.remove(this);
                targetTagMap.remove(this);
                if (resultListener != null) resultListener.onError();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                // picasso only keeps weak references of the targets
                targetStrongRefList.remove(this);
                targetTagMap.remove(this);
                if (resultListener != null) resultListener.onSuccess(bitmap);
            }
        };

        // Must happen before into(). On a memory-cache hit Picasso calls onBitmapLoaded before
        // into() returns, and a remove that ran first would leave the target in the list.
        targetStrongRefList.add(targetStrongRef); //strong ref -> need manual remove
        if (targetTag != null) {
            targetTagMap.put(targetStrongRef, targetTag);
        }

        Log.d(getClass().getName(), "targetStrongRefList sisze: " + targetStrongRefList.size());
        requestCreator.into(targetStrongRef);
    }
    // ====================== PICASSO =========================== //


    // ====================== GLIDE =========================== //
    private void setGlideImageView(final ImageView imageView) {
        imageView.setImageDrawable(null); // remove old bitmap
    }

    private void setGlideTarget() {

    }
    // ====================== GLIDE =========================== //


    // ====================== VOLLEY =========================== //
    private void setVolleyImageView() {
        //TODO: Add implements for Volley
    }

    private void setVolleyTarget() {
        //TODO: Add implements for Volley
    }
    // ====================== VOLLEY =========================== //


    public void flingStarted() {
        // Pauses only requests tagged "SCROLL" in this instance's Picasso. Target loads are not
        // paused, and calling this builds Picasso if it does not exist yet.
        if (imageLoaderType != ImageLoaderType.VOLLEY) {
            if (imageLoaderType == ImageLoaderType.PICASSO) {
                getPicasso().pauseTag("SCROLL");
            }
            else if (imageLoaderType == ImageLoaderType.GLIDE) {

            }
        }

        // Set for every loader type.
        FLINGING = true;
    }

    /**
     * Must follow flingStarted, otherwise paused "SCROLL" requests stay paused.
     */
    public void flingEnded() {
        if (imageLoaderType != ImageLoaderType.VOLLEY) {
            if (imageLoaderType == ImageLoaderType.PICASSO) {
                getPicasso().resumeTag("SCROLL");
            }
            else if (imageLoaderType == ImageLoaderType.GLIDE) {

            }
        }

        FLINGING = false;
    }
}
