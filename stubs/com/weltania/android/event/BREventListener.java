// Stand-in for the WeltaNia SDK's listener: the callbacks that BRActivity overrides.
package com.weltania.android.event;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;

public interface BREventListener {

    void onProtocolEnd(WeltaNiaState t);

    void onInitFinished(WeltaNiaState t);

    void onLoginFinished(WeltaNiaState t, WeltaNiaUser user);

    void onPayFinished(WeltaNiaState t, WeltaNiaPay pay);

    void onUpRoleFinished(WeltaNiaState t, WeltaNiaRole role);

    void onLogoutFinished(WeltaNiaState t);

    void onExitFinished(WeltaNiaState t);
}
