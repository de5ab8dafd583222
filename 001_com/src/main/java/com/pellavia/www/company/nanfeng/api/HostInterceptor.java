/*
 * OkHttp interceptor that retries failed requests, alternating between the configured host and a
 * fallback host. An attempt fails when proceeding throws, which doRequest turns into null, or when
 * the response is not successful. Retrying stops once the retries run out or the call is canceled.
 */
package com.pellavia.www.company.nanfeng.api;

import android.text.TextUtils;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostInterceptor implements Interceptor {
    final int RetryCount = 3;//重试的次数
    private final String FirstIP;//默认的主机
    private final String SERVERS;//用来轮询的备用主机

    public HostInterceptor() {
        FirstIP = DebugUtils.getInstance().getHost();
        SERVERS = "http://redirect.example/";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        //获取请求
        Request request = chain.request();
        String newUrlStr = request.url().toString();
        Request mRequest = request.newBuilder().url(newUrlStr).build();
        Response response = doRequest(chain, mRequest);
        // count starts at 1 and each retry raises it before sending, so the loop makes at most
        // three retries after the first attempt, four requests in all. If every attempt fails, the
        // last unsuccessful response is returned, and only a null one becomes an IOException.
        int count = 1;

        //请求失败时在两个主机之间切换重试，最多3次；已取消的请求不再重试
        while ((response == null || !response.isSuccessful()) && count <= RetryCount && !chain.call().isCanceled()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            count++;
            // The swap reads the URL last tried, not the original, so attempts alternate default,
            // fallback, default, fallback. A URL that contains neither host is retried unchanged.
            newUrlStr = mRequest.url().toString();
            String newurl = switchServer(newUrlStr);
            GUtils.LogD("重试第" + count + "次 , URL=" + newurl);
            mRequest = request.newBuilder().url(newurl).build();
            // Closing the earlier response releases it before the next proceed; OkHttp refuses a
            // new request while the previous response in the same interceptor is still open.
            if (response != null) response.close();
            response = doRequest(chain, mRequest);
        }
        if (response == null) {
            throw new IOException("暂时连接不上服务器，请稍后再试");
        }
        return response;
    }

    // 切换请求的主机名，用于当前地址不可用时，切换主机
    private String switchServer(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(FirstIP)) {
                url = url.replace(FirstIP, SERVERS);
            } else if (url.contains(SERVERS)) {
                url = url.replace(SERVERS, FirstIP);
            }
        }
        return url;
    }


    /**
     * Catches every exception and returns null, which intercept treats as a failed attempt.
     */
    private Response doRequest(Chain chain, Request request) {
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
