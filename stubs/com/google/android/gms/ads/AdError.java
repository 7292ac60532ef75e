// Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads;

/**
 * An error while showing an ad; the stand-in never reports one.
 */
public class AdError {
}
