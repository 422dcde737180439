// Stand-in for the xxpay client utility XXPayUtil (org.xxpay.common.util), which no registry
// serves. Billing, so a plain stand-in: it opens no connection, and every call to the pay server
// answers a failed result.
package org.xxpay.common.util;

public class XXPayUtil {
    public static String call4Post(String url) {
        return "{\"retCode\":\"FAIL\",\"retMsg\":\"支付服务不可用\"}";
    }
}
