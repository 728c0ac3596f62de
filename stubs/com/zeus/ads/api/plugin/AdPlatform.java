// Stand-in for the Zeus platform SDK's ad network list: the only network here is the placeholder.
package com.zeus.ads.api.plugin;

public enum AdPlatform {
    ZEUS_STAND_IN
}
