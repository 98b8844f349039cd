// Stand-in for Google Mobile Ads' banner AdView: serves no ad. Each loadAd is answered with a
// no-fill LoadAdError, posted to the main thread, so the listener hears of it as it would of a
// real request that found no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /** The code a request gets when no ad was available for it. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is read when the answer is delivered, so one set just after loadAd still hears
     * of it.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (destroyed) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    adListener.onAdFailedToLoad(
                            new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show.", null, null));
                }
            }
        });
    }

    /** No ad is ever shown or refreshed, so there is nothing to pause. */
    public void pause() {
    }

    /** No ad is ever shown or refreshed, so there is nothing to resume. */
    public void resume() {
    }

    /** Drops answers still pending; a destroyed view loads nothing more. */
    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
