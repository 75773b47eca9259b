// Stand-in for the Baidu Location SDK's BDLocationListener (the real SDK is not in the build):
// receives the position fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener
{
    void onReceiveLocation(BDLocation location);
}
