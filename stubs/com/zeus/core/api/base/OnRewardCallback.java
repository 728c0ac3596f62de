// Stand-in for the Zeus platform SDK's reward callback: a marker handed to gotoMarket, never called here.
package com.zeus.core.api.base;

public interface OnRewardCallback {
}
