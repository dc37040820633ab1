/*
 * Shared base screen for the app's activities: on creation it takes the Volley request queue,
 * records in a static flag whether a usable network is present, and restores the logged-in user
 * and the last saved location into static fields of BaseApplication. Subclasses call its helpers
 * to build a share menu, test login through staff_id, show a wait dialog, hand a number to the
 * dialer or messaging app, and register broadcast receivers.
 */
package com.cylatro.lxb.activity.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.cylatro.lxb.R;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.db.login.UserDAO;
import com.cylatro.lxb.po.mshop.Share;
import com.cylatro.lxb.util.web.VolleyQuery;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity {
    /**
     * Nothing in this class assigns it; intiDialog returns its dialog instead of storing it here.
     */
    protected ProgressDialog suDialog;
    /**
     * Static, so the last result of netWorkStatus is visible to every activity; true means no
     * connected Wi-Fi or mobile network was found.
     */
    public static Boolean NET_ERROR_JUMP = false;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         queue= VolleyQuery.getQueue(this);
         // Subclasses rely on this order: by the time super.onCreate returns, the network flag and
         // the restored user and location fields are already set.
         netWorkStatus();
        saveData();
    }


    /**
     * DES:分享内容数据
     */
    protected List<Share> getShareList(){
        // Names and icons are paired by index from two resource arrays, so both must list entries
        // in the same order; the list length follows the names array.
        List<Share> slist=new ArrayList<>();
        String[] names=getResources().getStringArray(R.array.mshop_share);
        TypedArray icons=getResources().obtainTypedArray(R.array.mshop_share_logo);
        for(int i=0;i<names.length;i++){
            Share share=new Share(icons.getResourceId(i, 0),names[i]);
            slist.add(share);
        }
        // The TypedArray is recycled only after every icon id has been copied into a Share object.
        icons.recycle();
        return slist;
    }

    protected boolean isLogin(){
        // A nonzero staff_id is the login test; LeagueDetailActivity checks the same field
        // directly.
        if(BaseApplication.staff_id != 0) {
            return true;
        }else{
            return false;
        }
    }




    /**
     *
     * DES:网络状态及接口
     *
     */

    public void netWorkStatus(){
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which lands in the last
        // else and sets the flag.
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if(mNetworkInfo != null) {
            if (mNetworkInfo.isConnected()) {
                if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                    NET_ERROR_JUMP = false;
                } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                    NET_ERROR_JUMP =false;
                } else {

                    // A network that is connected but is neither Wi-Fi nor mobile, for example
                    // ethernet, still counts as an error.
                    NET_ERROR_JUMP=true;
                }
            } else {


                NET_ERROR_JUMP= true;
            }

        }else{

            NET_ERROR_JUMP=true;
        }
    }

    /**
     * dialog
     * 访问网络时出现dialog
     */
    protected ProgressDialog intiDialog(Context context){
        // Each call makes a new dialog, and this local shadows the suDialog field, so the caller
        // must keep the returned dialog to dismiss it.
        ProgressDialog suDialog=new ProgressDialog(context);
        suDialog.setMessage(getString(R.string.main_wait));
        suDialog.setCanceledOnTouchOutside(false);
        return suDialog;
    }

    /**
     *
     * @param phonenum des:电话拨打方法
     */
    protected void phoneCall(String phonenum){
        Intent intentCall=new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        intentCall.setAction(Intent.ACTION_DIAL);
        String tel="tel:"+phonenum;
        intentCall.setData(Uri.parse(tel));
        startActivity(intentCall);
    }

    protected void sendSms(String phonenum){
        Intent intentSms=new Intent();
        // SENDTO with an sms: URI opens a messaging app addressed to the number.
        intentSms.setAction(Intent.ACTION_SENDTO);
        String tel="sms:"+phonenum;
        intentSms.setData(Uri.parse(tel));
        startActivity(intentSms);
    }

    /** Registers a receiver of the app's own broadcasts; from SDK 33 on, not exported. */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    protected void saveData(){
        UserDAO userdao= new UserDAO(this);
        userdao.autoLogin();
        SharedPreferences preferences=getSharedPreferences("local", MODE_PRIVATE);
        BaseApplication.localAddress = preferences.getString("localAddress", "");
        // Coordinates are stored as strings and default to "0", so a device that never saved a
        // location sees 0.0; a stored value that is not a number makes parseDouble throw during
        // onCreate.
        BaseApplication.latitude=Double.parseDouble(preferences.getString("latitude", "0"));
        BaseApplication.lontitude=Double.parseDouble(preferences.getString("lontitude","0"));

        BaseApplication.city=preferences.getString("city","");
        BaseApplication.province=preferences.getString("province","");
        BaseApplication.country=preferences.getString("country","");
    }
}
