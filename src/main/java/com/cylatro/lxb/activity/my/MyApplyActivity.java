/*
 * Shows whether a payment option is open for the current staff member and lets the user open
 * MyWeixinActivity to set it up. onCreate binds the views, then getdata posts the company and
 * staff ids, decodes the reply, sets the status text and fills the shared intent field with
 * extras. The click on weixin_dredge later launches that same intent. When a child screen returns
 * result code 1, getdata runs again. Before navigating, netWork checks connectivity through the
 * static BaseActivity.NET_ERROR_JUMP flag.
 */
package com.cylatro.lxb.activity.my;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.my.PayCompanyStaffSetinfo;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyApplyActivity extends BaseActivity {
    @InjectView(R.id.top_function_right)
    TextView top_right;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.my_weixin_text_notdredge)
    TextView ttext_notdredge;
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    @InjectView(R.id.my_weixin_dredge)
    View weixin_dredge;
    RequestQueue queue;

    /**
     * Filled by each getdata reply and launched by the weixin_dredge click. Extras from an earlier
     * reply stay unless a later reply overwrites the same key.
     */
    final Intent intent = new Intent();//跳转意图
    /**
     * Set only when pay_type matches one of the two accepted values; otherwise it keeps its
     * earlier value.
     */
    PayCompanyStaffSetinfo staffSetinfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_my_weixin);
        ButterKnife.inject(this);
        queue = VolleyQuery.getQueue(this);
        // The request is only queued here. Volley hands the reply back later on the main thread,
        // so intiview has attached the listeners by then.
        getdata();
    intiview();
    }
    private  void intiview(){
        top_title.setText(getResources().getText(R.string.MyApplyActivity));
        weixin_dredge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on only when netWork finds a connected Wi-Fi or mobile network; otherwise
                // netWork shows a toast and nothing opens.
                if(netWork()) {
                    intent.setClass(MyApplyActivity.this, MyWeixinActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void getdata(){
        final String url= ConfigStr.api_base+"myself/isOpenPay";
        StringUTF8Request request=new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try{
                    // the response body is Base64-encoded JSON; text that is not Base64 lands in the
                    // catch below
                    byte[]   array =Base64.decode(s, Base64.DEFAULT);
                    String response =new String(array);
                    Log.d("response_apply",response);
                    JSONObject object= new JSONObject(response);
                    // The RS100029 value is itself a JSON string. It is parsed a second time for
                    // its fields and is also handed whole to Gson below.
                    String string=object.getString("RS100029");
                    JSONObject ob =new JSONObject(string);
                    String pay_type=ob.optString("pay_type");
                    if ((pay_type != null && pay_type.equals("#01")) || (pay_type.equals("#01#02")) ){

                        ttext_notdredge.setText(getResources().getText(R.string.text_my_weixin15));
                        Gson gson =new Gson();
                        staffSetinfo=gson.fromJson(string, PayCompanyStaffSetinfo.class);
                        intent.putExtra("staffSetinfo", staffSetinfo);
                        intent.putExtra("canbefix", "true");
                        intent.putExtra("title", getResources().getText(R.string.MyApplyActivity));

                    }else if((pay_type != null && pay_type.equals("#02"))){
                        }
                    // This check is independent of pay_type, and optString gives an empty string
                    // for a missing key. If both branches match, this one runs last, so its text
                    // and canbefix "false" win.
                    if (ob.optString("error_code").equals("90001")) {

                        ttext_notdredge.setText(getResources().getText(R.string.text_my_weixin16));

                        intent.putExtra("canbefix", "false");
                        intent.putExtra("title", getResources().getText(R.string.MyApplyActivity));

                    }
                }catch (Exception e){
                    // Any decode or parse failure, such as a missing RS100029 key, disables
                    // weixin_dredge. Nothing here enables it again, so the next screen can no
                    // longer be opened from this activity.
                    Toast.makeText(MyApplyActivity.this, getResources().getText(R.string.toast10), Toast.LENGTH_SHORT).show();
                    weixin_dredge.setEnabled(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A transport or HTTP error has the same effect as a bad reply.
                Toast.makeText(MyApplyActivity.this, getResources().getText(R.string.toast10), Toast.LENGTH_SHORT).show();
                weixin_dredge.setEnabled(false);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header=new HashMap<String, String>();
                header.put("AUTHCODE", "LXB41229");
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> map=new HashMap<String, String>();
                map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                map.put("staffid",String.valueOf(BaseApplication.staff_id));

                Log.d("map_weix_set",map.toString());
                return map;
            }
        };
        queue.add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is compared, so any child screen returning 1 triggers a fresh
        // getdata that rewrites the text and the extras.
        if (resultCode == 1) {
            getdata();
        }
    }
    /**
     * Returns true when a connection is usable. netWorkStatus must refresh the shared static flag
     * before it is read here.
     */
    public  boolean netWork(){
        boolean flag=false;
        netWorkStatus();
        if (BaseActivity.NET_ERROR_JUMP){
            Toast.makeText(this, getResources().getText(R.string.toast6), Toast.LENGTH_SHORT).show();
        }else{
            flag=true;
        }
        return flag;
    }
    @Override
    public void netWorkStatus(){
        // NET_ERROR_JUMP ends false only for an active network that is connected and of Wi-Fi or
        // mobile type. No active network, a disconnected one, or any other type sets it true.
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo  infor=manager.getActiveNetworkInfo();
        if (infor != null) {
            if (infor.isConnected()){
                if (infor.getType() == ConnectivityManager.TYPE_WIFI) {
                    BaseActivity.NET_ERROR_JUMP = false;
                } else if (infor.getType() == ConnectivityManager.TYPE_MOBILE) {
                    BaseActivity.NET_ERROR_JUMP = false;
                } else {
                    BaseActivity.NET_ERROR_JUMP = true;
                }
            }else{
                BaseActivity.NET_ERROR_JUMP = true;
            }
        } else {
            BaseActivity.NET_ERROR_JUMP = true;
        }
    }
}
