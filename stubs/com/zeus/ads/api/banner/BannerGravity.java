// Stand-in for the Zeus platform SDK's banner position: the banner sits at the bottom.
package com.zeus.ads.api.banner;

public enum BannerGravity {
    BOTTOM
}
