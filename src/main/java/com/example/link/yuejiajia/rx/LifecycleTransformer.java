/*
 * bind returns a transformer that completes a request's observable once its view's lifecycle
 * reaches ON_DESTROY. takeUntil watches a second observable, which emits from a DestroyObserver
 * registered on that lifecycle.
 */
package com.example.link.yuejiajia.rx;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.example.link.yuejiajia.base.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;

/**
 * Ends a request when its screen is destroyed, so no reply reaches a dead view.
 */
public class LifecycleTransformer {

    public static <T> ObservableTransformer<T, T> bind(BaseView view) {
        // A view that is not a LifecycleOwner has no lifecycle to watch, so its stream is returned
        // unchanged and it still receives replies after it is gone.
        if (!(view instanceof LifecycleOwner)) return upstream -> upstream;
        final Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        return upstream -> upstream.takeUntil(Observable.create(emitter -> {
            final DestroyObserver observer = new DestroyObserver(emitter);
            lifecycle.addObserver(observer);
            // When the watch ends, the observer is removed whether the request finished or the
            // screen died, so the lifecycle stops holding the emitter.
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }));
    }

    static class DestroyObserver implements LifecycleObserver {
        private final ObservableEmitter<Object> emitter;

        DestroyObserver(ObservableEmitter<Object> emitter) {
            this.emitter = emitter;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            // Any item is enough for takeUntil; the value itself is unused.
            emitter.onNext(this);
        }
    }
}
