// Stand-in for the WeltaNia SDK's application base, a sign-in and billing service that is not
// rebuilt here. Its start only logs that it ran.
package com.weltania.android;

import android.app.Application;
import android.util.Log;

import com.weltania.android.core.WeltaNiaApi;

public class BRApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(WeltaNiaApi.TAG, "BRApplication.onCreate " + getClass().getName());
    }
}
