/*
 * Shows a language screen with a check image beside Chinese and English. onCreate binds the views,
 * sets the title and shows the Chinese check. Taps on the two rows reach onViewClicked, which
 * shows one check and hides the other, so after any row tap exactly one is visible.
 */
package com.meltara.onefox.ui.my.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.base.BaseActivity;

public class SettingLanguageActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.chooseChina)
    ImageView chooseChina;
    @BindView(R.id.chooseEnglish)
    ImageView chooseEnglish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_language);
        ButterKnife.bind(this);
        // Chinese is marked on every creation; chooseEnglish keeps its layout visibility until a
        // row is tapped.
        chooseChina.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.setting_language);
    }


    @OnClick({R.id.relativeBack, R.id.chinaLanguage, R.id.englishLanguage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.chinaLanguage:
                chooseChina.setVisibility(View.VISIBLE);
                chooseEnglish.setVisibility(View.GONE);
                break;
            case R.id.englishLanguage:
                chooseEnglish.setVisibility(View.VISIBLE);
                chooseChina.setVisibility(View.GONE);
                break;
        }
    }
}
