// Stand-in for the SmartRefreshLayout library's density helper (scrambled name): dp to px from the system display density.
package com.scwang.smartrefresh.layout.II1Ill1l1III;

import android.content.res.Resources;

public class lllI1llIl1lIl_2 {
    public static int lllI1llIl1lIl(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
