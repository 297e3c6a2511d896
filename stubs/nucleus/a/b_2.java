// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.a;

import android.os.Bundle;

import nucleus.presenter.RxPresenter;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * RxPresenter under its short name. a and b are its onCreate and onSave hooks, run after the
 * superclass work of onCreate and onSave. restartable, register, registerRequest and request all
 * register a request whose each result is handed to the view once; start, startRequest and load
 * run one.
 */
public class b_2<View> extends RxPresenter<View> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        a(savedState);
    }

    @Override
    protected void onSave(Bundle state) {
        super.onSave(state);
        b(state);
    }

    protected void a(Bundle savedState) {
    }

    protected void b(Bundle state) {
    }

    public <T> void restartable(int restartableId, Func0<Observable<T>> observableFactory,
            Action2<View, T> onNext, Action2<View, Throwable> onError) {
        restartable(restartableId, deliverTo(observableFactory, onNext, onError, false));
    }

    public <T> void register(int restartableId, Func0<Observable<T>> observableFactory,
            Action2<View, T> onNext, Action2<View, Throwable> onError) {
        restartable(restartableId, observableFactory, onNext, onError);
    }

    public <T> void registerRequest(int restartableId, Func0<Observable<T>> observableFactory,
            Action2<View, T> onNext, Action2<View, Throwable> onError) {
        restartable(restartableId, observableFactory, onNext, onError);
    }

    public <T> void request(int restartableId, Func0<Observable<T>> observableFactory,
            Action2<View, T> onNext, Action2<View, Throwable> onError) {
        restartable(restartableId, observableFactory, onNext, onError);
    }

    public void startRequest(int restartableId) {
        start(restartableId);
    }

    public void load(int restartableId) {
        start(restartableId);
    }
}
