// Stand-in for the scrambled name of RxJava 2's Disposable: the served io.reactivex.disposables.Disposable.
package l1IIII1lllIl.IlII1Il1111l.lll1l11IIll;

import io.reactivex.disposables.Disposable;

public interface lllI1llIl1lIl_2 extends Disposable {
}
