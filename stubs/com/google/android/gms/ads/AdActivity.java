/* Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * The ad screen, known to AdInfoCenter by its name.
 */
public class AdActivity extends Activity {
}
