/*
 * Static helpers that load images into an ImageView through the generated GlideApp request
 * builder, from remote URLs, local file paths or drawable resources. Most entry points first
 * return early when the Context is an Activity that is finishing. They can then add a placeholder,
 * error and fallback drawable, a CenterCrop followed by a blur, rounded-corner, grayscale or
 * circle transformation, and an explicit decode size. Many public overloads forward to four
 * private displayTransformationImage variants, which build the request. download also reports the
 * result or failure to an ImageEngineDownloadCallback, and two methods empty Glide's disk and
 * memory caches.
 */
package com.glide.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

public class ImageEngine {

    /**
     * Returns true only for a non-null empty string; null yields false, so this check alone does
     * not stop a null url.
     */
    private static boolean isEmpty(String src) {
        return src != null && "".equals(src);
    }

    /**
     * 设置普通图片
     */
    public static void display(Context context, ImageView imageView, String url) {
        // A non-Activity context, such as the application context, always passes this check; the
        // context itself is not null-checked here.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        GlideApp.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 显示本地图片
     */
    public static void displayLocalFile(Context context, ImageView imageView, String file_path) {
        // A null path makes new File throw, and any Throwable raised while building and starting
        // the request is printed and swallowed.
        try {
            GlideApp.with(context)
                    .load(Uri.fromFile(new File(file_path)))
                    .placeholder(R.mipmap.i_loading)
                    .into(imageView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void display(Context context, ImageView imageView, String url, @DrawableRes int errorImage) {
        if (context == null || isActivityFinished(context)) {
            return;
        }
        // Resource ids are positive, so 0 or a negative value means no extra drawable; otherwise
        // the same drawable is the placeholder while loading, the error image on failure and the
        // fallback when url is null.
        if (errorImage > 0) {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(errorImage)
                    .error(errorImage)
                    .fallback(errorImage)
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    public static void display(Context context, String url, ImageView imageView, @DrawableRes int errorImage) {
        // Same as the overload above, with url and imageView in swapped argument order.
        display(context, imageView, url, errorImage);
    }

    public static void display(Context context, ImageView imageView, @DrawableRes int localDrawableRes) {
        if (context == null || isActivityFinished(context)) {
            return;
        }
        // Any Throwable thrown while building the request, including OutOfMemoryError, is printed
        // and swallowed rather than reaching the caller.
        try {
            GlideApp.with(context)
                    .load(localDrawableRes)
                    .into(imageView);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 模糊效果
     *
     * @param context
     * @param imageView
     * @param url
     */
    public static void displayBlurImage(Context context, ImageView imageView, String url) {
        // Default BlurTransformation settings, with 0 passed as the error image.
        displayTransformationImage(context, imageView, url, 0, new BlurTransformation());
    }

    public static void displayBlurImage(Context context, ImageView imageView, int errorImage, String url) {
        displayTransformationImage(context, imageView, url, errorImage, new BlurTransformation());
    }

    public static void displayBlurImage(Context context, ImageView imageView, String url, int radius) {
        // radius sets the blur strength; the other blur settings keep their defaults.
        displayTransformationImage(context, imageView, url, 0, new BlurTransformation(radius));
    }

    /**
     * 设置圆角
     */
    public static void displayRoundImage(Context context, ImageView imageView, String url, int radius) {
        // The second RoundedCornersTransformation argument is the margin, kept at 0 so the corners
        // sit on the bitmap edge.
        displayTransformationImage(context, imageView, url, 0, new RoundedCornersTransformation(radius, 0));
    }

    public static void displayRoundImage(Context context, ImageView imageView, String url) {
        // Fixed corner radius of 10.
        displayTransformationImage(context, imageView, url, 0, new RoundedCornersTransformation(10, 0));
    }

    public static void displayRoundImage(Context context, String url, ImageView imageView) {
        // Treats url as a local file path rather than a remote URL and uses the uncached file
        // loader below.
        displayTransformationImage(context, url, imageView, new RoundedCornersTransformation(10, 0));
    }

    public static void displayGrayImage(Context context, ImageView imageView, String url) {
        displayTransformationImage(context, imageView, url, 0, new GrayscaleTransformation());
    }

    /**
     * Applies CenterCrop first, so the extra transformation works on a bitmap already cropped to
     * the target size; for rounded corners this puts the curve on the visible edges. errorImage
     * goes to both error and placeholder exactly as given.
     */
    private static void displayTransformationImage(Context context, ImageView imageView, String url, int errorImage,
                                                   Transformation<Bitmap> transformation) {
        // isActivityUnFinished returns true when the Activity is finishing, so the request is
        // skipped in that case.
        if (context == null || isActivityUnFinished(context)) {
            return;
        }
        MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(),
                transformation);
        // bitmapTransform sets this chain as the request's transformation, so Glide does not add
        // one of its own based on the ImageView's scale type.
        GlideApp.with(context)
                .load(url)
                .apply(bitmapTransform(multiTransformation))
                .error(errorImage)
                .placeholder(errorImage)
                .into(imageView);
    }

    /**
     * Loads a local file with both the memory and disk caches turned off, so each call decodes the
     * file again and shows its current content at that path.
     */
    private static void displayTransformationImage(Context context, String url, ImageView imageView,
                                                   Transformation<Bitmap> transformation) {
        if (context == null || isActivityUnFinished(context)) {
            return;
        }
        File file = new File(url);
        MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(),
                transformation);
        GlideApp.with(context)
                .load(file)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(bitmapTransform(multiTransformation))
                .into(imageView);
    }

    /**
     * 设置圆角
     */
    public static void displayRoundImageSizeByView(Context context, ImageView imageView, String url, int radius,
                                                   RoundedCornersTransformation.CornerType cornerType, int errorImage) {
        // Uses the view's measured size as the decode size; before the view is measured both
        // values are 0, so no override is applied and Glide sizes the request from the view
        // itself.
        displayTransformationImage(context, imageView, url, new RoundedCornersTransformation(radius, 0, cornerType),
                errorImage, false, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
    }

    /**
     * 设置圆角
     */
    public static void displayRoundImage(Context context, ImageView imageView, String url, int radius,
                                         RoundedCornersTransformation.CornerType cornerType, int errorImage) {
        // Passing 0 for both sizes skips the override step.
        displayTransformationImage(context, imageView, url, new RoundedCornersTransformation(radius, 0, cornerType),
                errorImage, false, 0, 0);
    }

    public static void displayImage(Context context, ImageView imageView, String url, int errorImage,
                                    int requestWidth, int requestHeight) {
        displayTransformationImage(context, imageView, url, errorImage, requestWidth, requestHeight);
    }

    /**
     * 设置圆角
     *
     * @param context
     * @param imageView
     * @param url
     * @param radius
     */
    public static void displayRoundImage(Context context, ImageView imageView, String url, int radius, int errorImage,
                                         int requestWidth, int requestHeight) {
        // crop false keeps CenterCrop ahead of the rounding.
        displayRoundImage(context, imageView, url, radius, errorImage, false, requestWidth, requestHeight);
    }


    public static void displayRoundImage(Context context, ImageView imageView, String url, int radius, int errorImage,
                                         boolean crop, int requestWidth, int requestHeight) {
        displayTransformationImage(context, imageView, url, new RoundedCornersTransformation(radius, 0), errorImage,
                crop, requestWidth, requestHeight);
    }

    /**
     * Builds the request step by step, and any Throwable thrown while building or starting it is
     * printed and swallowed. With crop true, CenterCrop is left out and only the given
     * transformation is applied.
     */
    private static void displayTransformationImage(Context context, ImageView imageView, String url,
                                                   Transformation<Bitmap> transformation, int errorImage, boolean crop,
                                                   int requestWidth, int requestHeight) {
        try {
            if (context == null || isActivityUnFinished(context)) {
                return;
            }
            MultiTransformation multiTransformation = crop ? new MultiTransformation<>(transformation) :
                    new MultiTransformation<>(new CenterCrop(), transformation);
            GlideRequest<Drawable> glideRequest = GlideApp.with(context)
                    .load(url)
                    .apply(bitmapTransform(multiTransformation));
            // The drawables are added only for a positive resource id, covering loading, failure
            // and a null url.
            if (errorImage > 0) {
                glideRequest.placeholder(errorImage)
                        .error(errorImage)
                        .fallback(errorImage);
            }
            // The override needs both sides positive; for example, 300 x 0 is ignored and Glide
            // sizes the image from the ImageView.
            if (requestWidth > 0 && requestHeight > 0) {
                glideRequest.override(requestWidth, requestHeight);
            }
            glideRequest.into(imageView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Same error-image and size handling as the variant above, but with no transformation, so
     * Glide picks one from the ImageView's scale type.
     */
    private static void displayTransformationImage(Context context, ImageView imageView, String url, int errorImage,
                                                   int requestWidth, int requestHeight) {
        try {
            if (context == null || isActivityUnFinished(context)) {
                return;
            }
            GlideRequest<Drawable> glideRequest = GlideApp.with(context)
                    .load(url);
            if (errorImage > 0) {
                glideRequest.placeholder(errorImage)
                        .error(errorImage)
                        .fallback(errorImage);
            }
            if (requestWidth > 0 && requestHeight > 0) {
                glideRequest.override(requestWidth, requestHeight);
            }
            glideRequest.into(imageView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 判断该activity是否为空或者被finished掉
     *
     * @param context
     * @return true Activity finished 或者 null  false,此方法仅对Activity起作用
     */
    private static boolean isActivityUnFinished(Context context) {
        // Only an Activity can report finishing; a service or application context always yields
        // false.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity == null || activity.isFinishing();
        }
        return false;
    }

    /**
     * 判断该activity是否已经被finished掉
     *
     * @param context
     * @return true Activity finished  false,此方法仅对Activity起作用
     */
    private static boolean isActivityFinished(Context context) {
        // Gives the same result as isActivityUnFinished for a non-null context; a null context
        // yields false.
        return context != null && context instanceof Activity && ((Activity) context).isFinishing();
    }

    /**
     * 显示圆形图片
     */

    public static void displayCircleImage(Context context, ImageView imageView, String url) {
        // The default placeholder and error image is R.mipmap.teldero_icon_touxiang_man.
        displayCircleImage(context, imageView, url, R.mipmap.teldero_icon_touxiang_man);
    }

    public static void displayCircleImage(Context context, ImageView imageView, String url, @DrawableRes int errorImage) {
        if (context == null || isActivityUnFinished(context)) {
            return;
        }
        // circleCrop applies only to the loaded image; the placeholder, error and fallback
        // drawables are shown uncropped.
        if (errorImage > 0) {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(errorImage)
                    .error(errorImage)
                    .fallback(errorImage)
                    .circleCrop()
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .load(url)
                    .circleCrop()
                    .into(imageView);
        }
    }

    public static void displayCircleImage(Context context, ImageView imageView, @DrawableRes int resourceId) {
        if (context == null || isActivityUnFinished(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.circleCrop();
        GlideApp.with(context)
                .load(resourceId)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void displayRoundImage(Context context, ImageView imageView, @DrawableRes int drawableId,
                                         int radius) {
        if (context == null || isActivityUnFinished(context)) {
            return;
        }
        // Same CenterCrop-then-round order as the URL variants, with a drawable resource as the
        // source.
        MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(radius, 0));
        GlideApp.with(context)
                .load(drawableId)
                .apply(bitmapTransform(multiTransformation))
                .into(imageView);
    }

    public static void displayImage(Context context, ImageView imageView, @DrawableRes int drawableId) {
        try {
            // Uses plain Glide instead of GlideApp and passes a Drawable that is already resolved
            // on the calling thread, with no finishing check; a null context throws here and is
            // swallowed below.
            Glide.with(context).load(context.getResources().getDrawable(drawableId)).into(imageView);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a normal load into imageView and passes the outcome to the callback: the Drawable on
     * success, or null on failure. When isOnlyRetrieveFromCache is true, the listener consumes the
     * result, so the callback still gets the Drawable but imageView is left unchanged.
     */
    public static void download(Context context, String url, ImageView imageView, boolean isOnlyRetrieveFromCache,
                                ImageEngineDownloadCallback imageEngineDownloadCallback) {
        // isEmpty only catches an empty string, so a null url still reaches Glide.
        if (context == null || isActivityUnFinished(context) || isEmpty(url)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.circleCrop();
        GlideApp.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        if (imageEngineDownloadCallback != null) {
                            imageEngineDownloadCallback.onImageEngineDownloaded(null);
                        }
                        // Returning false lets Glide carry on with its usual failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (imageEngineDownloadCallback != null) {
                            imageEngineDownloadCallback.onImageEngineDownloaded(resource);
                        }
                        // Returning true tells Glide the listener has handled the resource, so
                        // Glide does not set it on the target.
                        return isOnlyRetrieveFromCache;
                    }
                })
                .into(imageView);
    }

    public static void clearCache(Context context) {
        // Glide requires disk-cache clearing to run off the main thread.
        Glide.get(context).clearDiskCache();
    }

    public static void clearMemory(Context context) {
        // Glide requires memory clearing to run on the main thread.
        Glide.get(context).clearMemory();
    }
}
