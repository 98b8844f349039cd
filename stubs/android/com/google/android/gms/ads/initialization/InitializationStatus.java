// Stand-in for Google Mobile Ads' InitializationStatus: the stand-in SDK has no mediation
// adapters, so the status carries nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
