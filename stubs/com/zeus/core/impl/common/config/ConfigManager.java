// Stand-in for the Zeus platform SDK's config manager: gives the channel name.
package com.zeus.core.impl.common.config;

import com.zeus.core.api.ZeusPlatform;

public class ConfigManager {

    /** The same as ZeusPlatform.getChannelName(): property zeus.channel, or null when unset. */
    public static String getChannel() {
        return ZeusPlatform.getInstance().getChannelName();
    }
}
