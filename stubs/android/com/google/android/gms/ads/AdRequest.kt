// Stand-in for AdMob's AdRequest (com.google.android.gms:play-services-ads), used because that
// library is not served to this build and its ad service can't be had here. Carries nothing.
package com.google.android.gms.ads

class AdRequest internal constructor() {
    /**
     * Only build() here; AdMob's Builder also has addKeyword and setContentUrl.
     */
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
