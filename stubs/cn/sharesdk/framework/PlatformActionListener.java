/*
 * Stand-in for ShareSDK (cn.sharesdk), written from the app's calls: told how a share on a
 * Platform (or through OnekeyShare) ended.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
