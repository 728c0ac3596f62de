// Stand-in for the Zeus platform SDK's native ad listener: the common ad callbacks.
package com.zeus.ads.api.nativead;

import com.zeus.ads.api.plugin.IAdListener;

public interface INativeAdListener extends IAdListener {
}
