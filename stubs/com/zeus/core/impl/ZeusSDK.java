// Stand-in for the Zeus platform SDK's core: tells whether this build is a yunbu build (property zeus.yunbu).
package com.zeus.core.impl;

import com.zeus.config.api.ZeusConfig;

public class ZeusSDK {

    private static ZeusSDK instance;

    public static ZeusSDK getInstance() {
        if (instance == null) {
            instance = new ZeusSDK();
        }
        return instance;
    }

    public boolean isYunbu() {
        return ZeusConfig.getInstance().getBoolean("yunbu");
    }
}
