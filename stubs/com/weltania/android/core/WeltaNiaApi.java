// Stand-in for the WeltaNia login and payment SDK, a sign-in and billing service that is not
// rebuilt here. It logs each call and answers at once through the listener, on the caller's
// thread. As a billing stand-in it never takes a payment: every pay comes back cancelled.
package com.weltania.android.core;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.event.BREventListener;

import java.util.Arrays;
import java.util.UUID;

public class WeltaNiaApi {

    public static final String TAG = "WeltaNia";
    private static final WeltaNiaState SUCCESS = new WeltaNiaState(WeltaNiaState.Code.success);
    private static final WeltaNiaState CANCEL = new WeltaNiaState(WeltaNiaState.Code.cancel);

    private static WeltaNiaApi instance;

    private final String uid = UUID.randomUUID().toString();
    private BREventListener listener;
    private boolean protocolAgreed;

    public static synchronized WeltaNiaApi getInstance() {
        if (instance == null) {
            instance = new WeltaNiaApi();
        }
        return instance;
    }

    public void setEventListener(BREventListener listener) {
        Log.i(TAG, "setEventListener");
        this.listener = listener;
    }

    public void onInit() {
        Log.i(TAG, "onInit");
        if (listener == null) {
            return;
        }
        if (!protocolAgreed) {
            // The user is taken to agree to the protocol shown at the first init.
            protocolAgreed = true;
            listener.onProtocolEnd(SUCCESS);
        } else {
            listener.onInitFinished(SUCCESS);
        }
    }

    public void showProtocol() {
        Log.i(TAG, "showProtocol");
        protocolAgreed = true;
        if (listener != null) {
            listener.onProtocolEnd(SUCCESS);
        }
    }

    public void onLogin() {
        Log.i(TAG, "onLogin");
        if (listener != null) {
            listener.onLoginFinished(SUCCESS, new WeltaNiaUser(uid, UUID.randomUUID().toString()));
        }
    }

    public void onLogout() {
        Log.i(TAG, "onLogout");
        if (listener != null) {
            listener.onLogoutFinished(SUCCESS);
        }
    }

    public void onExit() {
        Log.i(TAG, "onExit");
        if (listener != null) {
            listener.onExitFinished(SUCCESS);
        }
    }

    public void onPay(WeltaNiaPay pay) {
        Log.i(TAG, "onPay " + new Gson().toJson(pay));
        if (listener != null) {
            listener.onPayFinished(CANCEL, pay);
        }
    }

    public void onUpRole(WeltaNiaRole role) {
        Log.i(TAG, "onUpRole " + new Gson().toJson(role));
        if (listener != null) {
            listener.onUpRoleFinished(SUCCESS, role);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }
}
