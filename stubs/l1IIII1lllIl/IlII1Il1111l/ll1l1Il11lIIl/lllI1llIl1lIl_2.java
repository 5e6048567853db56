// Stand-in for the scrambled name of RxJava 2's Schedulers: hands on to io.reactivex.schedulers.Schedulers.
package l1IIII1lllIl.IlII1Il1111l.ll1l1Il11lIIl;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class lllI1llIl1lIl_2 {

    private lllI1llIl1lIl_2() {
    }

    /** Schedulers.io() */
    public static Scheduler lllI1llIl1lIl() {
        return Schedulers.io();
    }
}
