/*
 * Confirmation screen that closes itself five seconds after it opens. onCreate starts a CountTimer
 * of 5000 ms with 1000 ms ticks. The ticks do nothing, and onFinish ends the activity.
 */
package com.meltara.onefox.ui.my.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.base.BaseActivity;

/**
 * 设置密码 确认跳转
 *
 */
public class ChangePasSuccessActivity extends BaseActivity {

    private CountTimer countTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepas_sucess);
        ButterKnife.bind(this);
        // 5000 ms in total with 1000 ms steps, so onFinish runs about five seconds after start.
        countTimer = new ChangePasSuccessActivity.CountTimer(5000, 1000);
        countTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.loginButton)
    public void onViewClicked() {
    }

    public class CountTimer extends CountDownTimer {
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Reads the outer countTimer field, which onCreate set before starting the timer.
         */
        @Override
        public void onFinish() {
            countTimer.cancel();
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
