/*
 * Fills list rows from a list of News messages, each showing the title plus a time label chosen by
 * comparing the message's day with the device's current day. getView reuses rows through a
 * ViewHoder kept in the row's tag, so the three label lookups run only when a row is first
 * inflated. msg_date is read as epoch milliseconds in text form, and Long.parseLong throws on text
 * that is not a number.
 */
package com.cylatro.lxb.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylatro.lxb.R;
import com.cylatro.lxb.po.my.News;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyNewsAdapter extends BaseAdapter {

	
	/**
	 * Held by reference, not copied, so getCount and getView see later changes to the caller's
	 * list once the adapter is notified.
	 */
	private List<News> lsne;
	private Context context;
	private LayoutInflater layoutInflater;
	
	public MyNewsAdapter(Context context, List<News> lsne) {
		super();
		this.context = context;
		this.lsne = lsne;
		layoutInflater =LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return lsne.size();
	}

	@Override
	public Object getItem(int position) {
		return lsne.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with a message if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder vh ;
		if(convertView ==null)
		{
			
			vh = new ViewHoder();
			convertView = layoutInflater.inflate(R.layout.sec_my_news_list_system_item, null);
			vh.text_news = (TextView)convertView.findViewById(R.id.my_news_notes);
			vh.text_time = (TextView)convertView.findViewById(R.id.my_news_text_time);
			vh.text_newtime = (TextView)convertView.findViewById(R.id.my_news_text_time_afteron);
			// The holder rides on the row's tag; the cast when a row is recycled assumes every
			// convertView came from this method.
			convertView.setTag(vh);
			
		}else
		{
			vh =(ViewHoder) convertView.getTag();
		}
		News news = lsne.get(position);
		vh.text_news.setText(news.getMsg_title());
		Date dateserver = new Date(Long.parseLong(news.getMsg_date()));
		Date dateclient = new Date();
		// Formatting uses the device's default time zone, so day boundaries are the local ones.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Days are compared as yyyyMMdd integers, which keep date order. Yesterday is today moved
		// back one calendar day, so on 20160301 it is 20160229.
		int s =Integer.parseInt(sdf.format(dateserver));
		int c =Integer.parseInt(sdf.format(dateclient));
		Calendar yesterday = Calendar.getInstance();
		yesterday.setTime(dateclient);
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		int y =Integer.parseInt(sdf.format(yesterday.getTime()));
		// A day before yesterday shows month and day and clears the second label.
		if(s<y)
		{
			
			SimpleDateFormat sdf1=new SimpleDateFormat("MM月dd日");
			vh.text_newtime.setText("");
			String date = sdf1.format(new Date(Long.valueOf(news.getMsg_date())));
			vh.text_time.setText(date);
		}else if(s==y)
		{
			// The message day equals yesterday, so the row shows HH:mm plus the text_my_news15
			// label.
			SimpleDateFormat sdf2=new SimpleDateFormat("HH:mm");
			String date = sdf2.format(new Date(Long.valueOf(news.getMsg_date())));
			
			vh.text_newtime.setText(context.getResources().getText(R.string.text_my_news15));
			vh.text_time.setText(date);
		}else if(c==s)
		{
			SimpleDateFormat sdf3=new SimpleDateFormat("HH:mm");
			Date date_user = new Date(Long.valueOf(news.getMsg_date()));
			// getHours reads local time; hours 0 through 12 take text_my_news13 and 13 through 23
			// take text_my_news14, so a message at 12:40 gets text_my_news13.
			if(date_user.getHours()<=12)
			{
				vh.text_newtime.setText(context.getResources().getText(R.string.text_my_news13));
				String date = sdf3.format(new Date(Long.valueOf(news.getMsg_date())));
				vh.text_time.setText(date);
			}else
			{
				vh.text_newtime.setText(context.getResources().getText(R.string.text_my_news14));
				String date = sdf3.format(new Date(Long.valueOf(news.getMsg_date())));
				vh .text_time.setText(date);
			}
		}
		
		
		
		
		return convertView;
	}

	public class ViewHoder
	{
		public TextView text_news;
		public TextView text_time;
		public TextView text_newtime;
	}
}
