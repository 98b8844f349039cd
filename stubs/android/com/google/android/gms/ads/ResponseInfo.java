// Stand-in for Google Mobile Ads' ResponseInfo: details of an ad server's answer. The stand-in asks
// no server, so none is ever made; the type exists for LoadAdError.getResponseInfo.
package com.google.android.gms.ads;

public final class ResponseInfo {

    private ResponseInfo() {
    }
}
