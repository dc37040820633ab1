/*
 * Hosts a four-tab main screen where each bottom tab swaps in one fragment, and also starts
 * location tracking, fetches an invite code and checks for an app update. onCreate injects the
 * views, loads the tab icons and starts the location client. It requests the invite code when a
 * staff id is set, selects the starting tab from the page_num extra and wires the tab clicks to
 * slider_animate. A launch on tab 0 also runs a silent update check. Location results and the
 * invite code are stored in static BaseApplication fields, and a differing server version opens a
 * popup whose confirm button hands the download URL to downLoad.
 */
package com.cylatro.lxb.activity.main;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.activity.mshop.WebActitvity;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.db.login.UserDAO;
import com.cylatro.lxb.fragment.apply.ApplyFragment;
import com.cylatro.lxb.fragment.league.LeagueFragment;
import com.cylatro.lxb.fragment.mshop.MshopFragment;
import com.cylatro.lxb.fragment.my.MyFragment;
import com.cylatro.lxb.po.login.User;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.popup.NewVersionPopUp;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * The ten injected views are filled by MainActivity$$ViewInjector during ButterKnife.inject,
     * so they stay null until onCreate has called setContentView and inject.
     */
    @InjectView(R.id.nav_slider)
    View nav_slider;
    @InjectView(R.id.nav_mshop)
    LinearLayout nav_mshop;
    @InjectView(R.id.nav_apply)
    LinearLayout nav_apply;
    @InjectView(R.id.nav_join)
    LinearLayout nav_join;
    @InjectView(R.id.nav_mine)
    LinearLayout nav_mine;
    @InjectView(R.id.nav_container)
    LinearLayout nav_container;
    @InjectView(R.id.nav_mshop_logo)
    ImageView mshop_logo;
    @InjectView(R.id.nav_apply_logo)
    ImageView apply_logo;
    @InjectView(R.id.nav_join_logo)
    ImageView join_logo;
    @InjectView(R.id.nav_mine_logo)
    ImageView mine_logo;
    RequestQueue queue;
    UserDAO userDao;
    String pwd;

    /**
     * Tab icons indexed [tab][state]: tabs 0 to 3 in bottom-bar order, state 0 for the selected
     * pink icon and 1 for the unselected gray one; intidrawable fills it and slider_animate reads
     * it.
     */
    Drawable[][] drawables=new Drawable[4][2];
    /**
     * 数據傳遞
     */
    int page_num=0;

    /**
     * 定位
     */
    public LocationClient mLocationClient = null;
    /**
     * Receives location results once getLocal registers it with mLocationClient.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /*
    维护fragment加载情况
     */
    public Map<Integer,Fragment> fragments=new HashMap<Integer,Fragment>();
    List<User> lsue=new ArrayList<User>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // Starts the NBSAppAgent monitoring agent with location reporting enabled; each tab click
        // below also reports the tap to it through NBSEventTrace.
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(this);
        // Tab to show first; with no extra it is 0, which also triggers the automatic update check
        // at the end of onCreate.
        page_num=intent.getIntExtra("page_num", 0);
        setContentView(R.layout.main_activity);
        // Must follow setContentView, because the injector looks the annotated views up in the
        // inflated layout and fails if any id is missing.
        ButterKnife.inject(this);
        this.setSwipeBackEnable(false);
        // getNewVersion and invitecode both add their requests to this shared queue, so it must be
        // set before either runs.
        queue= VolleyQuery.getQueue(this);
        /*
        	加载图片
         */
        intidrawable();
        /*
        定位
        */
        getLocal();
        // The invite code is requested only when BaseApplication.staff_id is non-zero; that id is
        // also sent as the staffid parameter.
        if(BaseApplication.staff_id!=0){
            //取邀请码
            invitecode();
        }
        // Runs after intidrawable, because slider_animate sets the tab icons from drawables.
        intiView(page_num);
        // Each tab maps to a fixed position: nav_mshop 0, nav_apply 1, nav_join 2, nav_mine 3,
        // matching the child order of nav_container and the keys of fragments.
        nav_mshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                slider_animate(0);
            }
        });
        nav_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                slider_animate(1);
            }
        });
        nav_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                slider_animate(2);
            }
        });
        nav_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                slider_animate(3);
            }
        });
        // Only a launch that starts on tab 0 checks for updates, and the "auto" argument keeps the
        // already-latest toast hidden.
        if(page_num==0){
            getNewVersion("auto");
        }
    }

    /**
     * Selects tab postion (0 to 3): recolors the bottom bar, ensures that tab's fragment exists
     * and is added to main_container under the tag of its position, then hides every other added
     * fragment and shows this one in one transaction. For example, slider_animate(1) turns child 1
     * pink, creates ApplyFragment if the map has none, adds it with tag "1" and hides fragment 0
     * if it was added.
     */
    private void slider_animate(int postion){
        LinearLayout ll_child=null;
        TextView textView=null;
        ImageView img=null;
        /**
         * 设置底部标签的变化
         */
        for(int i=0;i<4;i++){
            // Each of the first four nav_container children must be a LinearLayout holding the
            // icon ImageView at index 0 and the label TextView at index 1.
            ll_child=(LinearLayout)nav_container.getChildAt(i);
            textView=(TextView)ll_child.getChildAt(1);
            img=(ImageView)ll_child.getChildAt(0);
            if(postion==i){
                /*
                底部标签颜色
                 */
                textView.setTextColor(getResources().getColorStateList(R.color.nav_text_pink));
                /*
                底部图标
                 */
                img.setImageDrawable(drawables[i][0]);
            }else{
                /*
                底部标签颜色
                 */
                textView.setTextColor(getResources().getColorStateList(R.color.nav_text_gra));
                /*
                底部图标
                 */
                img.setImageDrawable(drawables[i][1]);
            }
        }
        /*
        重建时取回已恢复的fragment(按tag)
         */
        for(int i=0;i<4;i++){
            // After the activity is recreated, the FragmentManager restores the fragments added
            // earlier, but the fragments map starts empty. Looking them up by their position tag
            // reuses them, where creating new ones would stack a second copy in main_container.
            if(fragments.get(i)==null&&getSupportFragmentManager().findFragmentByTag(String.valueOf(i))!=null){
                fragments.put(i,getSupportFragmentManager().findFragmentByTag(String.valueOf(i)));
            }
        }
        /*
        加载相应的主界面fragment
         */
        if(fragments.get(postion)==null){
            // Only positions 0 to 3 create a fragment; for any other value the map entry stays
            // empty.
            switch (postion){
                case 0:
                    //商城
                    MshopFragment mshopFragment = new MshopFragment();
                    fragments.put(postion,mshopFragment);
                    break;
                case 1:
                    //营销
                    ApplyFragment appTabFragment = new ApplyFragment();
                    fragments.put(postion, appTabFragment);
                    break;
                case 2:
                    //加盟
                    LeagueFragment leagueFragment = new LeagueFragment();
                    fragments.put(postion,leagueFragment);
                    break;
                case 3:
                    //我的
                    MyFragment myFragment = new MyFragment();
                    fragments.put(postion,myFragment);
                    break;
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction Transaction = fragmentManager.beginTransaction();
        // Adding is skipped for a fragment already attached, so returning to a tab only shows its
        // hidden fragment again.
        if(fragments.get(postion).isAdded()==false){
            try {
                // The tag String.valueOf(postion) is what the lookup above uses after recreation,
                // so it must stay equal to the map key.
                Transaction.add(R.id.main_container, fragments.get(postion),String.valueOf(postion));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // Hiding instead of removing keeps the other tabs' fragments and their views alive, so
        // switching tabs does not rebuild them.
        for(int i=0;i<4;i++){
            if(i!=postion){
                if(fragments.get(i)!=null&&fragments.get(i).isAdded()){
                    Transaction.hide(fragments.get(i));
                }
            }
        }
        Transaction.show(fragments.get(postion));
        // commit schedules the transaction, and isAdded turns true only once it has executed.
        Transaction.commit();
    }
    boolean addList=false;
    @Override
    protected void onResume() {
        super.onResume();
        addList=false;
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * view初始化
     */
    private void intiView(int id){
        // The starting tab goes through the same path as a tap, so the bar colors and the shown
        // fragment start out consistent.
        slider_animate(id);
    }
    /*
    	加载图片
     */
    private void intidrawable(){
        // The row index is the tab position; column 0 holds the pink selected icon and column 1
        // the gray one, as slider_animate expects.
        drawables[0][0]=getResources().getDrawable(R.mipmap.main_mshop_bottom_pink);
        drawables[0][1]=getResources().getDrawable(R.mipmap.main_mshop_bottom_gra);
        drawables[1][0]=getResources().getDrawable(R.mipmap.main_apply_bottom_pink);
        drawables[1][1]=getResources().getDrawable(R.mipmap.main_apply_bottom_gra);
        drawables[2][0]=getResources().getDrawable(R.mipmap.main_join_bottom_pink);
        drawables[2][1]=getResources().getDrawable(R.mipmap.main_join_bottom_gra);
        drawables[3][0]=getResources().getDrawable(R.mipmap.main_mine_bottom_pink);
        drawables[3][1]=getResources().getDrawable(R.mipmap.main_mine_bottom_gra);

    }
    /**
     * 定位方法
     */
    private void getLocal(){
        // The listener is registered before start so that no result is missed. start runs the
        // client and requestLocation asks for a fix right away, with results delivered to
        // MyLocationListener.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        // High accuracy mode, bd09ll coordinates and address text are requested, so the listener's
        // getAddrStr and getCity have data to read.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度
        option.setCoorType("bd09ll");
        //设置返回的定位结果坐标系为bd09ll
        option.setIsNeedAddress(true);
        //设置需要地址信息
        option.setNeedDeviceDirect(false);
        //设置不需要设备方向结果
        mLocationClient.setLocOption(option);
        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        mLocationClient.start();
        //调用LocationClient的start()方法，便可发起定位请求
        mLocationClient.requestLocation();
    }
    //定位信息提受器
    public class MyLocationListener implements BDLocationListener {

        /**
         * Copies each non-null fix into the static BaseApplication fields for immediate use and
         * persists it in the private "local" preferences; a null location changes nothing.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                location.getCity();
                BaseApplication.localAddress = location.getAddrStr();
                BaseApplication.latitude = location.getLatitude();
                BaseApplication.lontitude = location.getLongitude();
                BaseApplication.city=location.getCity();

                // All values are stored as strings, so latitude 31.5 becomes "31.5". A null city,
                // province or country passes through String.valueOf and is stored as the text
                // "null", while the address is passed as is.
                SharedPreferences sp = getSharedPreferences("local", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("localAddress", location.getAddrStr());
                editor.putString("latitude", String.valueOf(location.getLatitude()));
                editor.putString("lontitude", String.valueOf(location.getLongitude()));
                editor.putString("city", String.valueOf(location.getCity()));
                editor.putString("province", String.valueOf(location.getProvince()));
                editor.putString("country", String.valueOf(location.getCountry()));
                // commit writes the preferences synchronously before returning.
                editor.commit();
            }
        }
    }
    /**
     * The back key never reaches the base class. If ApplyFragment's static quick_search view
     * exists and is visible, it is hidden with the slider_up animation; otherwise the activity
     * finishes. Other keys fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(IsNotNull.judge(ApplyFragment.quick_search)){
                if(ApplyFragment.quick_search.getVisibility()==View.VISIBLE) {
                    ApplyFragment.quick_search.startAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.slider_up));
                    ApplyFragment.quick_search.setVisibility(View.GONE);
                }else{
                    finish();
                }
            }else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //获取更新信息
    public void getNewVersion(final String method) {
        // Asks the server for the current build. A method of "auto" hides the up-to-date toast,
        // and any other value shows it. The response body is Base64 text whose decoded JSON holds
        // an RS100056 object with version_code, download_url and upgrade_description.
        String url = ConfigStr.api_base + "common/checkUpdate";
        StringUTF8Request mStringRequest = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                final String downloadurl;
                final String version;
                String upgrade_description;
                try {
                    //解码
                    byte[] bytes = Base64.decode(s, Base64.DEFAULT);
                    // new String(bytes) uses the platform default charset, which is UTF-8 on
                    // Android.
                    String result = new String(bytes);
                    Log.d("version", result);
                    JSONObject json = NBSJSONObjectInstrumentation.init(result);
                    // A missing key or malformed JSON throws JSONException, and bad Base64 throws
                    // IllegalArgumentException; both are caught below and logged, and no popup
                    // appears.
                    JSONObject psJson = json.getJSONObject("RS100056");
                    version = psJson.getString("version_code");
                    downloadurl = psJson.getString("download_url");
                    upgrade_description = psJson.getString("upgrade_description");

                    final String localversion = getVersion();
                    // The server value loses its first character before it is compared with
                    // versionName, so a server "V2.1" compares as "2.1". Any difference, not only
                    // a higher number, shows the popup, and the "" that getVersion returns on
                    // failure also counts as different.
                    if(!localversion.equals(version.substring(1))){
                        LayoutInflater inflaterwater = LayoutInflater.from(MainActivity.this);
                        View convertview_water = inflaterwater.inflate(R.layout.sec_my_version_popup,null);
                        // The popup fills the screen; both buttons dismiss it, and the confirm
                        // button first hands the URL and version to downLoad.
                        final NewVersionPopUp newVersionPopUp = new NewVersionPopUp(convertview_water, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                        TextView updateinfo = (TextView)convertview_water.findViewById(R.id.league_bottom_text_prompt);
                        TextView no = (TextView)convertview_water.findViewById(R.id.my_exit_bottom_bt_not);
                        TextView yes = (TextView)convertview_water.findViewById(R.id.my_exit_bottom_bt_ok);

                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTrace.onClickEvent(view);
                                downLoad(downloadurl, version);
                                if (newVersionPopUp.isShowing())
                                    newVersionPopUp.dismiss();
                            }
                        });
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTrace.onClickEvent(view);
                                if (newVersionPopUp.isShowing())
                                    newVersionPopUp.dismiss();
                            }
                        });
                        updateinfo.setText(upgrade_description);



                        // showAtLocation can throw if the activity window is no longer valid when
                        // the response arrives; the exception is logged and update still runs.
                        if (!newVersionPopUp.isShowing()) {
                            try {
                                newVersionPopUp.showAtLocation(convertview_water, Gravity.BOTTOM, 0, 0);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            newVersionPopUp.update();
                        }
                    }else{
                        if(!method.equals("auto")){
                            Toast.makeText(MainActivity.this,"您的版本已经是最新的",Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors produce no feedback, even for a manual check.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            // Every update request carries a fixed AUTHCODE header and sends no body parameters.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("AUTHCODE", "LXB51156");
                return map;
            }
        };
        queue.add(mStringRequest);

    }




    /**
     * Returns this package's versionName, or "" if the package lookup throws.
     */
    private String getVersion() {
        String version="";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return version;
        }
        return version;
    }

    //下载应用
    private void downLoad(String url,String version_code) {
        // Above API level 9, the system DownloadManager fetches the APK into the public Downloads
        // folder. Otherwise WebActitvity opens the URL with its last path segment cut off, so
        // "a/b/app.apk" becomes "a/b".
        if (Integer.parseInt(android.os.Build.VERSION.SDK) > 9) {
            Log.d("url", url.substring(0, url.lastIndexOf("/")));
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Downloads may run over mobile data or Wi-Fi, but not while roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);

            //设置文件类型
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The MIME type comes from the URL's file extension; getMimeTypeFromExtension returns
            // null for an unknown extension.
            String mimeString = mimeTypeMap.getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(url));
            request.setMimeType(mimeString);
            //在通知栏中显示
            request.setShowRunningNotification(true);
            // The download shows in the downloads UI. The next call names the file from a fixed
            // prefix, the version code and ".apk", so version "V2.1" gives a name ending in
            // "_V2.1.apk"; the title below also ends with the same code.
            request.setVisibleInDownloadsUi(true);

            //sdcard的目录下的download文件夹
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "cylatro_" + version_code + ".apk");
            request.setTitle("旅小宝" + version_code);

            //将下载请求加入下载队列
            long downloadId = downloadManager.enqueue(request);

            //得到下载的文件的Uri(这里指本地的Uri)
            try{
                // The lookup runs right after enqueue and its Uri is discarded; any exception it
                // throws shows a short toast.
                downloadManager.getUriForDownloadedFile(downloadId);
            }catch (Exception e){
                Toast.makeText(MainActivity.this, "版本过低", Toast.LENGTH_SHORT).show();

            }

        } else {
            // At API level 9 or lower, WebActitvity receives the download URL's directory in the
            // "url" extra.
            Intent intt = new Intent();
            intt.setClass(MainActivity.this, WebActitvity.class);
            intt.putExtra("url", url.substring(0, url.lastIndexOf("/")));
            startActivity(intt);
        }
    }
    /*
    请求当前登陆用户的邀请码
     */
    public void invitecode(){
        // Fetches the current user's invite code once per process. The request is skipped while
        // BaseApplication.invite_code already passes IsNotNull.judge, and a successful response
        // fills that field.
        if(!IsNotNull.judge(BaseApplication.invite_code)) {

            String url = ConfigStr.api_base + "common/getInviteCode";
            StringUTF8Request myStringRequest = new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    try {
                        //解码
                        byte[] bytes = Base64.decode(result, Base64.DEFAULT);
                        String results = new String(bytes);
                        Log.d("result_login_main", results);
                        // The decoded JSON holds RS100063 as a string that is itself JSON, so it
                        // is parsed a second time; optString leaves invite_code as "" when the
                        // inner key is missing.
                        JSONObject jsonObj = NBSJSONObjectInstrumentation.init(results);
                        String rs = jsonObj.getString("RS100063");
                        JSONObject jsonRel = NBSJSONObjectInstrumentation.init(rs);
                        BaseApplication.invite_code = jsonRel.optString("invite_code");
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            }) {
                // This request uses its own fixed AUTHCODE header, distinct from the one in the
                // update check.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("AUTHCODE", "LXB52263");

                    return map;
                }

                // Sends companyid and staffid from BaseApplication as decimal strings, so a
                // staff_id of 42 is sent as "42".
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                    map.put("staffid", String.valueOf(BaseApplication.staff_id));
                    Log.d("map_code", map.toString());
                    return map;

                }
            };
            // Volley runs the request in the background and delivers the response listener on the
            // main thread.
            queue.add(myStringRequest);

        }

    }


}
