// Stand-in for the scrambled name of RxJava 2's second stream type: a served io.reactivex.Observable with the scrambled aliases.
package l1IIII1lllIl.IlII1Il1111l;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public class II1Ill1l1III_2<T> extends Observable<T> {

    private final ObservableSource<T> source;

    public II1Ill1l1III_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public II1Ill1l1III_2<T> lllI1llIl1lIl(Scheduler scheduler) {
        return new II1Ill1l1III_2<>(subscribeOn(scheduler));
    }

    public II1Ill1l1III_2<T> IlII1Il1111l(Scheduler scheduler) {
        return new II1Ill1l1III_2<>(observeOn(scheduler));
    }
}
