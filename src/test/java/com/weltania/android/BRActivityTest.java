/*
 * Each test resets two static singletons, calls BRActivity's static entry points, then reads back
 * the Log output that ShadowLog captured. The UnityPlayer shown here logs every script message
 * under its TAG as "object.method: message". WeltaNiaApi logs each call it gets under its own TAG,
 * with Gson JSON for pays and role updates. unity() and sdkLogs() split that output by tag, and
 * sdkJson() takes the payload of the latest call with one name. Where a test calls
 * ShadowLog.clear() after Init, only the output of the call under test is left.
 */
package com.weltania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unity3d.player.UnityPlayer;
import com.weltania.android.core.WeltaNiaApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Calls BRActivity as the game's script does and reads what reaches UnitySendMessage. */
@RunWith(RobolectricTestRunner.class)
public class BRActivityTest {

    @Before
    public void newProcess() throws Exception {
        // Each test starts as a freshly started game: no bridge and no SDK instance yet.
        clearStatic(BRActivity.class, "Instance");
        // getInstance builds a new WeltaNiaApi only while this field is null, so clearing it also
        // resets protocolAgreed and the uid; without this the next Init would skip OnProtocolEnd.
        clearStatic(WeltaNiaApi.class, "instance");
    }

    @Test
    public void appStartCreatesGameAppFromManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        // The logged name comes from getClass(), so it is GameApp's name only when
        // BRApplication.onCreate ran on the GameApp instance.
        assertTrue(sdkLogs().contains("BRApplication.onCreate " + GameApp.class.getName()));
    }

    @Test
    public void initAgreesProtocolThenInitsAndLogsIn() {
        BRActivity.Init("Game");
        assertProtocolInitLogin();
    }

    @Test
    public void secondInitKeepsFirstName() {
        BRActivity first = BRActivity.Init("Game");
        // Exit still addresses "Game", not "Other", which shows the second Init reused the first
        // bridge with its name.
        assertSame(first, BRActivity.Init("Other"));
        BRActivity.Exit();
        assertEquals("Game.OnExitFinished: success", last(unity()));
    }

    @Test
    public void showProtocolGoesOnWithInit() {
        BRActivity.Init("Game");
        // Drops Init's three messages, so the assertion below sees only what ShowProtocol caused.
        ShadowLog.clear();
        BRActivity.ShowProtocol();
        assertProtocolInitLogin();
    }

    @Test
    public void login() {
        BRActivity.Init("Game");
        ShadowLog.clear();
        BRActivity.Login();
        assertEquals(1, unity().size());
        assertLogin(unity().get(0));
    }

    @Test
    public void logoutOpensLoginAgain() {
        BRActivity.Init("Game");
        ShadowLog.clear();
        BRActivity.Logout();
        assertEquals("Game.OnLogoutFinished: success", unity().get(0));
        // Logout alone gives two messages: the logout answer, then a fresh login.
        assertLogin(unity().get(1));
    }

    @Test
    public void exit() {
        BRActivity.Init("Game");
        ShadowLog.clear();
        BRActivity.Exit();
        assertEquals(Arrays.asList("Game.OnExitFinished: success"), unity());
    }

    @Test
    public void updateRoleKeepsDefaultsOfMissingKeys() {
        BRActivity.Init("Game");
        // Only roleId is sent, so every other field read below must come from defaults.
        BRActivity.UpdateRole("{\"roleId\":\"7\"}");
        assertEquals("Game.OnUpRoleFinished: success", last(unity()));
        JsonObject role = sdkJson("onUpRole");
        assertEquals("7", role.get("roleId").getAsString());
        assertEquals("无", role.get("roleName").getAsString());
        assertEquals("0", role.get("serverId").getAsString());
    }

    @Test
    public void payAnswersUnpaidWithExtInfoAsOrderNum() {
        BRActivity.Init("Game");
        BRActivity.Pay("{\"productId\":\"p1\",\"orderNum\":\"o-9\",\"extInfo\":\"ext-1\"}");
        // The pay answers CANCEL, ordinal 1, and orderNum carries extInfo "ext-1" rather than the
        // sent orderNum "o-9".
        assertEquals("Game.OnPayFinished: {\"code\":1,\"orderNum\":\"ext-1\"}", last(unity()));
        JsonObject pay = sdkJson("onPay");
        assertEquals("1", pay.get("productCount").getAsString());
        assertEquals("无", pay.get("productDesc").getAsString());
        assertEquals("金币", pay.get("currencyName").getAsString());
    }

    @Test
    public void payWithoutExtInfoAnswersEmptyOrderNum() {
        BRActivity.Init("Game");
        BRActivity.Pay("{\"productId\":\"p1\"}");
        // With no extInfo the script gets an empty orderNum, not null or a missing key.
        assertEquals("Game.OnPayFinished: {\"code\":1,\"orderNum\":\"\"}", last(unity()));
    }

    @Test
    public void roleEventCodesMapToEvents() {
        BRActivity.Init("Game");
        // Codes 2 to 7 map to the Event constant at ordinal code - 1, for example 3 to create at
        // ordinal 2. Codes 0, 1, 8 and 9 fall back to unknown, and Gson logs the enum by name.
        String[] events = {"unknown", "unknown", "online", "create", "levelUp", "toParty", "offline", "other", "unknown", "unknown"};
        for (int code = 0; code < events.length; code++) {
            BRActivity.UpdateRole("{\"roleEvent\":" + code + "}");
            assertEquals("event " + code, events[code], sdkJson("onUpRole").get("roleEvent").getAsString());
        }
    }

    @Test
    public void genderCodesMapToGenders() {
        BRActivity.Init("Game");
        // Codes 1 and 2 match the Gender ordinals; 0 and 3 and above all give unknown.
        String[] genders = {"unknown", "male", "female", "unknown", "unknown", "unknown"};
        for (int code = 0; code < genders.length; code++) {
            BRActivity.UpdateRole("{\"gender\":" + code + "}");
            assertEquals("gender " + code, genders[code], sdkJson("onUpRole").get("gender").getAsString());
        }
    }

    @Test
    public void backButtonExits() {
        BRActivity.Init("Game");
        // Init runs first so the bridge already has its object name when setup() takes the
        // activity through create, start and resume.
        BRActivity activity = Robolectric.buildActivity(BRActivity.class).setup().get();
        ShadowLog.clear();
        activity.onBackPressed();
        assertEquals(Arrays.asList("Game.OnExitFinished: success"), unity());
        // The back press only reports the exit to the script; the activity itself keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void activityForwardsResultsToSdk() {
        BRActivity.Init("Game");
        BRActivity activity = Robolectric.buildActivity(BRActivity.class).setup().get();
        activity.onActivityResult(7, Activity.RESULT_OK, new Intent("pay.done"));
        activity.onRequestPermissionsResult(3, new String[] {"android.permission.CAMERA"}, new int[] {0});
        List<String> got = sdkLogs();
        // RESULT_OK is -1, and the Intent is logged through its toString, which shows the action.
        assertTrue(got.contains("onActivityResult 7 -1 Intent { act=pay.done }"));
        assertTrue(got.contains("onRequestPermissionsResult 3 [android.permission.CAMERA] [0]"));
    }

    /**
     * A fresh WeltaNiaApi has protocolAgreed false, so its first onInit answers onProtocolEnd,
     * sent as 0 (success's ordinal). Only a later onInit answers onInitFinished, and the login
     * must come third and last.
     */
    private static void assertProtocolInitLogin() {
        List<String> got = unity();
        assertEquals(Arrays.asList("Game.OnProtocolEnd: 0", "Game.OnInitFinished: success"), got.subList(0, 2));
        assertEquals(3, got.size());
        assertLogin(got.get(2));
    }

    private static void assertLogin(String line) {
        JsonObject login = JsonParser.parseString(message(line, "Game.OnLoginFinished")).getAsJsonObject();
        assertEquals(0, login.get("code").getAsInt());
        // WeltaNiaApi fills openId from its uid and token from a new random UUID, so both are
        // non-empty.
        assertFalse(login.get("openId").getAsString().isEmpty());
        assertFalse(login.get("token").getAsString().isEmpty());
    }

    private static String message(String line, String target) {
        // The line itself is the failure message, so a mismatch shows what actually arrived.
        assertTrue(line, line.startsWith(target + ": "));
        // Skips the target and the two characters of ": ", so "Game.OnExitFinished: success" gives
        // "success".
        return line.substring(target.length() + 2);
    }

    private static JsonObject sdkJson(String call) {
        List<String> calls = new ArrayList<>();
        for (String msg : sdkLogs()) {
            // Matching the name plus a space keeps a call such as "onPay" from matching a longer
            // name that starts the same way.
            if (msg.startsWith(call + " ")) {
                calls.add(msg.substring(call.length() + 1));
            }
        }
        // If no such call was logged, last() fails with an index of -1.
        return JsonParser.parseString(last(calls)).getAsJsonObject();
    }

    private static List<String> unity() {
        return logs(UnityPlayer.TAG);
    }

    private static List<String> sdkLogs() {
        return logs(WeltaNiaApi.TAG);
    }

    private static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        // ShadowLog keeps the items of one tag in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null receiver is used because both fields are static.
        field.set(null, null);
    }
}
