/*
 * Shows the page named by the "url" intent extra in a WebView, with a progress bar and the page
 * title in the header. onCreate reads the extra, binds views, configures JavaScript, DOM storage
 * and zoom, and derives an initial scale from the screen width. It then loads the page and
 * installs clients that keep http links inside the WebView and update the progress and title. The
 * back key walks the WebView history before closing the screen.
 */
package com.meltara.onefox.ui.WEB;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltara.onefox.R;
import com.meltara.onefox.base.BaseActivity;

import java.text.DecimalFormat;

public class WebActivity extends BaseActivity implements View.OnClickListener{

    private WebView webView;
    /**
     * Replaced by the extra in onCreate; it becomes null if the intent carries no "url".
     */
    private String path="";
    private ProgressBar pg1;
    private RelativeLayout relativeBack,relactiveRegistered;
    private String mtitle="";
    private TextView tvTitle,tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("url");
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.webview);
        pg1 = (ProgressBar) findViewById(R.id.progressBar1);
        relativeBack = (RelativeLayout) findViewById(R.id.relativeBack);
        relactiveRegistered = (RelativeLayout) findViewById(R.id.relactiveRegistered);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvRight = (TextView) findViewById(R.id.tvRight);
        // Only the back area gets a listener; the right header item is hidden and unused here.
        tvRight.setVisibility(View.GONE);
        relativeBack.setOnClickListener(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setTextZoom(100);//文字缩放百分比
        webSettings.setBuiltInZoomControls(true);//支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);//不显示缩放按钮
        //适配屏幕
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //以分辨率宽度为参照比较
        float zoomScale =   (float) dm.widthPixels /420;

        DecimalFormat    decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // Rounded to two decimals, so 2.5714 becomes "2.57".
        String   p=decimalFormat.format(zoomScale);//format 返回的是字符串
        Log.i("xxx","scale = "+Float.valueOf(p));
        // setInitialScale takes a percentage, so 2.57 becomes 257.
        webView.setInitialScale((int)(Float.valueOf(p)*100));//这样再加载网页缩放比例就一样了

        webView.loadUrl(path);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing "http" also matches "https", so both load in this WebView.
                // Returning true for every URL means other schemes are simply not opened.
                if (  url != null && url.contains("http") ||
                        url != null && url.contains("https") ) {
                    view.loadUrl(url);
                    }

                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100; the bar is hidden at 100 and shown again when a new
                // load reports less.
                if(newProgress==100){
                    pg1.setVisibility(View.GONE);//加载完网页进度条消失
                }
                else{
                    pg1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    pg1.setProgress(newProgress);//设置进度值
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mtitle=title;
                tvTitle.setText(""+mtitle);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.relativeBack){
            finish();
        }
    }

    /**
     * With history the key only goes back a page and is consumed; without it the activity finishes
     * and the event still passes to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
