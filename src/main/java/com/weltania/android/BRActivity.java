/*
 * Forwards calls from the Unity script to the WeltaNiaApi singleton and sends every SDK callback
 * back to Unity as a string message. Init must run first: it stores the receiving GameObject name,
 * registers one BREventListener and starts initialisation. The listener chains steps itself: a
 * successful protocol end runs init again, a successful init starts login, and a successful logout
 * logs in again. Pay and UpdateRole take JSON built by the script, parse it with Gson into the
 * nested RoleInfo or PayInfo holders, and copy the fields onto SDK bean objects.
 */
package com.weltania.android;

import android.app.Activity;
import android.content.Intent;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BREventListener;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

/**
 * Bridge between Unity and WeltaNiaApi. Script calls the static methods, and every SDK result goes
 * back through UnitySendMessage to the GameObject named in Init.
 */
public class BRActivity extends Activity  {

    /**
     * Static singleton shared by every static entry point; Init sets it once and nothing here
     * resets it.
     */
    private static BRActivity Instance;//实例
    private String ReceiveName;//接收unity消息的GameObject名称
    private static String TAG = "BR_SDK";

    /**
     * 初始化
     * @param receiveUnityMessageName 接收unity消息的GameObject名称
     * @return 单例实例
     */
    public static BRActivity Init(String receiveUnityMessageName) {

        // Only the first call configures anything; a later Init with a different GameObject name
        // returns the existing instance and keeps the first name.
        if(Instance == null) {
            Instance=new BRActivity();
            Instance.ReceiveName=receiveUnityMessageName;
            // Registers the listener before onInit, so a result reported during initialisation
            // already has a listener.
            Instance.onConfigWeltania();

            WeltaNiaApi.getInstance().onInit();
        }
        return Instance;
    }


    /**
     * 配置sdk
     */
    private void onConfigWeltania() {
        //sdk监听器
        BREventListener listener = new BREventListener() {
            @Override
            public void onProtocolEnd(WeltaNiaState t) {
                // The code goes to Unity as an ordinal number, so reordering WeltaNiaState.Code
                // changes what the script receives.
                int code=t.getCode().ordinal();
                // Sent as the decimal text of the ordinal, e.g. the first constant of Code arrives
                // as "0".
                UnityPlayer.UnitySendMessage(ReceiveName, "OnProtocolEnd",code+"");
                // Only success runs onInit again; any other code just notifies Unity.
                if (t.getCode() == WeltaNiaState.Code.success) {
                    //同意协议后继续初始化
                    WeltaNiaApi.getInstance().onInit();
                }
            }
            @Override
            public void onInitFinished(WeltaNiaState t) {
                // Unlike OnProtocolEnd, this message and the role, logout and exit messages carry
                // the code's toString() text rather than its ordinal, so the script has to handle
                // both forms.
                UnityPlayer.UnitySendMessage(ReceiveName, "OnInitFinished", t.getCode().toString());
                // Login starts by itself after a successful init, so the script need not call
                // Login on this path.
                if (t.getCode() == WeltaNiaState.Code.success) {
                    WeltaNiaApi.getInstance().onLogin();
                }
            }

            @Override
            public void onLoginFinished(WeltaNiaState t, WeltaNiaUser user) {
                //登录返回
                LoginResult loginResult = new LoginResult();
                // The message is the JSON of LoginResult with the keys code, openId and token,
                // where code is the ordinal.
                loginResult.code=t.getCode().ordinal();
                // user is read whatever the code is, so this handler needs the SDK to pass a
                // non-null user even when login fails.
                loginResult.openId=user.getUid();
                loginResult.token = user.getToken();
                Gson gson=new Gson();
                String json=gson.toJson(loginResult);
                UnityPlayer.UnitySendMessage(ReceiveName, "OnLoginFinished", json);
                if (t.getCode() == WeltaNiaState.Code.success) {
                }
            }

            @Override
            public void onPayFinished(WeltaNiaState t, WeltaNiaPay pay) {
                PayResult payResult = new PayResult();
                payResult.code=t.getCode().ordinal();
                // orderNum is filled from the pay object's extInfo, the field that CreatePay sets
                // from PayInfo.extInfo, not from PayInfo.orderNum.
                payResult.orderNum=pay.getExtInfo();
                Gson gson = new Gson();
                String json=gson.toJson(payResult);
                UnityPlayer.UnitySendMessage(ReceiveName, "OnPayFinished",json);
                if (t.getCode() == WeltaNiaState.Code.success) {
                } else if (t.getCode() == WeltaNiaState.Code.cancel) {
                }
            }

            @Override
            public void onUpRoleFinished(WeltaNiaState t, WeltaNiaRole role) {
                UnityPlayer.UnitySendMessage(ReceiveName, "OnUpRoleFinished", t.getCode().toString());
                if (t.getCode() == WeltaNiaState.Code.success) {
                }
            }

            @Override
            public void onLogoutFinished(WeltaNiaState t) {
                UnityPlayer.UnitySendMessage(ReceiveName, "OnLogoutFinished", t.getCode().toString());
                // A successful logout starts a new login at once, so the script gets
                // OnLogoutFinished followed later by OnLoginFinished.
                if (t.getCode() == WeltaNiaState.Code.success) {
                    //注销成功后重新登录
                    WeltaNiaApi.getInstance().onLogin();
                }

            }




            @Override
            public void onExitFinished(WeltaNiaState t) {
                // The exit result only notifies Unity; nothing here finishes the activity.
                UnityPlayer.UnitySendMessage(ReceiveName, "OnExitFinished", t.getCode().toString());

                if (t.getCode() == WeltaNiaState.Code.success) {
                } else if (t.getCode() == WeltaNiaState.Code.cancel) {
                }
            }
        };
        //设置监听器
        WeltaNiaApi.getInstance().setEventListener(listener);
    }

    /**
     * 显示协议弹框
     */
    public static void ShowProtocol() {
        WeltaNiaApi.getInstance().showProtocol();
    }

    /*登录*/
    public static void Login(){
        WeltaNiaApi.getInstance().onLogin();
    }

    /*注销*/
    public static void Logout(){
        WeltaNiaApi.getInstance().onLogout();
    }

    public static void Exit(){
        WeltaNiaApi.getInstance().onExit();
    }

    /*
    * 创角信息，脚本中构建
    * */
    private static class RoleInfo
    {
        /**
         * Gson builds RoleInfo through its implicit no-argument constructor and then sets only the
         * keys present, so these defaults stay for any key missing from the script's JSON.
         */
        public String roleId = "0";
        public String roleName="无";
        public String roleLevel="0";
        public String vipLevel="0";
        public String serverId="0";
        public String serverName="无";
        public String balance="0";
        public String rolePower="0";
        public String partyId="0";
        public String partyName="无";
        /**
         * Passed through ChangeRoleGender; any value other than 1 or 2 becomes unknown.
         */
        public int gender;                  //角色性别 1为男 2为女，默认为0：未知
        public String reincarnation="0";        //转生：1、2、3转为1转、2转、3转；
        public String profession="无";
        public String createTime;           //角色创建时间
        /**
         * Script codes 1 to 7 are translated by ChangeRoleEvent; a missing key leaves 0, which
         * maps to unknown.
         */
        public int roleEvent;                 //事件情况
    }
    /*
    * 充值信息，脚本中构成
    * */
    private static class PayInfo extends RoleInfo
    {
        public String exchangeRate;      //货币兑换率，游戏币兑换人民币比率
        public String orderNum;
        public String productId;       //道具ID
        public String productName;     //道具名称
        public String productCount;    //购买数量，默认数量为1
        public String productDesc;     //商品描述
        public int productPrice;            //商品价格（分）
        public String currencyName;         //游戏币货币名称,金币、钻石等，默认为金币
        public String extInfo;    //支付回调字段
        /**
         * Gson uses this private constructor as well, so these four defaults stay when the JSON
         * leaves them out; exchangeRate, orderNum, productId and productName stay null, and
         * productPrice stays 0.
         */
        private PayInfo(){
            extInfo="";
            productCount="1";
            productDesc="无";
            currencyName="金币";
        }
    }

    //事件类型
    private static WeltaNiaRole.Event ChangeRoleEvent(int eventType){
        // 1 maps to unknown explicitly, and any value outside 1 to 7, including the default 0,
        // falls through to unknown; for example, 4 gives levelUp.
        WeltaNiaRole.Event event=WeltaNiaRole.Event.unknown;
        if(1==eventType)
        {
            event=WeltaNiaRole.Event.unknown;
        }
        else if(2==eventType)
        {
            event=WeltaNiaRole.Event.online;
        }
        else if(3==eventType)
        {
            event=WeltaNiaRole.Event.create;
        }
        else if(4==eventType)
        {
            event=WeltaNiaRole.Event.levelUp;
        }
        else if(5==eventType)
        {
            event=WeltaNiaRole.Event.toParty;
        }
        else if(6==eventType)
        {
            event=WeltaNiaRole.Event.offline;
        }
        else if(7==eventType)
        {
            event=WeltaNiaRole.Event.other;
        }
        return  event;
    }
    //性别
    private static WeltaNiaRole.Gender ChangeRoleGender(int gender){
        // Example: 2 gives female, while 3 or -1 gives unknown, just as 0 does.
        WeltaNiaRole.Gender g= WeltaNiaRole.Gender.unknown;
        if(0==gender){
            g= WeltaNiaRole.Gender.unknown;
        }
        else if(1==gender){
            g= WeltaNiaRole.Gender.male;
        }
        else if(2==gender){
            g= WeltaNiaRole.Gender.female;
        }
        return  g;
    }
    //构造接口创角参数对象
   private static WeltaNiaRole CreateRole(RoleInfo roleInfo){
        // Copies each RoleInfo field onto a new WeltaNiaRole and converts only roleEvent and
        // gender from int codes to enums.
        WeltaNiaRole role=new WeltaNiaRole();
        role.setRoleId(roleInfo.roleId);
        role.setRoleName(roleInfo.roleName);
        role.setRoleLevel(roleInfo.roleLevel);
        role.setServerId(roleInfo.serverId);
        role.setServerName(roleInfo.serverName);
        role.setBalance(roleInfo.balance);
        role.setCreateTime(roleInfo.createTime);
        role.setPartyId(roleInfo.partyId);
        role.setPartyName(roleInfo.partyName);
        role.setVipLevel(roleInfo.vipLevel);
        role.setRolePower(roleInfo.rolePower);
        role.setRoleEvent(ChangeRoleEvent(roleInfo.roleEvent));//事件类型
        role.setReincarnation(roleInfo.reincarnation);//转生
        role.setProfession(roleInfo.profession);
        role.setGender(ChangeRoleGender(roleInfo.gender));
        return role;
    }
    //创建支付对象
    private static WeltaNiaPay CreatePay(PayInfo payInfo){
        // Of the inherited role fields, only roleId, roleName, serverId and serverName are copied
        // onto the pay object.
        WeltaNiaPay pay=new WeltaNiaPay();
        pay.setExtInfo(payInfo.extInfo);
        pay.setProductId(payInfo.productId);
        pay.setProductName(payInfo.productName);
        pay.setProductDesc(payInfo.productDesc);
        pay.setProductCount(payInfo.productCount);
        pay.setProductPrice(payInfo.productPrice);
        pay.setCurrencyName(payInfo.currencyName);
        pay.setExchangeRate(payInfo.exchangeRate);
        //创角信息
        pay.setRoleId(payInfo.roleId);
        pay.setRoleName(payInfo.roleName);
        pay.setServerId(payInfo.serverId);
        pay.setServerName(payInfo.serverName);
        return  pay;
    }

   //支付
   public static void Pay(String json){
       Gson gson=new Gson();
       // Malformed JSON makes Gson throw JsonSyntaxException here, and an empty or "null" string
       // gives a null PayInfo that CreatePay then dereferences.
       PayInfo  payInfo=gson.fromJson(json,PayInfo.class);
       WeltaNiaPay pay=CreatePay(payInfo);
       WeltaNiaApi.getInstance().onPay(pay);
   }
    //创角接口：上报角色信息
    public static void UpdateRole(String json) {
        Gson gson=new Gson();
        // Keys missing from the JSON keep RoleInfo's field defaults before the role is reported.
        RoleInfo roleInfo=gson.fromJson(json,RoleInfo.class);
        upRole(roleInfo);
    }
    private static void upRole(RoleInfo roleInfo)  {
        WeltaNiaRole role=CreateRole(roleInfo);
        WeltaNiaApi.getInstance().onUpRole(role);
    }

    /**
     * Activity回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to the SDK after the framework's own handling.
        WeltaNiaApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WeltaNiaApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * super.onBackPressed is not called, so the back key never finishes the activity directly; it
     * starts the SDK exit flow, whose result arrives in onExitFinished.
     */
    @Override
    public void onBackPressed() {
        WeltaNiaApi.getInstance().onExit();
    }

    /**
     * 登陆结果
     */
    private class LoginResult{
        /**
         * Holds the state ordinal, the same form as OnProtocolEnd and OnPayFinished and not the
         * toString() form.
         */
        public int code;
        //登录的用户ID
        public String openId;
        //登录的Token
        public String token;

    }
    //充值返回
    private class PayResult{
        /**
         * Serialized to JSON with the keys code and orderNum for OnPayFinished.
         */
        public int code;
        public String orderNum;
    }
}
