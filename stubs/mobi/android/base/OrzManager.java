/* Stand-in for the maker's native integrity library (liborz), which can't be had: it always refuses. */
package mobi.android.base;

import android.content.Context;

public class OrzManager {

    /**
     * The expected integrity code. Without the library there is none, so the answer matches no
     * token.
     */
    public static String testJ(Context context) {
        return "refused";
    }
}
