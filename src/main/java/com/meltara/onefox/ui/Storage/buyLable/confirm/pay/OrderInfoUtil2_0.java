/*
 * Builds the parameters of an Alipay app-pay request and signs them. The map comes from
 * buildOrderParamMap. The order string comes from buildOrderParam and the signature from getSign,
 * and both go through join with the same key sort. As a result the signed text and the sent text
 * list the same pairs in the same order, and only the sent one is URL-encoded.
 */
package com.meltara.onefox.ui.Storage.buyLable.confirm.pay;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝订单参数：组装 app 支付请求的参数，并用商户私钥签名
 */
public class OrderInfoUtil2_0 {

    /**
     * 订单参数：app_id、业务参数 biz_content、签名方式等
     */
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, String bizContent) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("biz_content", bizContent);
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The timestamp is taken from the device clock and default time zone at the moment of the
        // call, so a map built earlier keeps its old time.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /**
     * 订单信息：按键排序的 key=value，值经 URL 编码，以 & 连接
     */
    public static String buildOrderParam(Map<String, String> params) {
        return join(params, true);
    }

    /**
     * 签名：对未编码的排序参数串签名，返回 sign=（URL 编码后的签名）
     */
    public static String getSign(Map<String, String> params, String privateKey, boolean rsa2) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(join(params, false).getBytes("UTF-8"));
            return "sign=" + URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, such as a key that is not Base64 PKCS#8 RSA, this returns sign= with
            // an empty value instead of throwing.
            return "sign=";
        }
    }

    private static String join(Map<String, String> params, boolean encode) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Keys sort in String order, so with {b="x y", a="1"} and encoding on the result is
        // a=1&b=x+y; a null value is joined as an empty one.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = params.get(key) == null ? "" : params.get(key);
            try {
                sb.append(key).append('=').append(encode ? URLEncoder.encode(value, "UTF-8") : value);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
