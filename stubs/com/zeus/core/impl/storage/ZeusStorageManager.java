// Stand-in for the Zeus platform SDK's storage: reads each stored value from the system property zeus.<key>.
package com.zeus.core.impl.storage;

import com.zeus.config.api.ZeusConfig;

public class ZeusStorageManager {

    private static ZeusStorageManager instance;

    public static ZeusStorageManager getInstance() {
        if (instance == null) {
            instance = new ZeusStorageManager();
        }
        return instance;
    }

    /** The value of zeus.<key>, or "" when unset. */
    public String getString(String key) {
        return ZeusConfig.getInstance().getString(key);
    }
}
