package com.dalvovel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dalvovel.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Helpers shared by the screens: screenshot lock, language, typefaces, image loading, counts and
 * saving images for sharing.
 */
public class MethodUtils {

    /**
     * Prohibits screenshots and screen recording of the activity's window.
     */
    public static void screenShotLock(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Applies the stored language (defaultLanguageID: gu, hi or en) to the default locale and to
     * the resources of the given context.
     */
    public static void changeApplicationLanguage(Context context) {
        Locale locale = new Locale(SharedPreferencesDalvoVel.getString("defaultLanguageID", "en"));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static Typeface tf_regular(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface tf_bold(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface tf_semi_bold(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    private static ImageLoader imageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(MyApplication.context));
        }
        return imageLoader;
    }

    private static DisplayImageOptions imageOptions(Drawable placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * Loads the image at url into the view, showing the placeholder while it loads, for an empty
     * url and when loading fails.
     */
    public static void downloadAndShowImage(String url, ImageView imageView, Drawable placeholder) {
        imageLoader().displayImage(url, imageView, imageOptions(placeholder));
    }

    /**
     * Like downloadAndShowImage; once the banner has loaded, the view's background is cleared.
     */
    public static void downloadAndShowSmallBannerImage(String url, ImageView imageView, Drawable placeholder) {
        imageLoader().displayImage(url, imageView, imageOptions(placeholder), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                view.setBackground(null);
            }
        });
    }

    /**
     * Closes the stream if there is one; a failure to close is ignored.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads a count sent as text; an empty or missing count counts as 0.
     */
    public static long parseCount(String count) {
        return TextUtils.isEmpty(count) ? 0 : Long.parseLong(count);
    }

    /**
     * Shortens a count for display: 999 stays "999", 1234 gives "1.2k", 3400000 gives "3.4M".
     */
    public static String humanReadableCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        String units = "kMGTPE";
        int unit = -1;
        double value = count;
        while (value >= 1000 && unit < units.length() - 1) {
            value /= 1000;
            unit++;
        }
        if (String.format(Locale.US, "%.1f", value).equals("1000.0") && unit < units.length() - 1) {
            value /= 1000;
            unit++;
        }
        return String.format(Locale.US, "%.1f%c", value, units.charAt(unit));
    }

    /**
     * Writes the bitmap into the app's pictures folder (the cache folder when there is no external
     * storage), named after the last part of imageUrl. Returns the file's path, or "" on failure.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String imageUrl) {
        try {
            Context context = MyApplication.context;
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getCacheDir();
            }
            dir.mkdirs();
            String name = imageUrl == null ? null : Uri.parse(imageUrl).getLastPathSegment();
            if (name == null || name.isEmpty()) {
                name = "IMG_" + System.currentTimeMillis() + ".jpg";
            }
            boolean png = name.toLowerCase(Locale.US).endsWith(".png");
            if (!png && !name.toLowerCase(Locale.US).matches(".*\\.jpe?g")) {
                name = name + ".jpg";
            }
            File file = new File(dir, name);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            ShowLogToast.ShowLog("saveBitmapToFile--" + e.getMessage());
            return "";
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The device's maker and model, e.g. "Samsung SM-G960F"; the maker is left out when the model
     * already starts with it.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String name = model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US))
                ? model : manufacturer + " " + model;
        if (name.isEmpty()) {
            return name;
        }
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
