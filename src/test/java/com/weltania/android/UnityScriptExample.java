/*
 * Plays one session as the game's script would: init, a role update, a pay, logout, exit and a
 * back press on a started activity. It then prints the SDK and Unity log lines in the order they
 * were written, for a reader to follow rather than for JUnit to check.
 */
package com.weltania.android;

import com.unity3d.player.UnityPlayer;
import com.weltania.android.core.WeltaNiaApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game's script against the plug-in under Robolectric and prints, in order,
 * what the SDK stand-in got and what the script would receive. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptExample {

    @Test
    public void playScript() {
        BRActivity.Init("SDKReceiver");
        BRActivity.UpdateRole("{\"roleId\":\"1001\",\"roleName\":\"Ayla\",\"roleLevel\":\"12\","
                + "\"serverId\":\"3\",\"serverName\":\"Dawn\",\"roleEvent\":3,\"gender\":2}");
        BRActivity.Pay("{\"roleId\":\"1001\",\"roleName\":\"Ayla\",\"productId\":\"gem_60\","
                + "\"productName\":\"60 gems\",\"productPrice\":600,\"extInfo\":\"order-1001-1\"}");
        BRActivity.Logout();
        BRActivity.Exit();
        // Init has already run, so the activity's back press reaches the same bridge and reports a
        // second exit.
        Robolectric.buildActivity(BRActivity.class).setup().get().onBackPressed();

        // Filtering the full log by both tags keeps each SDK call next to the answer the script
        // received for it.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(UnityPlayer.TAG) || item.tag.equals(WeltaNiaApi.TAG)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
