// Stand-in for the scrambled name of RxAndroid's AndroidSchedulers: hands on to io.reactivex.android.schedulers.AndroidSchedulers.
package l1IIII1lllIl.IlII1Il1111l.III1l111111.lllI1llIl1lIl;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class IlII1Il1111l_2 {

    private IlII1Il1111l_2() {
    }

    /** AndroidSchedulers.mainThread() */
    public static Scheduler IlII1Il1111l() {
        return AndroidSchedulers.mainThread();
    }
}
