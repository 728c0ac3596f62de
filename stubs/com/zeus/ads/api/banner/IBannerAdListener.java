// Stand-in for the Zeus platform SDK's banner listener: the common ad callbacks.
package com.zeus.ads.api.banner;

import com.zeus.ads.api.plugin.IAdListener;

public interface IBannerAdListener extends IAdListener {
}
