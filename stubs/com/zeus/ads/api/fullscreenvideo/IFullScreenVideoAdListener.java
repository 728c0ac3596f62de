// Stand-in for the Zeus platform SDK's full-screen video listener: the common ad callbacks plus video start and finish.
package com.zeus.ads.api.fullscreenvideo;

import com.zeus.ads.api.plugin.IAdListener;

public interface IFullScreenVideoAdListener extends IAdListener {

    void onVideoPlayStart();

    void onVideoPlayFinish();
}
