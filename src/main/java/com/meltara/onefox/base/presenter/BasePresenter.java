/*
 * Base presenter that holds its view and two ApiStores services. Both services are built in
 * attachView against one of two base addresses, chosen by the global isonline flag.
 * addSubscription subscribes an Observable on the IO scheduler, delivers results to a
 * reactive-streams Subscriber on the main thread, and records each disposable so detachView can
 * cancel pending work. attachView must run before the services are used.
 */
package com.meltara.onefox.base.presenter;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.Utils.retrofit.ApiStores;
import com.meltara.onefox.Utils.retrofit.AppClient;
import com.meltara.onefox.application.AppRequestInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;

public class BasePresenter<V> implements Presenter<V> {
    private CompositeDisposable mCompositeSubscription;
    public ApiStores apiStores;
    public ApiStores apiStoresLong;
    public V mvpView;


    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        // The flag is read on each attach, so changing it takes effect on the next attachView.
        if (AppRequestInfo.isonline) {
            apiStores = AppClient.retrofit("http://api.shop-service.example/api/").create(ApiStores.class);
            apiStoresLong = AppClient.longRetrofit("http://api.shop-service.example/api/").create(ApiStores.class);
            UiUtils.log("正式环境" + AppRequestInfo.isonline);
        } else {
            apiStores = AppClient.retrofit("http://testapi.shop-service.example/api/").create(ApiStores.class);
            apiStoresLong = AppClient.longRetrofit("http://testapi.shop-service.example/api/").create(ApiStores.class);
            UiUtils.log("测式环境" + AppRequestInfo.isonline);
        }
    }

    @Override
    public void detachView() {
        // The view is cleared before disposal, so any callback that still arrives finds mvpView
        // null.
        this.mvpView = null;
        onUnsubscribe();
    }

    /**
     * 取消注册
     */
    public void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.dispose();
        }
    }

    public <T> void addSubscription(Observable observable, final Subscriber<T> subscriber) {
        // A disposed CompositeDisposable disposes anything added to it later, so after detachView
        // a fresh one is made for new work.
        if (mCompositeSubscription == null || mCompositeSubscription.isDisposed()) {
            mCompositeSubscription = new CompositeDisposable();
        }
        // doOnSubscribe captures the Disposable the moment subscription starts, so onUnsubscribe
        // can cancel in-flight requests.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }
        }).map(new Function<T, T>() {
            @Override
            public T apply(T o) {
                return o;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<T>() {
            @Override
            public void accept(@NonNull T o) {
                subscriber.onNext(o);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) {
                subscriber.onError(throwable);
            }
        }, new Action() {
            @Override
            public void run() {
                subscriber.onComplete();
            }
        });
    }
}
