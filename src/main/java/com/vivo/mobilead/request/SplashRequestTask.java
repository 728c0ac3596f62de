/*
 * Builds a splash-ad request from a media id and the current splash orientation, then sends it
 * when the task is called. The parsed response is passed to the optional listener and also
 * returned.
 */
package com.vivo.mobilead.request;

import com.vivo.mobilead.model.AdResponse;
import com.vivo.mobilead.model.UrlConstants;
import com.vivo.mobilead.parser.SplashAdParser;
import com.vivo.mobilead.util.ScreenUtil;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class SplashRequestTask implements Callable<AdResponse> {


    private SplashListener listener;

    private NetworkRequest request;

    public SplashRequestTask(String id,SplashListener splashListener){
        this.listener = splashListener;
        HashMap<String, String> param = new HashMap<>();
        param.put("mediaId", id);
        param.put("orientationSplash", String.valueOf(ScreenUtil.getSplashOrientation()));
        // The request is built once here, so the orientation sent is the one read at construction,
        // not at call time.
        request = new NetworkRequest(2, UrlConstants.SPLASH_URL,
                param, null, new SplashAdParser());
    }

    @Override
    public AdResponse call() throws Exception {
        RequestExecutor executor = new RequestExecutor(request);
        AdResponse adObject = null;
        try {
            adObject = (AdResponse)executor.execute();
            if(listener != null){
                listener.onSuccess(adObject);
            }
        } catch (ResponseException e) {
            if(listener != null){
                listener.onFailure(e.getErrorCode(),e.getErrorMsg());
            }
        }

        return adObject;
    }
}
