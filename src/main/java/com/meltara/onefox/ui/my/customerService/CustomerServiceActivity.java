/*
 * Runs the customer service screen: a list of common problems, a service phone action, links to
 * the ask and feedback screens, and two web guides. Each onResume asks the presenter for the
 * problem list, the phone number and the guide URLs. The presenter's callbacks fill the adapter
 * and the fields phone, urlRFID and urlScan, which the click handlers later read. Tapping a
 * problem stores its name in title and requests its detail. The detail arrives as HTML in
 * setDetile and is shown in a full-width dialog with a WebView. Calling the number first asks for
 * the CALL_PHONE permission.
 */
package com.meltara.onefox.ui.my.customerService;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.my.customerService.asksevice.AskSeviceActivity;
import com.meltara.onefox.ui.my.customerService.opinion.OpinionBackActivity;
import com.meltara.onefox.ui.WEB.WebActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CustomerServiceActivity extends MvpActivity<CustomerServicePresenter>
        implements CustomerServiceView,
        CustomerServiceAdapter.OnItemClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.list)
    RecyclerView list;
    private Intent intent;
    private CustomerServiceAdapter customerServiceAdapter;
    /**
     * These stay empty until the presenter's callbacks fill them; the click handlers check phone
     * for emptiness but pass urlRFID and urlScan to WebActivity as they are.
     */
    private String phone = "";
    private String urlRFID = "";
    private String urlScan = "";

    @Override
    protected CustomerServicePresenter createPresenter() {
        return new CustomerServicePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        // Must run after setContentView so the bound views exist, and before any bound field is
        // used below.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.customer_service_title);
        list.setLayoutManager(new LinearLayoutManager(this));
        customerServiceAdapter = new CustomerServiceAdapter(CustomerServiceActivity.this);
        list.setAdapter(customerServiceAdapter);
        customerServiceAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only once, so all three sets of data are fetched
        // again each time; each request shows the loading indicator and hides it when it answers
        // or fails.
        mvpPresenter.getCommonProblems();
        mvpPresenter.getservicePhone();
        mvpPresenter.equipmentList();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void getCommonProblems(BaseData<List<Problems>> ss) {
        customerServiceAdapter.setData(ss.getContent(), false);
    }

    @Override
    public void getPhone(BaseData<ServicePhone> ss) {
        // The presenter calls this only for response code 0; the number kept here is the one the
        // phone button dials.
        phone = ss.getContent().getParamVal();
    }

    @Override
    public void setDetile(BaseData<String> ss) {
        // Uses the title saved by onItemClick before the detail request was sent, so the dialog
        // shows the tapped problem's name above the returned HTML.
        showProblemsDialog(ss.getContent(), title);
    }

    @OnClick({R.id.phoneSevice, R.id.askSevice, R.id.opinionSevice, R.id.bluetoothLayout, R.id.rfidLayout, R.id.relativeBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phoneSevice:
                // If no number is known yet (the first response is not back or failed), the tap
                // sends a new request and shows a wait message instead of opening the dialog.
                if (StringUtils.isEmpty(phone)) {
                    mvpPresenter.getservicePhone();
                    showMgs("稍候...");
                    return;
                }
                // The dialog's listener acts only on the confirm button (queding); any other
                // button id falls through and nothing is dialed.
                showWarning(CustomerServiceActivity.this, phone, getResources().getString(R.string.phone), getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.queding:
                                intentToCall(CustomerServiceActivity.this, phone);
                                break;
                        }
                    }
                });
                break;
            case R.id.askSevice:
                intent = new Intent(CustomerServiceActivity.this, AskSeviceActivity.class);
                startActivity(intent);
                break;
            case R.id.opinionSevice:
                intent = new Intent(CustomerServiceActivity.this, OpinionBackActivity.class);
                startActivity(intent);
                break;
            // Both guide items open WebActivity with a URL from setIintroduce under the "url"
            // extra; before that response arrives it is the empty string.
            case R.id.rfidLayout:
                intent = new Intent(CustomerServiceActivity.this, WebActivity.class);
                intent.putExtra("url", urlRFID);
                startActivity(intent);
                break;
            case R.id.bluetoothLayout:
                intent = new Intent(CustomerServiceActivity.this, WebActivity.class);
                intent.putExtra("url", urlScan);
                startActivity(intent);
                break;
            case R.id.relativeBack:
                this.finish();
                break;
        }
    }

    /**
     * Returns false and does nothing for a null context or an empty number. Otherwise it returns
     * true as soon as the permission request is made, before the user answers, so true does not
     * mean a call was placed.
     */
    public boolean intentToCall(Context context, String phoneNumber) {
        if (context == null || cn.finalteam.toolsfinal.StringUtils.isEmpty(phoneNumber)) {
            return false;
        }
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        //必填：想要申请的权限
                        .setPermissions(Manifest.permission.CALL_PHONE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // ACTION_CALL dials at once without showing the dialer, which is why
                        // CALL_PHONE is requested first.
                        intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // On denial no call is made; this only logs and shows the user nothing.
                        UiUtils.loge("onDenied");
                    }
                });
        return true;
    }

    @Override
    public void setIintroduce(BaseData<List<Iintroduce>> ss) {
        // Needs at least two entries: the first answer becomes the RFID guide URL and the second
        // the scan guide URL; with zero or one entry both URLs keep their previous values.
        if (ss.getContent().size() > 1) {
            urlRFID = ss.getContent().get(0).getAnswer();
            urlScan = ss.getContent().get(1).getAnswer();
        }
    }

    /**
     * Name of the last tapped problem, written in onItemClick and read when the detail reaches
     * setDetile.
     */
    String title = "";

    @Override
    public void onItemClick(Problems problems) {
        title = problems.getName();
        // The dialog opens only when the presenter delivers the detail through setDetile, not
        // here, and not at all if the request fails.
        mvpPresenter.getDetile(problems.getId());
    }

    private void showProblemsDialog(String html, String title) {
        final Dialog dlg = new Dialog(this, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.problems_dialog, null);

        TextView tvTitle = (TextView)layout.findViewById(R.id.showTitle);
        WebView webView = (WebView)layout.findViewById(R.id.web);
        RelativeLayout cancel = (RelativeLayout)layout.findViewById(R.id.cancel);
        tvTitle.setText(title);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        initWebView(webView,html);

        dlg.setContentView(layout);
        // 点击Dialog外部可关闭
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        //设置全屏宽度实现
        final Display display = getWindowManager().getDefaultDisplay();
        Window dialogWindow = dlg.getWindow();
        // The window attributes are changed after show(); lp.width takes the display width in
        // pixels so the dialog spans the screen, and the height is left unchanged.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        dlg.getWindow().setAttributes(lp);
    }

    private void initWebView(WebView webview,String mWebUrl){
        WebSettings settings = webview.getSettings();
        // JavaScript and DOM storage are on so the server's HTML can run scripts and use storage;
        // images load because network images are not blocked.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        //H5
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDefaultTextEncodingName("UTF -8");
        //修改字体大小
        webview.getSettings().setTextZoom(100);
        //缩放操作
        settings.setBuiltInZoomControls(true); //支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        // Derives an initial zoom so content laid out about 420 pixels wide fills the screen
        // width. Example: widthPixels 1080 gives 1080/420 = 2.5714, formatted to "2.57", parsed
        // back and multiplied by 100, giving 257 percent.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float width = metrics.widthPixels;
        float change = width/420;
        // Locale.US fixes the decimal separator as '.', so Float.parseFloat below can read the
        // string back even where the device locale uses a comma.
        DecimalFormat decimalFormat=new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String ss = decimalFormat.format(change);
        float fl = Float.parseFloat(ss);
        int per= (int) (fl*100);//float 转int
        webview.setInitialScale(per);//按屏幕宽度设置初始缩放比例

        // The argument is HTML content, not a URL; loadData renders it directly, with the charset
        // given in the MIME type and no encoding argument.
        webview.loadData(mWebUrl, "text/html; charset=UTF-8",null);//这种写法可以正确解码

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                view.loadUrl(url);// 根据传入的参数再去加载新的网页
                return true;// 表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面下载完毕
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                // 页面开始下载
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // 下载页面出现错误
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }
}
