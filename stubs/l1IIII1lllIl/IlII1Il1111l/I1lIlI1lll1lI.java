// Stand-in for the scrambled name of RxJava 2's Observable: a served io.reactivex.Observable with the scrambled aliases.
package l1IIII1lllIl.IlII1Il1111l;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public class I1lIlI1lll1lI<T> extends Observable<T> {

    private final ObservableSource<T> source;

    public I1lIlI1lll1lI(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public I1lIlI1lll1lI<T> lllI1llIl1lIl(Scheduler scheduler) {
        return new I1lIlI1lll1lI<>(subscribeOn(scheduler));
    }

    public <R> I1lIlI1lll1lI<R> lllI1llIl1lIl(ObservableTransformer<? super T, ? extends R> transformer) {
        return new I1lIlI1lll1lI<R>(compose(transformer));
    }

    public I1lIlI1lll1lI<T> IlII1Il1111l(Scheduler scheduler) {
        return new I1lIlI1lll1lI<>(observeOn(scheduler));
    }

    public void l1IIII1lllIl(Observer<? super T> observer) {
        subscribe(observer);
    }
}
