// Stand-in for the Notix (Monetag) interstitial ad data, used because the Notix SDK is not served
// to this build. The stand-in loader never has an ad, so no instance is ever handed out.
package co.notix.interstitial

class InterstitialData internal constructor()
