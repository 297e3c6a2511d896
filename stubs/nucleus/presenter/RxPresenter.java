// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.presenter;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.subscriptions.Subscriptions;

/**
 * A presenter whose requests are registered once under an id in onCreate and run by start(id).
 * Each start drops the previous run of that id and subscribes afresh. Results and errors reach the
 * view's callbacks only while a view is attached; one that arrives with no view waits for the next
 * one. The ids started and not stopped are saved with the presenter's state and started again when
 * they are registered after a restore.
 */
public class RxPresenter<View> extends Presenter<View> {
    private static final String REQUESTED_KEY = "RxPresenter#requested";

    private final Map<Integer, Func0<Subscription>> restartables = new HashMap<>();
    private final Map<Integer, Subscription> running = new HashMap<>();
    private final ArrayList<Integer> requested = new ArrayList<>();
    private final ArrayList<Mailbox<?>> mailboxes = new ArrayList<>();

    /**
     * Registers a request whose latest result stays cached: it is handed to the view when it
     * arrives and again to every view attached later, until the id is started again or stopped.
     */
    public <T> void restartableLatestCache(int restartableId, Func0<Observable<T>> observableFactory,
            Action2<View, T> onNext, Action2<View, Throwable> onError) {
        restartable(restartableId, deliverTo(observableFactory, onNext, onError, true));
    }

    /**
     * restartable, register, registerRequest and request all register a request whose each result
     * is handed to the view once; start, startRequest and load run one.
     */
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

    protected void restartable(int restartableId, Func0<Subscription> factory) {
        restartables.put(restartableId, factory);
        if (requested.contains(restartableId)) {
            start(restartableId);
        }
    }

    public void start(int restartableId) {
        stop(restartableId);
        requested.add(restartableId);
        Func0<Subscription> factory = restartables.get(restartableId);
        if (factory == null) {
            throw new IllegalStateException("No request registered under id " + restartableId);
        }
        running.put(restartableId, factory.call());
    }

    public void startRequest(int restartableId) {
        start(restartableId);
    }

    public void load(int restartableId) {
        start(restartableId);
    }

    private void stop(int restartableId) {
        requested.remove((Integer) restartableId);
        Subscription subscription = running.remove(restartableId);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * A request factory whose results go to onNext and onError on the attached view; with cache
     * the latest result is kept for views attached later, without it each result is handed over
     * once.
     */
    protected <T> Func0<Subscription> deliverTo(final Func0<Observable<T>> observableFactory,
            final Action2<View, T> onNext, final Action2<View, Throwable> onError, final boolean cache) {
        return new Func0<Subscription>() {
            @Override
            public Subscription call() {
                final Mailbox<T> mailbox = new Mailbox<>(onNext, onError, cache);
                mailboxes.add(mailbox);
                final Subscription source = observableFactory.call().subscribe(new Action1<T>() {
                    @Override
                    public void call(T value) {
                        mailbox.put(value, null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        mailbox.put(null, error);
                    }
                });
                return Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        source.unsubscribe();
                        mailboxes.remove(mailbox);
                    }
                });
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        if (savedState != null && savedState.getIntegerArrayList(REQUESTED_KEY) != null) {
            requested.addAll(savedState.getIntegerArrayList(REQUESTED_KEY));
        }
    }

    @Override
    protected void onSave(Bundle state) {
        super.onSave(state);
        state.putIntegerArrayList(REQUESTED_KEY, new ArrayList<>(requested));
    }

    @Override
    protected void onTakeView(View view) {
        super.onTakeView(view);
        for (Mailbox<?> mailbox : new ArrayList<>(mailboxes)) {
            mailbox.deliver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Subscription subscription : running.values()) {
            subscription.unsubscribe();
        }
        running.clear();
        mailboxes.clear();
    }

    /** Holds the latest result or error of one run until a view can take it. */
    private final class Mailbox<T> {
        private final Action2<View, T> onNext;
        private final Action2<View, Throwable> onError;
        private final boolean cache;
        private boolean full;
        private T value;
        private Throwable error;

        Mailbox(Action2<View, T> onNext, Action2<View, Throwable> onError, boolean cache) {
            this.onNext = onNext;
            this.onError = onError;
            this.cache = cache;
        }

        void put(T value, Throwable error) {
            this.value = value;
            this.error = error;
            full = true;
            deliver();
        }

        void deliver() {
            View view = getView();
            if (!full || view == null) {
                return;
            }
            full = cache;
            if (error != null) {
                if (onError != null) {
                    onError.call(view, error);
                }
            } else if (onNext != null) {
                onNext.call(view, value);
            }
        }
    }
}
