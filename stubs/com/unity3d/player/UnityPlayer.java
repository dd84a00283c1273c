package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player, not the engine: a message for the game is logged.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String objName, String funName, String message) {
        Log.i("Unity", "UnitySendMessage " + objName + "." + funName + " " + message);
    }
}
