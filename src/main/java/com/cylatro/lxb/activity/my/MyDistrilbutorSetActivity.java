/*
 * Lets a staff member see and change whether distributor mode is open, and the share value to go
 * with it. onCreate binds the views, gets the shared Volley queue, queues findDistributor and then
 * wires the listeners in intiview. The load response fills index, sw1 and value, and
 * intiviewSwitch copies them into the switch and the edit text. The switch listener keeps index in
 * step with the switch and shows or hides the account row. The add button posts distributionSet,
 * which sends index and the entered percentage divided by 100. Both responses are Base64 text
 * holding JSON, and that JSON carries a second JSON document as a string under a fixed key.
 */
package com.cylatro.lxb.activity.my;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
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
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDistrilbutorSetActivity extends BaseActivity{
    @InjectView(R.id.top_function_right)
    TextView top_right;
    @InjectView(R.id.top_title)
    TextView top_title;
    @InjectView(R.id.top_function_left)
    FontAwesomeText top_left;
    @InjectView(R.id.my_distributor_switch)
    Switch my_switch;
    @InjectView(R.id.sec_distrilbutor_layout_account)
    View layout_account;
    @InjectView(R.id.sec_distrilbutor_edtext_account)
    EditText edtext_account;
    @InjectView(R.id.sec_distrilbutor_case)
    TextView distrilbutor_case;

    /**
     * Shared request queue from VolleyQuery. Both requests on this screen go through it.
     */
    RequestQueue queue;

    /**
     * Sent as isopen: 1 when open, 0 when closed. Both the load response and the switch listener
     * set it.
     */
    int index=0;
    /**
     * Switch state taken from the last load or save. intiviewSwitch applies it to the switch.
     */
    boolean sw1;
    /**
     * Share value from the load response, as a fraction string, for example "0.15". It is empty
     * when the key is missing.
     */
    String value;
    String account;
    /**
     * Progress dialog for a save. Every response and error path of distributionSet dismisses it.
     */
    ProgressDialog dialog;


    /**
     * findDistributor is queued before intiview runs. Volley delivers the response on the main
     * thread after onCreate returns, so the switch listener is already set when the response
     * arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_my_distributor_setting);
        ButterKnife.inject(this);
        queue= VolleyQuery.getQueue(MyDistrilbutorSetActivity.this);
        findDistributor();
        intiview();

    }

    /**
     * Sets the title from the "title" extra and labels the right button "add". Also wires the
     * switch, the back button and the save button.
     */
    private void intiview() {
        Intent intent=getIntent();
        top_title.setText(intent.getStringExtra("title"));
        top_right.setText(getResources().getText(R.string.add));

        // Keeps index matching the switch. The account row is visible only while the switch is on.
        // setChecked in intiviewSwitch also reaches this listener whenever it changes the state.
        my_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    index=1;
                    layout_account.setVisibility(View.VISIBLE);
                }else {
                    index=0;
                    layout_account.setVisibility(View.GONE);
                }
            }
        });
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click before closing the screen.
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        // The right button saves the current switch state and value.
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                distributionSet();

            }
        });
    }

    /**
     * Shows a fresh progress dialog and posts the switch state and value to distributionSet. The
     * success toast, the locked field and the hidden row all come from the response.
     */
    private void distributionSet() {
        dialog=new ProgressDialog(MyDistrilbutorSetActivity.this);
        dialog.setMessage(getResources().getText(R.string.toast1));
        dialog.show();
        String url= ConfigStr.api_base+"myself/distributionSet";
        StringUTF8Request request=new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public void onResponse(String response) {
                try {
                    // A malformed Base64 body throws IllegalArgumentException, which is caught
                    // below together with JSON errors.
                    byte[] bytes=android.util.Base64.decode(response,android.util.Base64.DEFAULT);
                    String jstr=new String(bytes);
                    Log.d("response_setd",jstr);
                    // The outer JSON holds the result as a string under RS100027. That string is
                    // parsed a second time.
                    String obstr=NBSJSONObjectInstrumentation.init(jstr).getString("RS100027");
                    // Only error_code "0" counts as success. optString returns "" for a missing
                    // code, so a missing code takes the failure branch.
                    if (NBSJSONObjectInstrumentation.init(obstr).optString("error_code").equals("0")){
                        sw1=true;
                        Toast.makeText(
                                MyDistrilbutorSetActivity.this,
                                getResources().getText(R.string.text_my_distributor25),
                                Toast.LENGTH_SHORT
                        ).show();
                        // After a successful save the field is locked, so the saved value can't be
                        // edited again on this screen.
                        edtext_account.setEnabled(false);
                        dialog.dismiss();
                    }else {
                        // On failure only the account row is hidden. The switch is left as it is.
                        sw1=false;
                        layout_account.setVisibility(View.GONE);
                        dialog.dismiss();
                    }

                } catch (JSONException | IllegalArgumentException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                    // A network error closes the dialog without showing a message.
                    dialog.dismiss();

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map = new HashMap<String,String>();
                map.put("AUTHCODE","LXB43228");
                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<String, String>();
                map.put("staffid",String.valueOf(BaseApplication.staff_id));
                map.put("companyid",String.valueOf(BaseApplication.dat_company_id));
                map.put("isopen",String.valueOf(index));
                // An empty field is sent as "0".
                if (edtext_account.getText().toString().equals("")){
                    map.put("value","0");
                }else {
                    // Turns the percentage into a fraction. For example, "15" sends 15.0/100 =
                    // "0.15" and "12.5" sends "0.125". Text that is not a number makes
                    // Double.valueOf throw.
                    map.put("value",String.valueOf(Double.valueOf(edtext_account.getText().toString())/100));
                }
                Log.d("map_set_open",map.toString());
                return map;
            }
        };
        queue.add(request);

    }

    /**
     * Loads the current distributor setting when the screen opens. On a network error it shows a
     * toast and closes the screen, so no edit starts from an unknown state.
     */
    public void findDistributor(){
        String url= ConfigStr.api_base+"myself/isOpenDistributor";
        StringUTF8Request request=new StringUTF8Request(Request.Method.POST, url, new Response.Listener<String>() {

            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public void onResponse(String response_open) {
                try {
                    byte[] bytes=android.util.Base64.decode(response_open,android.util.Base64.DEFAULT);
                    String objstr=new String(bytes);
                    Log.d("response_disil_set",objstr);
                    // The result is a JSON string under RS100054, parsed again into jsob.
                    String strob=NBSJSONObjectInstrumentation.init(objstr).getString("RS100054");
                    JSONObject jsob=NBSJSONObjectInstrumentation.init(strob);
                    String key=jsob.optString("key");
                    value=jsob.optString("value");
                    // Key "1" means open and "0" means closed. Any other key leaves index and sw1
                    // as they were, which on first load is 0 and false.
                    if (key.equals("1")){
                        index=1;
                        sw1=true;

                    }else if (key.equals("0")){
                        index=0;
                        sw1=false;

                    }
                    // Copies the loaded state into the switch and the edit text.
                    intiviewSwitch();

                } catch (Exception e){
                    // This catch also covers a NumberFormatException from intiviewSwitch when
                    // value is not a number. intiviewSwitch has already set the switch by then.
                    index=0;
                    sw1=false;
                    // The switch may already show on. Turning it off shows what a save would send.
                    my_switch.setChecked(sw1);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Without the current setting the screen shows a toast and closes.
                Toast.makeText(MyDistrilbutorSetActivity.this,getResources().getText(R.string.toast),Toast.LENGTH_SHORT).show();
                finish();
            }

        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map = new HashMap<String,String>();
                map.put("AUTHCODE","LXB41254");
                return map;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<String, String>();
                map.put("companyid",String.valueOf(BaseApplication.dat_company_id));
                map.put("staffid",String.valueOf(BaseApplication.staff_id));
                Log.d("map_set",map.toString());
                return map;
            }
        };
        queue.add(request);
    }

    /**
     * Moves sw1 and value into the views. Changing the switch here fires its listener, which sets
     * index and the row's visibility.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void intiviewSwitch(){
        my_switch.setChecked(sw1);
        // An empty value leaves the field empty with hint "0", and a save then sends "0".
        if (value.equals("")||value==null){
            edtext_account.setHint("0");
        }else {
            // Shows the stored fraction as a percentage with one decimal and a decimal point in any
            // locale. For example, "0.125" shows "12.5" and "0.15" shows "15.0", which is sent
            // back as 0.15 on save.
            DecimalFormat df=new DecimalFormat("######0.0", DecimalFormatSymbols.getInstance(Locale.US));
            edtext_account.setText(String.valueOf(df.format(Double.valueOf(value)*100)));
        }
    }
}
