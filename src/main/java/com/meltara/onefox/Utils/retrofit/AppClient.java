/*
 * Builds and caches two Retrofit instances: one with short timeouts for normal calls and one with
 * long timeouts for uploads and batch submits. Both decode JSON through one shared Jackson mapper
 * and return RxJava 2 call types. A cached instance is reused until the resolved base URL changes.
 * Every request passes through an interceptor that adds the current login token.
 */
package com.meltara.onefox.Utils.retrofit;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.application.AppRequestInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Retrofit 客户端。系统属性 onefox.server（如 http://127.0.0.1:8080/api/）设置时代替传入的地址
 */
public class AppClient {
    public static final String SERVER_PROPERTY = "onefox.server";

    /**
     * Unknown JSON fields are ignored rather than failing the whole response.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static Retrofit mRetrofit;
    private static Retrofit mLongRetrofit;

    /**
     * 普通请求
     */
    public static synchronized Retrofit retrofit(String url) {
        String baseUrl = baseUrl(url);
        // The instance is rebuilt only when the resolved base URL differs, so switching servers
        // takes effect on the next call. synchronized keeps concurrent callers from building it
        // twice.
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(baseUrl)) {
            // 15 s to connect and 20 s for each read or write.
            mRetrofit = build(baseUrl, 15, 20);
        }
        return mRetrofit;
    }

    /**
     * 耗时请求（上传、批量提交）
     */
    public static synchronized Retrofit longRetrofit(String url) {
        String baseUrl = baseUrl(url);
        if (mLongRetrofit == null || !mLongRetrofit.baseUrl().toString().equals(baseUrl)) {
            // 30 s to connect and 120 s for each read or write, to allow slow uploads.
            mLongRetrofit = build(baseUrl, 30, 120);
        }
        return mLongRetrofit;
    }

    private static String baseUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        String base = StringUtils.isEmpty(server) ? url : server.trim();
        // Retrofit rejects a base URL without a trailing slash, so one is appended. url must be
        // non-null whenever the property is unset.
        return base.endsWith("/") ? base : base + "/";
    }

    private static Retrofit build(String baseUrl, int connectSeconds, int ioSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectSeconds, TimeUnit.SECONDS)
                .readTimeout(ioSeconds, TimeUnit.SECONDS)
                .writeTimeout(ioSeconds, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(MAPPER))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 登录后每个请求带上 Authorization: token
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The token is read on every request, so a new token applies without rebuilding the
            // clients; an empty token sends no header.
            String token = AppRequestInfo.token;
            if (!StringUtils.isEmpty(token)) {
                // header() replaces any Authorization header the call already set.
                request = request.newBuilder().header("Authorization", token).build();
            }
            return chain.proceed(request);
        }
    }
}
