// Stand-in for AdMob's LoadAdError (play-services-ads), used because that library is not served
// to this build. The stand-in ad loaders hand one to onAdFailedToLoad, saying no ad is available.
package com.google.android.gms.ads

class LoadAdError internal constructor(val code: Int, val message: String) {
    /**
     * AdMob's toString gives JSON, also with domain and cause; this gives plain text.
     */
    override fun toString(): String = "LoadAdError(code=$code, message=$message)"
}
