/*
 * Sends four hardware requests to the server and reports each result to the attached HardwareView.
 * Every method passes an apiStores call and a Subscriber to addSubscription, and all the
 * subscribers apply the same response rule. Code 0 is success and goes to a view callback, code 2
 * reports a failed login token, and any other code shows the server's message. Failures in onError
 * are logged, and the device list request also hides the loading indicator for them.
 */
package com.meltara.onefox.ui.my.hardware;

import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.presenter.BasePresenter;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class HardwarePresenter extends BasePresenter<HardwareView> {

    /**
     * Attaching here guarantees mvpView is set before any request method can report to it.
     */
    public HardwarePresenter(HardwareView view) {
        attachView(view);
    }

    /**
     * 获取设备列表
     */
    public void getHardware(int type) {
        // AppRequestInfo.shopId is read when the call is made, so it must already hold the current
        // shop; type is forwarded unchanged.
        addSubscription(apiStores.getHardware(AppRequestInfo.shopId, type), new Subscriber<BaseData<List<MathDevice>>>() {
            @Override
            public void onComplete() {
                // The loading indicator is cleared when this stream completes.
                mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("获取设备列表出错了   " + e.toString());
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseData<List<MathDevice>> listBaseData) {
                UiUtils.loge("获取设备列表   " + listBaseData.getCode());
                // For example, code 0 passes the content list to the view, code 2 triggers
                // loginTokenFailure, and code 5 with a null message shows the text "null", because
                // appending "" turns null into that string.
                if (listBaseData.getCode() == 0) {
                    mvpView.getHardware(listBaseData.getContent());
                } else if (listBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(listBaseData.getMsg() + "");
                }
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }
        });
    }

    /**
     * RFID详情
     */
    public void getRFIDDEtail(int rfidId) {
        // The RFID id is sent as an int here but inside the scannerJson text when saving.
        addSubscription(apiStores.getRFIDDEtail(rfidId), new Subscriber<BaseData<MathDevice>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("获取设备详情出错了   " + e.toString());
            }

            @Override
            public void onNext(BaseData<MathDevice> listBaseData) {
                UiUtils.loge("获取设备详情   " + listBaseData.getCode());
                // A success hands the single MathDevice record to the view, with the same code
                // handling as the list request.
                if (listBaseData.getCode() == 0) {
                    mvpView.getRFIDDEtail(listBaseData.getContent());
                } else if (listBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(listBaseData.getMsg() + "");
                }
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }
        });
    }

    /**
     * 保存RFID
     */
    public void savaRFIDDEtail(String scannerJson, String categoryJson) {
        // Both arguments are sent as strings exactly as given.
        addSubscription(apiStores.savaRFIDDEtail(scannerJson, categoryJson), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("保存设备信息出错了   " + e.toString());
            }

            @Override
            public void onNext(BaseData listBaseData) {
                UiUtils.loge("保存设备信息   " + listBaseData.getCode());
                if (listBaseData.getCode() == 0) {
                    // Success is reported only as a fixed confirmation text, with no dedicated
                    // view callback.
                    mvpView.showMgs("保存成功");
                } else if (listBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(listBaseData.getMsg() + "");
                }
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }
        });
    }

    /**
     * 设置默认蓝牙
     */
    public void setDefulBluetooth(int id,int enabled) {
        // Takes the device id and an enabled value as ints and forwards both unchanged.
        addSubscription(apiStores.setDefulBluetooth(id,enabled), new Subscriber<BaseData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                UiUtils.loge("保存设备信息出错了   " + e.toString());
            }

            @Override
            public void onNext(BaseData listBaseData) {
                UiUtils.loge("保存设备信息   " + listBaseData.getCode());
                if (listBaseData.getCode() == 0) {
                    // Success carries no payload; the callback alone signals that the default was
                    // set.
                    mvpView.setDefulBluetooth();
                } else if (listBaseData.getCode() == 2) {
                    mvpView.loginTokenFailure();
                } else {
                    mvpView.showMgs(listBaseData.getMsg() + "");
                }
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }
        });
    }
}
