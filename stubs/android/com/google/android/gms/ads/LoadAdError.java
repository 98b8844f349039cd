// Stand-in for Google Mobile Ads' LoadAdError: why an ad request failed. The stand-in never reaches
// an ad server, so there is no response info.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, AdError cause, ResponseInfo responseInfo) {
        super(code, message, cause);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
