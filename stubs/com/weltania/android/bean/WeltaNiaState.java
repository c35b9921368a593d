// Stand-in for the WeltaNia SDK's result state. BRActivity sends the code's ordinal to the script,
// so success is 0 and cancel is 1.
package com.weltania.android.bean;

public class WeltaNiaState {

    public enum Code { success, cancel }

    private final Code code;

    public WeltaNiaState(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
