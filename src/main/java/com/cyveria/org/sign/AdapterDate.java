/*
 * Backs a month grid of sign-in cells for the current month. The constructor fills days with zeros
 * so that day 1 falls under its weekday column, then adds 1 to the last day of the month. It also
 * builds a status list that runs parallel to days and marks today as current. setStatus swaps in a
 * new status list and redraws. getView hides the zero cells and styles every other cell from the
 * status at the same index.
 */
package com.cyveria.org.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.SignDateBean;
import com.cyveria.org.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterDate extends BaseAdapter{

	// 本地数据源
	private List<Integer> days = new ArrayList<Integer>();

	private Context context;
	/**
	 * Index i describes the cell at days index i, so any list given to setStatus needs the same
	 * length and the same number of leading blanks.
	 */
	private List<SignDateBean> status = new ArrayList<>();
	public AdapterDate(Context context) {
		this.context = context;
	    int currentMonthLastDay = DateUtil.getCurrentMonthLastDay();
	    // 1号之前补空日期，使1号落在对应的星期上
		for (int i = 0; i < DateUtil.getFirstDayOfMonth() - 1; i++) {
			// Example: a month starting on a Wednesday gives DAY_OF_WEEK 4, so 3 blank cells, with
			// Sunday as the first column.
			days.add(0);
			status.add(new SignDateBean(false, false));
		}

	    for (int i = 0; i < currentMonthLastDay; i++) {
	    	days.add(i + 1);
	    	// Only the cell whose day number equals today gets isCurrent true.
	    	if ((i+1) == DateUtil.getCurrentDay()) {
	    		status.add(new SignDateBean(false, true));
			} else {
	    		status.add(new SignDateBean(false, false));
			}
	    }
	}

	public void setStatus(List<SignDateBean> status) {
		this.status = status;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_gv, null);
			vh = new ViewHolder();
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tv = (TextView) convertView.findViewById(R.id.tvWeek);
		vh.rlItem = (RelativeLayout) convertView.findViewById(R.id.rlItem);

		// Blank cells get the text "0" here but are hidden just below.
		vh.tv.setText("" + String.valueOf(days.get(position)));
		// Blank cells are hidden, and a recycled view used for a real day is shown again.
		if (days.get(position)==0) {
			vh.rlItem.setVisibility(View.GONE);
		} else {
			vh.rlItem.setVisibility(View.VISIBLE);
		}
		// A signed cell takes precedence over the current day; the current-day branch changes only
		// the background and leaves the text colour as it was.
		if (status.get(position).status) {
			vh.tv.setTextColor(context.getResources().getColor(R.color.comres_white));
			vh.tv.setBackground(context.getResources().getDrawable(R.drawable.ic_sign_checked));
		} else if (status.get(position).isCurrent) {
			vh.tv.setBackground(context.getResources().getDrawable(R.drawable.ic_sign_nowsday));
		} else {
			vh.tv.setTextColor(context.getResources().getColor(R.color.color_text));
			vh.tv.setBackground(null);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        this.onSignedSuccess = onSignedSuccess;
    }

    private OnSignedSuccess onSignedSuccess;

    class ViewHolder {
		TextView tv;
		RelativeLayout rlItem;
	}
}
