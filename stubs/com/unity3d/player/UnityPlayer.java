// Stand-in for the Unity engine's UnityPlayer, which is not rebuilt here. It has only the member
// BRActivity calls and logs each message the game's script would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static final String TAG = "Unity";

    /**
     * Logs instead of calling the script's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
