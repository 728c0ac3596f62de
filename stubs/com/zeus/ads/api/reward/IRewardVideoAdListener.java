// Stand-in for the Zeus platform SDK's rewarded video listener: the common ad callbacks plus video and reward events.
package com.zeus.ads.api.reward;

import com.zeus.ads.api.plugin.IAdListener;

public interface IRewardVideoAdListener extends IAdListener {

    void onVideoPlayStart();

    void onVideoPlayFinish();

    void onAdReward();

    void onAdRewardFailed();
}
