/*
 * A list view with an index bar drawn along its right edge. sort() orders rows by one column,
 * builds a flat display list with a header entry per group, and records each group's key and start
 * position. onDraw spreads those keys evenly down the bar, and dragging on the bar jumps the list
 * to the touched group's header while a large preview of its key is drawn. sort() must run before
 * the bar shows keys or responds to drags.
 */
package com.cylatro.lxb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 排序的列表
 */
public class SortListView extends ListView {

	public SortListView(Context context) {
		super(context);
	}

	public SortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SortListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 右边的宽度
	private int RIGHT_WIDTH;
	// 总高度
	private int VIEW_HEIGHT;
	private int VIEW_WIDTH;
	// 手指触摸到右边的x坐标
	private float touch_x;

	// 字母列表
	private List<String> qlist;
	// 字母列表的开始索引
	private List<Integer> grouplist;
	// 字母的分组高度
	private int SINGLE_HEIGHT;

	private boolean edge_flag = false;
	/**
	 * Read while the view is constructed and used to convert dp and sp sizes to pixels.
	 */
	DisplayMetrics metrics = getResources().getDisplayMetrics();

	private String preview_text;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 调用 setPadding() 设置填充，以给View的内容 留有边界，对于四周其他边相同
		RIGHT_WIDTH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);
		VIEW_HEIGHT = getMeasuredHeight();
		VIEW_WIDTH = getMeasuredWidth();
		// Right padding reserves the bar's 15dp so list rows are laid out to the left of it.
		setPadding(0, 0, RIGHT_WIDTH, 0);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Paint backpaint = new Paint();
		backpaint.setColor(getResources().getColor(android.R.color.holo_blue_dark));
		Paint textpaint = new Paint();

		textpaint.setAntiAlias(true);
		float font_size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, metrics);
		textpaint.setTextSize(font_size);
		textpaint.setColor(getResources().getColor(android.R.color.black));

		// 绘制右边的字母栏背景
		canvas.drawRect(VIEW_WIDTH - RIGHT_WIDTH, 0, VIEW_WIDTH, VIEW_HEIGHT, backpaint);

		int center = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);

		if (qlist != null && !qlist.isEmpty()) {

			// Each key gets an equal slice: with 520px and 26 keys, slices are 20px and key i's
			// baseline sits at 20i+10.
			SINGLE_HEIGHT = VIEW_HEIGHT / qlist.size();
			for (int i = 0; i < qlist.size(); i++) {
				canvas.drawText(qlist.get(i), VIEW_WIDTH - RIGHT_WIDTH + center, SINGLE_HEIGHT * (i + 1) - SINGLE_HEIGHT / 2, textpaint);
			}
		}
		if (edge_flag) {

			float font_size1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 42, metrics);
			textpaint.setTextSize(font_size1);
			// Drawn only while a bar drag is active; preview_text is set whenever edge_flag is.
			canvas.drawText(preview_text, (VIEW_WIDTH / 2) - (RIGHT_WIDTH / 2), VIEW_HEIGHT / 2, textpaint);
		}
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touch_x = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a drag whose DOWN landed on the bar scrolls the list, and only once sort() has
			// filled qlist and onDraw has set SINGLE_HEIGHT; before that, or with no letters, the
			// drag goes to the list.
			if (touch_x >= VIEW_WIDTH - RIGHT_WIDTH && qlist != null && !qlist.isEmpty() && SINGLE_HEIGHT > 0) {
				edge_flag = true;
				// Integer division maps y to a slice: with 20px slices, y=45 picks index 2.
				int index = (int) ev.getY() / SINGLE_HEIGHT;
				// 手指滑出字母栏上下边界时取最近的字母
				index = Math.max(0, Math.min(index, qlist.size() - 1));
				preview_text = qlist.get(index);
				// grouplist holds the header entry's position, so the list scrolls to that group's
				// header.
				setSelection(grouplist.get(index));
				invalidate();
				// Consuming the move keeps the list itself from scrolling during the drag.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			edge_flag = false;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		return super.onInterceptTouchEvent(ev);

	}

	/**
	 * 按 group 列排序并分组，返回 [分组开始索引列表, 显示列表]
	 */
	@SuppressWarnings("unchecked")
	public List sort(List<String[]> slist, final int group) {

		List<String> results = new ArrayList<String>();
		qlist = new ArrayList<String>();
		grouplist = new ArrayList<Integer>();
		Collections.sort(slist, new Comparator<String[]>() {

			@Override
			public int compare(String[] lhs, String[] rhs) {
				// Case-insensitive and in place on the caller's list; Collections.sort is stable,
				// so rows with equal keys keep their order.
				return lhs[group].compareToIgnoreCase(rhs[group]);
			}
		});
		int j = 0;
		for (int i = 0; i < slist.size(); i++) {

			// A key seen for the first time adds a header entry and its start index; rows
			// {Ann,A},{Amy,A},{Bob,B} with group 1 give results [A, Ann, Amy, B, Bob], grouplist
			// [0, 3], qlist [A, B].
			if (!results.contains(slist.get(i)[group])) {
				results.add(slist.get(i)[group]);
				grouplist.add(j);
				qlist.add(slist.get(i)[group]);
				j++;
			}
			// Column 0 is the display text; j counts every added entry, so it always equals the
			// next position in results.
			results.add(slist.get(i)[0]);
			j++;
		}
		List flist = new ArrayList();
		flist.add(grouplist);
		flist.add(results);
		invalidate();
		return flist;
	}
}
