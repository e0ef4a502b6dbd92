// Stand-in for the Unity engine's UnityPlayer, which cannot run here: it prints each message that
// the Java layer sends to the game and keeps it in a list for tests.
package com.unity3d.player;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

    public static Activity currentActivity;

    public static final List<String> messages = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        String line = gameObject + "." + methodName + ": " + message;
        System.out.println("[Unity] " + line);
        messages.add(line);
    }
}
