// Stand-in for the Baidu Location SDK's BDNotifyListener (the real SDK is not in the build): the
// "near a place" callback the app subclasses.
package com.baidu.location;

public class BDNotifyListener
{
    public void onNotify(BDLocation location, float distance)
    {
    }
}
