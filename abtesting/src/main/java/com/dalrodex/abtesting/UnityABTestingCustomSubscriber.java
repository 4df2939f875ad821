/*
 * Sends experiment data to a Unity game object as one string, either when data arrives while a
 * request is pending or at once on request if data is already cached. Both paths share the base
 * class's waiting flag and cache: a request with no cached data sets the flag, and the next
 * arrival clears it and sends.
 */
package com.dalrodex.abtesting;

import com.unity3d.player.UnityPlayer;

import java.util.Map;

/**
 * this is a custom ABTesting Subscriber that is specialized to work with the Unity Wrapper.
 * the data will be passed as a single separator-joined string to the UnityPlayer:
 * experiment name, experiment group, then each value's key and value.
 */
public class UnityABTestingCustomSubscriber extends BaseABTestingSubscriber {
    private static final String UNITY_PAYLOAD_SEPARATOR = "___:";
    private static final String UNITY_GAME_OBJECT_NAME = "DalrodexManager";

    private static final String UNITY_ON_EXPERIMENT_DATA_ARRIVED = "OnExperimentDataArrived";
    public UnityABTestingCustomSubscriber() {
    }

    public void onExperimentDataArrived(ExperimentCustomData data) {
        if (getIsCallbackWaiting()) {
            // Clearing the flag first means one pending request gets exactly one message.
            setIsCallbackWaiting(false);
            String unityExperimentParams = encodeUnityExperimentParam(data);

            UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, UNITY_ON_EXPERIMENT_DATA_ARRIVED, unityExperimentParams);
        }

        // Cached even after sending, so later notifyAsync calls are answered from the cache.
        cacheExperimentData(data);
    }

    public void notifyAsync() {
        if (hasCachedExperimentData()) {

            ExperimentCustomData data = getCachedExperimentData();

            String unityExperimentParams = encodeUnityExperimentParam(data);

            UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, UNITY_ON_EXPERIMENT_DATA_ARRIVED, unityExperimentParams);

        } else {
            // Nothing is sent yet; the next arrival delivers.
            setIsCallbackWaiting(true);
        }
    }

    /**
     * Example: name "exp", group "B", values {color=red} gives "exp___:B___:color___:red"; pair
     * order follows the map's iteration order.
     */
    private String encodeUnityExperimentParam(ExperimentCustomData data) {
        StringBuilder encodedString = new StringBuilder(data.getExperimentName());
        encodedString.append(UNITY_PAYLOAD_SEPARATOR);
        encodedString.append(data.getExperimentGroup());

        for (Map.Entry<String, String> entry : data.getExperimentValues().entrySet()) {
            encodedString.append(UNITY_PAYLOAD_SEPARATOR);
            encodedString.append(entry.getKey());
            encodedString.append(UNITY_PAYLOAD_SEPARATOR);
            encodedString.append(entry.getValue());
        }

        return encodedString.toString();
    }
}
