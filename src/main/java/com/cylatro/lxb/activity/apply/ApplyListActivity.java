/*
 * Shows one supplier's details and a paged list of its goods lines, and lets a logged-in user
 * switch that supplier's sync state. onCreate binds views and builds the header and footer, then
 * getdetail("first") posts to the details endpoint. Its reply fills applygoods and mlist and calls
 * setAdapter, which wires the popups, the list, the scroll pager and the header. Scrolling to the
 * bottom calls getdetail("update") with a higher index, and the reply appends rows. The sync
 * button opens one of two popups, whose confirm buttons call sync, and sync's reply updates ismy
 * and the button label.
 */
package com.cylatro.lxb.activity.apply;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cylatro.lxb.R;
import com.cylatro.lxb.activity.base.BaseActivity;
import com.cylatro.lxb.activity.login.LoginActivity;
import com.cylatro.lxb.adapter.mshop.MshopDetailLvAdapter;
import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.apply.ApplyGoods;
import com.cylatro.lxb.po.mshop.MshopGoods;
import com.cylatro.lxb.util.stringutil.IsNotNull;
import com.cylatro.lxb.util.web.ConfigStr;
import com.cylatro.lxb.util.web.StringUTF8Request;
import com.cylatro.lxb.util.web.VolleyQuery;
import com.cylatro.lxb.view.fontawesome.FontAwesomeText;
import com.cylatro.lxb.view.makername.RoundedImageView;
import com.cylatro.lxb.view.popup.BottomPopUp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ApplyListActivity extends BaseActivity {
	 @InjectView(R.id.apply_list_lv)
	ListView listView;
	 @InjectView(R.id.load_area)
	 LinearLayout load;
	 RequestQueue queue;
	 RoundedImageView logo;
	 TextView league_deails_btn_licence;
	 ImageView left_click;
	 ImageView right_click;
	 TextView name;
	 TextView brand;
	 LayoutInflater layoutInflater;
	 TextView foot;
	 /**
	  * Rows shown by the list. The first reply replaces this reference, and later pages are
	  * appended to it.
	  */
	 List<MshopGoods> mlist=new ArrayList<MshopGoods>();
	 MshopDetailLvAdapter mshopDetailLvAdapter;
	 BottomPopUp bottomPopUp1;
	 BottomPopUp bottomPopUp2;
	 String company_brand;
	 /**
	  * Page number sent as pagenum. It starts at 1 and the scroll listener raises it before each
	  * further load.
	  */
	 int index=1;
	 int supplierid;
	 /**
	  * Sync state read from the intent, 1 when the extra is absent. A value of 1 makes the button
	  * open bottomPopUp1; any other value opens bottomPopUp2.
	  */
	 int ismy;
	 /**
	  * Supplier details from the latest details reply. setAdapter and sync's parameters read it,
	  * so they must not run before the first reply.
	  */
	 ApplyGoods applygoods;
	  @InjectView(R.id.top_function_left)
	  FontAwesomeText left_button;
	  @InjectView(R.id.top_function_right)
	  TextView right_button;
	  @InjectView(R.id.top_title)
	  TextView top_title;
      String linetype;
      /**
       * intiview overwrites this default with the intent extra.
       */
      String lineclass="#1#283";
	  @InjectView(R.id.apply_aysn_commit)
	  Button apply_aysn_commit;
	  /**
	   * True while a page request is pending or no further pages are expected. The scroll listener
	   * loads more only while it is false.
	   */
	  Boolean end_flag=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_list_activity);
		// Views must be bound before intiview uses them, and the queue must exist before getdetail
		// adds its request.
		ButterKnife.inject(this);
		queue = VolleyQuery.getQueue(this);
		layoutInflater = LayoutInflater.from(this);
		suDialog = intiDialog(this);
		intiview();
		getdetail("first");
	}
	/**
	 * Fills the header fields that setAdapter later populates from applygoods, so it must run
	 * before any details reply.
	 */
	private View getHead() {
		View viewhead=layoutInflater.inflate(R.layout.apply_list_head, null);
		logo=(RoundedImageView) viewhead.findViewById(R.id.league_deails_img_service);
		league_deails_btn_licence=(TextView) viewhead.findViewById(R.id.league_deails_btn_licence);
		left_click=(ImageView) viewhead.findViewById(R.id.league_details_img_telphong);
		right_click=(ImageView) viewhead.findViewById(R.id.league_deails_img_chat);
		name=(TextView) viewhead.findViewById(R.id.league_deails_text_bigname);
		brand=(TextView) viewhead.findViewById(R.id.league_deails_text_smallname);
		return viewhead;
	}
	private void intiview(){
		left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		supplierid=getIntent().getIntExtra("supplierid", 0);
		ismy=getIntent().getIntExtra("ismy", 1);
		linetype=getIntent().getStringExtra("linetype");
		lineclass=getIntent().getStringExtra("lineclass");
		Log.d("lineclass",lineclass);
		// An ismy of 0 shows the cancel label, and any other value shows the sync label.
		if(ismy==0){
			apply_aysn_commit.setText(getString(R.string.apply_btn_aysn_cancel));
		}else{
			apply_aysn_commit.setText(getString(R.string.apply_btn_aysn));
		}
		top_title.setText(getResources().getString(R.string.apply_mine_info));
		View viewfoot=layoutInflater.inflate(R.layout.main_bottom_loadmore, null);
		foot=(TextView) viewfoot.findViewById(R.id.main_load_more);
		
		// Header and footer are added here, before setAdapter is called, which older Android
		// versions require.
		listView.addHeaderView(getHead());
		listView.addFooterView(viewfoot);
	
	}
	/**
	 * Runs only on the first details reply, after applygoods and mlist are set. It hides the
	 * loading area, builds both confirm popups, installs the adapter and pager, and fills the
	 * header from applygoods.
	 */
	private void setAdapter(){
		load.setVisibility(View.GONE);
		View viewBottom1=layoutInflater.inflate(R.layout.apply_bottom_popup, null);
		View viewBottom2=layoutInflater.inflate(R.layout.apply_bottom_popup_cancel, null);
		TextView no1=(TextView) viewBottom1.findViewById(R.id.apply_aysn_no);
		TextView no2=(TextView) viewBottom2.findViewById(R.id.apply_aysn_no);
		TextView yes1=(TextView) viewBottom1.findViewById(R.id.apply_aysn_yes);
		TextView yes2=(TextView)viewBottom2.findViewById(R.id.apply_aysn_yes);
		no1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomPopUp1.isShowing()) {
					bottomPopUp1.dismiss();
				}
			}
		});
		no2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomPopUp2.isShowing()) {
					bottomPopUp2.dismiss();
				}
			}
		});
		yes1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The adapter is switched at once, before the server confirms. The button label
				// and ismy change only on a successful response. Before the first details reply
				// there is no adapter yet.
				sync("0");
				if (mshopDetailLvAdapter != null) {
					mshopDetailLvAdapter.setIsmy(0);
				}
			}
		});
		yes2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming in bottomPopUp2 asks the server for type "1". On success sync sets
				// ismy to 1.
				sync("1");
				if (mshopDetailLvAdapter != null) {
					mshopDetailLvAdapter.setIs_sync();
					mshopDetailLvAdapter.setIsmy(1);				
				}
			}
		});
		bottomPopUp1 =new BottomPopUp(viewBottom1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomPopUp2 =new BottomPopUp(viewBottom2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		apply_aysn_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A staff_id of 0 means no login, so a tap opens the login screen instead of a
				// popup. For example, ismy 1 opens bottomPopUp1, whose confirm sends "0", and on
				// success ismy becomes 0.
				if(BaseApplication.staff_id==0){
					Intent intent=new Intent();
					intent.putExtra("page_num", 1);
					intent.setClass(ApplyListActivity.this, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}else if(ismy==1)
				 {
					if (!bottomPopUp1.isShowing()) {
						bottomPopUp1.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
						bottomPopUp1.update();
					}
				}else{
					if (!bottomPopUp2.isShowing()) {
						bottomPopUp2.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
						bottomPopUp2.update();
					}
				}
			}
		});
		// The adapter gets the current ismy and the company_brand taken from the same reply.
		mshopDetailLvAdapter=new MshopDetailLvAdapter(mlist, this,"apply",ismy, company_brand);
		listView.setAdapter(mshopDetailLvAdapter);
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case SCROLL_STATE_IDLE:
					// Load the next page once the list stops at its last row
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						// end_flag is set right after the request so that further idle events at
						// the bottom do not send a duplicate page request. The reply resets the
						// flag to false only when the page was full.
						if(end_flag==false){
							index++;
							getdetail("update");
							end_flag=true;
						}
					}
					break;
				default:
					break;
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
		ImageLoader imageLoader = VolleyQuery.getLoader(this);
		// The same drawable is shown while the logo loads and if loading fails.
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(logo, R.mipmap.bb, R.mipmap.bb);
		imageLoader.get(ConfigStr.img_base + applygoods.getCompany_logo(),imageListener);
		
		left_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneCall(applygoods.getCompany_contactcallphone());
			}
		});
		right_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendSms(applygoods.getCompany_contactcallphone());
			}
		});
		// The licence text is a fixed label followed by the business licence number from the
		// reply.
		league_deails_btn_licence.setText("许可证号："+applygoods.getCompany_business_license());
		name.setText(applygoods.getCompany_name());
		brand.setText(applygoods.getCompany_brand());
	}

	/**
	 * Posts one details request for the current index. With method "first" the reply builds the
	 * list. With any other value, such as "update", the reply appends a page to the list. Any
	 * decoding, JSON or parsing exception is only printed, so the screen keeps its previous state.
	 */
	private void getdetail(final String method) {
		String url= ConfigStr.api_base+"supplier/details";
		StringUTF8Request request =new StringUTF8Request(Request.Method.POST,url, new Response.Listener<String>(){
			@Override
			public void onResponse(String response) {
				try {
					// The response body is Base64-encoded JSON
					byte[]data= Base64.decode(response, Base64.DEFAULT);
					String result=new String(data);
					Log.d("result", result);
					JSONObject jsonObject=new JSONObject(result);
					String detail="";
					// The reply key, like the header and the parameter set below, depends on
					// whether a staff member is logged in.
					if(BaseApplication.staff_id!=0){
						detail=jsonObject.getString("RS100016");
					}else{
						detail=jsonObject.getString("RS100015");
					}
					Gson gson=new Gson();
					applygoods=gson.fromJson(detail, ApplyGoods.class);
					company_brand=applygoods.getCompany_brand();
					// A page with fewer than 5 rows is treated as the last page. For example, 3
					// rows hides the footer and sets end_flag, while 5 rows clears the flag and
					// allows the next page. An empty first page instead shows the empty-list
					// message.
					if(method.equals("first")){
						mlist=applygoods.getGoods_line_list();
						setAdapter();
						if(mlist.size()==0){
							((View)foot.getParent()).setVisibility(View.VISIBLE);
							foot.setText(getString(R.string.empty_list_msg));
							end_flag=true;
						}else if(mlist.size()<5){
							((View)foot.getParent()).setVisibility(View.GONE);
							end_flag=true;
						}else{
							end_flag=false;
						}
						
					}else{
						// Rows are appended to mlist, the list the adapter was built with, and
						// notifyDataSetChanged then redraws it.
						List<MshopGoods> templist=applygoods.getGoods_line_list();
						Log.d("app_size", String.valueOf(templist.size()));
						if (templist.size() != 0) {
							((View)foot.getParent()).setVisibility(View.VISIBLE);
						   for(MshopGoods m:templist){
							   mlist.add(m);
						   }
						   if (templist.size()<5) {
							 ((View)foot.getParent()).setVisibility(View.GONE);
							 end_flag=true;
						   }else{
							 end_flag=false; 
						   }
						}else{
							// An empty page ends paging. The empty message is shown only if the
							// list is still empty.
							if(mlist.size()==0){
								((View)foot.getParent()).setVisibility(View.VISIBLE);
								foot.setText(getString(R.string.empty_list_msg));
							}else{
								((View)foot.getParent()).setVisibility(View.GONE);
							}
							end_flag=true;
						}
						mshopDetailLvAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error only the loading area is hidden; end_flag stays as it was.
				load.setVisibility(View.GONE);
				
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				if(BaseApplication.staff_id!=0){
					map.put("AUTHCODE", "LXB21216");
				}else{
					map.put("AUTHCODE", "LXB21115");
				}
				return map;
			}
			@Override
			protected Map<String, String> getParams()throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				if(BaseApplication.staff_id==0){
					map.put("supplierid", String.valueOf(supplierid));
					map.put("ismy", String.valueOf(ismy));
					map.put("pagenum", String.valueOf(index));
					if(IsNotNull.judge(linetype)){
						map.put("linetype", linetype);
					}
					map.put("lineclass", lineclass);

				}else{
                    map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
                    map.put("staffid", String.valueOf(BaseApplication.staff_id));
                    map.put("supplierid", String.valueOf(supplierid));
                    map.put("ismy", String.valueOf(ismy));
					if(IsNotNull.judge(linetype)){
						map.put("linetype", linetype);
					}
                    map.put("pagenum", String.valueOf(index));
					map.put("lineclass", lineclass);
				}
				Log.d("map",map.toString());
				return map;
			}

		};
		queue.add(request);
		
	}
	/**
	 * Sends the sync change given as type ("1" or "0"). Only an error_code of "0" applies it. Type
	 * "1" sets ismy to 1, shows the sync label and closes bottomPopUp2. Type "0" does the reverse
	 * with bottomPopUp1. Both branches set the same result code for the caller.
	 */
	private void sync(final String type){
		String url= ConfigStr.api_base+"supplier/ifSync";
		StringUTF8Request request =new StringUTF8Request(Request.Method.POST,url, new Response.Listener<String>(){
			@Override
			public void onResponse(String response) {
				try {
					byte[]data= Base64.decode(response, Base64.DEFAULT);
					String result=new String(data);
					Log.d("response", result);
					JSONObject jsonObject=new JSONObject(result);
					JSONObject RS100017=jsonObject.getJSONObject("RS100017");
					String error_code=RS100017.getString("error_code");
					if(error_code.equals("0")){
						if(type.equals("1")){
							apply_aysn_commit.setText(getString(R.string.apply_btn_aysn));
							ismy=1;
							if (bottomPopUp2.isShowing()) {
								bottomPopUp2.dismiss();
							}
							setResult(1984);
						}else{
							apply_aysn_commit.setText(getString(R.string.apply_btn_aysn_cancel));
							ismy=0;
							if (bottomPopUp1.isShowing()) {
								bottomPopUp1.dismiss();
							}
							setResult(1984);
						}
						
					}else{
						// A non-zero error_code and any exception both show the same failure
						// toast. A network error shows nothing.
						Toast.makeText(ApplyListActivity.this, "失败请重试", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(ApplyListActivity.this, "失败请重试", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("AUTHCODE", "LXB22217");
				return map;
			}
			@Override
			protected Map<String, String> getParams()throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("companyid", String.valueOf(BaseApplication.dat_company_id));
				map.put("staffid",String.valueOf(BaseApplication.staff_id));
				map.put("supplierid", String.valueOf(supplierid));
				// Reads applygoods, which exists because sync is reachable only through the popups
				// created in setAdapter.
				map.put("suppliername",applygoods.getCompany_name());
				map.put("supplierbrand", applygoods.getCompany_brand());
				map.put("type", type);
				Log.d("aysn", map.toString());
				return map;
			}

		};
		queue.add(request);
	}
	/**
	 * Empties the rows, resets the page counter and paging flag, and then requests a page in
	 * update mode.
	 */
	private void clear(){
		mlist.clear();
		index=0;
		end_flag=false;
		mshopDetailLvAdapter.notifyDataSetChanged();
		getdetail("update");
	}
	/**
	 * Toggles ismy by comparing the button text with two literal labels. Text matching neither
	 * label changes nothing. Only the first branch updates the adapter.
	 */
	public void changetext(){
       if(apply_aysn_commit.getText().equals("取消同步")){
    	   ismy=1;
    	   apply_aysn_commit.setText("同步到我的微店");
    	   mshopDetailLvAdapter.setIsmy(1);
       }else if(apply_aysn_commit.getText().equals("同步到我的微店")){
    	   ismy=0;
    	   apply_aysn_commit.setText("取消同步");
       }
     
	}
}
