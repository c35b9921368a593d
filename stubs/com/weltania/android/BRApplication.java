// Stand-in for the WeltaNia SDK's application base, a sign-in and billing service that is not
// rebuilt here. Its start only logs that it ran.
package com.weltania.android;

import android.app.Application;
import android.util.Log;

public class BRApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("WeltaNia", "BRApplication.onCreate " + getClass().getName());
    }
}
