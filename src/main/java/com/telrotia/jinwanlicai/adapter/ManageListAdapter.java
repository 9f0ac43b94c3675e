/*
 * Backs a pinned-section list with three row kinds chosen by ManageBean.getTypes(): 1 for
 * Content2Bean products, 2 for DistrictBean section titles and 3 for Content3Bean products with a
 * countdown. getView inflates a layout per kind, caches a holder on the view and binds the bean's
 * fields. The start methods scan for type-3 rows with nonzero remaining time, set hasCountdown and
 * schedule a Timer whose 1000 ms task posts to handler. CountdownHandler then edits remaining
 * times inside items and calls notifyDataSetChanged, so every tick rebinds the rows through
 * getView. items, timers, hasCountdown and handler are package fields shared with those helper
 * classes.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.Content2Bean;
import com.telrotia.jinwanlicai.bean.Content3Bean;
import com.telrotia.jinwanlicai.bean.DistrictBean;
import com.telrotia.jinwanlicai.bean.ManageBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DateFormatter;
import com.telrotia.jinwanlicai.util.DecimalFormatter;
import com.telrotia.jinwanlicai.view.tipprogress.TipsProgressBar;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 根据pinnedSectionList的要求，重写adapter<br>
 *     需要继承BaseAdapter<br>
 * 需要实现PinnedSectionListAdapter的方法<br>
 *     remember to implement
 *     isItemViewTypePinned abstract method!
 * Manage页面的Adapter
 */
public class ManageListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{
	public interface OnSelectListener{
		void onSelect(String key);
	}
	
	private OnSelectListener listener;
	/**
	 * Set by the start methods when a running row is found; CountdownHandler clears and recomputes
	 * it on each tick and cancels the timer when it ends false.
	 */
	boolean hasCountdown=false;
	/**
	 * startCountdown cancels every entry; the handler cancels only the first.
	 */
	List<Timer> timers=new ArrayList<Timer>();
	/**
	 * Gate for startCountdownOnce: the call that finds it true sets it false, so later calls do
	 * nothing until a caller sets this public field back to true.
	 */
	public boolean pendingStart=true;
	/**
	 * 设置监听器
	 * @param listener
	 */
	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	private Context context;
	/**
	 * Shared by reference with CountdownHandler, which changes the Content3Bean entries in place.
	 * A row of type 3 must be a Content3Bean, type 1 a Content2Bean and type 2 a DistrictBean, or
	 * the casts here and in the handler throw ClassCastException.
	 */
	List<ManageBean> items;   
	private LayoutInflater inflater;
	
	public ManageListAdapter(Context context,List<ManageBean> items) {
		super();
		this.items=items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the list asks for no positions.
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseHolder holder = null;
		ManageBean item=items.get(position);
		
		// A row view is inflated only when ListView has none to recycle. Because getItemViewType
		// returns the bean type, a recycled convertView comes from a row of the same type, so the
		// tag cast to the matching holder holds.
		if (convertView == null) {
			switch (item.getTypes()) {
			case 1:
				convertView = inflater.inflate(R.layout.manage_item_in2, parent,
						false);
				holder = new InHolder(convertView);
				break;
			case 2:
				convertView = inflater.inflate(
						R.layout.manage_prefecture_item_out, parent, false);
				holder = new PrefectureHolder(convertView);
				break;
			case 3:
				convertView = inflater.inflate(R.layout.manage_item_tq, parent,
						false);
				holder = new TqHolder(convertView);
				break;

			default:
				break;
			}
			// Keeping the holder on the view lets later binds of a recycled view skip the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (BaseHolder) convertView.getTag();
		}
		DecimalFormatter decimalFormatter=DecimalFormatter.getInstance();
		
		switch (item.getTypes()) {
		case 1:
			InHolder inholder=(InHolder)holder;
			Content2Bean content2Bean=(Content2Bean) item;
			DecimalFormatter contentFormat=DecimalFormatter.getInstance();
			
			inholder.timeView.setText(content2Bean.getName());
			// Shows base plus award rate as one number; for example, 8.0 and 1.5 are summed to 9.5
			// before format2Decimals formats it.
			inholder.rateView.setText(contentFormat
					.format2Decimals(content2Bean.getBaseApr()
							+ content2Bean.getAwardApr()));
			inholder.limitView.setText(content2Bean.getTimeLimit());
			
			// Flag 0 picks one corner image and any other value picks the other.
			if(content2Bean.getFlag()==0){
				inholder.cornerBottomView.setImageResource(R.mipmap.money_shouqin);
			}else{
				inholder.cornerBottomView.setImageResource(R.mipmap.money_huankuan);				
			}	
			
			String activityOne = content2Bean.getActivityOne();
			// Null and empty text are treated alike, hiding the extra-rate text and the star icon
			// together; both branches set visibility so a recycled view never keeps the previous
			// row's state.
			if (activityOne != null && !activityOne.equals("")) {
				inholder.addRateView.setVisibility(View.VISIBLE);
				inholder.flagView.setVisibility(View.VISIBLE);
				inholder.addRateView.setText(activityOne);
			} else {
				inholder.addRateView.setVisibility(View.GONE);
				inholder.flagView.setVisibility(View.GONE);
			}
			String activityTwo = content2Bean.getActivityTwo();
			if (activityTwo != null && !activityTwo.equals("")) {
				inholder.giftView.setVisibility(View.VISIBLE);
				inholder.giftView.setText(activityTwo);
			} else {
				inholder.giftView.setVisibility(View.GONE);
			}
			break;
			
		case 2:
			PrefectureHolder prefectureHolder=(PrefectureHolder)holder;
			DistrictBean districtBean=(DistrictBean)item;
			prefectureHolder.prefectureView.setText(districtBean.getKey()
					+ "");
			// Only the row at position 0 hides the divider; both branches are set because the view
			// may be recycled from another position.
			if (position == 0) {
				prefectureHolder.divider.setVisibility(View.GONE);
			} else {
				prefectureHolder.divider.setVisibility(View.VISIBLE);
			}
			break;
		case 3:// count down time
			TqHolder tqHolder=(TqHolder)holder;
			final Content3Bean content3Bean=(Content3Bean)item;
			tqHolder.timeView.setText(content3Bean.getName());
			tqHolder.rateView.setText(decimalFormatter.format2Decimals(content3Bean.getBaseApr()+content3Bean.getAwardApr()));
			tqHolder.limitView.setText(content3Bean.getTimeLimit());
			// The balance is a numeric string parsed to double before formatInteger, so a null or
			// non-numeric balance throws.
			tqHolder.remainMoneyView.setText(decimalFormatter.formatInteger(Double.parseDouble(content3Bean.getBalance())));
			
			// A row that has finished counting, or whose superscript is not 1, shows one of two
			// images chosen by status (1 or anything else); a row still counting with superscript
			// 1 shows a third image.
			if(content3Bean.getRemainTime()==0||content3Bean.getSuperscript()!=1){
				if(content3Bean.getStatus()==1){
					tqHolder.flagView.setBackgroundResource(R.mipmap.qianggoutq);
				}else{
					tqHolder.flagView.setBackgroundResource(R.mipmap.shouqing);
				}
			}else{				
				tqHolder.flagView.setBackgroundResource(R.mipmap.chakan);
			}
			String hbShowString=content3Bean.getHbShowString();
			tqHolder.stateView.setText(hbShowString);
			String schedule=content3Bean.getSchedule();			
			if(schedule!=null&&!schedule.equals("")){
				// The first bind animates the bar and clears the flag on the bean itself, so the
				// rebinds that follow each tick set the value directly instead of replaying the
				// animation. The schedule string is scaled by ten, so "45" gives 450. A
				// non-integer string throws NumberFormatException, while null or empty skips the
				// update.
				if(content3Bean.isFirst()){
					tqHolder.progressBar.animateProgress(Integer.parseInt(schedule)*10);
					content3Bean.setFirst(false);
				}else{
					tqHolder.progressBar.setProgress(Integer.parseInt(schedule)*10);
				}
			}		
			// Zero remaining time swaps the countdown block for the remaining-amount block;
			// otherwise the reverse.
			if(content3Bean.getRemainTime()==0){
				tqHolder.countdownLayout.setVisibility(View.GONE);
				tqHolder.lastMoneyLayout.setVisibility(View.VISIBLE);
			}else{
				tqHolder.countdownLayout.setVisibility(View.VISIBLE);
				tqHolder.lastMoneyLayout.setVisibility(View.GONE);
				DateFormatter df=DateFormatter.getInstance();
				// The result of formatCountdown must have at least three colon-separated fields,
				// read as hours, minutes and seconds in that order; fewer would throw
				// ArrayIndexOutOfBoundsException.
				String[] split = df.formatCountdown(content3Bean.getRemainTime()).split(":");
				tqHolder.hourView.setText(split[0]);
				tqHolder.minuteView.setText(split[1]);
				tqHolder.secondView.setText(split[2]);
			}	
			
			String activityOne1 = content3Bean.getActivityOne();
			if (activityOne1 != null && !activityOne1.equals("")) {
				// Same pairing as the type-1 row: the extra-rate text and its icon show or hide
				// together.
				tqHolder.addRateView.setVisibility(View.VISIBLE);
				tqHolder.iconView.setVisibility(View.VISIBLE);
				tqHolder.addRateView.setText(activityOne1);
			} else {
				tqHolder.addRateView.setVisibility(View.GONE);
				tqHolder.iconView.setVisibility(View.GONE);
			}
			String activityTwo1 = content3Bean.getActivityTwo();
			if (activityTwo1 != null && !activityTwo1.equals("")) {
				tqHolder.giftView.setVisibility(View.VISIBLE);
				tqHolder.giftView.setText(activityTwo1);
			} else {
				tqHolder.giftView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		
		return convertView;
	}

	
	@Override
	public boolean isItemViewTypePinned(int position) {
		// Every position answers false, so PinnedSectionListView pins no row.
		return false;
	}

	@Override
	public int getViewTypeCount() {
		// ListView needs getItemViewType to return values from 0 to getViewTypeCount() - 1; the
		// types 1, 2 and 3 fit in 0..3, with 0 not produced by the three layouts.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getTypes();
	}

	/**
	 * Empty common type, so getView can hold whichever holder it creates or reads from the tag in
	 * one variable.
	 */
	class BaseHolder {
		
	}
	
	

	/**
	 * Caches the section-title views of one inflated type-2 row.
	 */
	class PrefectureHolder extends BaseHolder {
		public TextView prefectureView;
		public View divider;
		
		public PrefectureHolder(View view) {
			prefectureView=(TextView) view.findViewById(R.id.manage_prefeture_tx);
			divider=view.findViewById(R.id.manage_view);
		}
	}

	/**
	 * Caches the views of one inflated type-1 row.
	 */
	class InHolder extends BaseHolder {
        ImageView cornerBottomView;
		ImageView flagView;//五角星
		TextView addRateView;
		TextView giftView;
		TextView timeView;
		ImageView cornerView;
		TextView rateView;
		TextView limitView;
		
		public InHolder(View view) {
			flagView=(ImageView) view.findViewById(R.id.manage_pft_wujiaoxin);
			addRateView=(TextView) view.findViewById(R.id.manage_pft_txt_add_rote);
			giftView=(TextView) view.findViewById(R.id.manage_pft_txt_spring_gift);
			timeView=(TextView) view.findViewById(R.id.manage_more_txt_time);
			cornerView=(ImageView) view.findViewById(R.id.manage_more_img_corner);
			rateView=(TextView) view.findViewById(R.id.manage_more_txt_rote_num);
			limitView=(TextView) view.findViewById(R.id.manage_more_txt_limit_num);
			cornerBottomView=(ImageView) view.findViewById(R.id.manage_more_img_corner_bottom);
		}
		
	}

	/**
	 * Caches the views of one inflated type-3 row, including the three countdown fields and the
	 * block each one lives in.
	 */
	class TqHolder extends BaseHolder {
		ImageView iconView;
		TextView timeView;
		TextView rateView;
		TextView addRateView;
		TextView giftView;
		TextView stateView;
		TextView limitView;
		TextView remainMoneyView;
		TipsProgressBar progressBar;
		ImageView flagView;
		LinearLayout countdownLayout;
		LinearLayout lastMoneyLayout;
		TextView hourView;
		TextView minuteView;
		TextView secondView;

		public TqHolder(View view) {
			iconView=(ImageView) view.findViewById(R.id.manage_tq_wujiaoxin);
			addRateView=(TextView) view.findViewById(R.id.manage_tq_add_rote);
			giftView=(TextView) view.findViewById(R.id.manage_tq_spring_gift);
			timeView=(TextView) view.findViewById(R.id.manage_tq_time);
			rateView=(TextView) view.findViewById(R.id.manage_tq_rote_num);
			stateView=(TextView) view.findViewById(R.id.manage_tq_user_state);
			limitView=(TextView) view.findViewById(R.id.manage_tq_limit_num);
			remainMoneyView=(TextView) view.findViewById(R.id.manage_tq_remain_money_num);
			progressBar=(TipsProgressBar) view.findViewById(R.id.manage_tq_progress_bar);
			flagView=(ImageView) view.findViewById(R.id.manage_tq_flag_iv);
			lastMoneyLayout=(LinearLayout) view.findViewById(R.id.manage_last_tq_money);
			hourView=(TextView) view.findViewById(R.id.manage_time1);
			minuteView=(TextView) view.findViewById(R.id.manage_time2);
			secondView=(TextView) view.findViewById(R.id.manage_time3);
			countdownLayout=(LinearLayout) view.findViewById(R.id.manage_count_down_ll);
		}
	}
	
	/**
	 * Built during adapter construction, so the no-argument Handler constructor ties it to the
	 * Looper of the thread that creates the adapter. Timer threads send ticks here, so items are
	 * edited and the list is redrawn on that thread.
	 */
	Handler handler=new CountdownHandler(this);
	private int tickCount;

	/**
	 * 开始倒计时,循环
	 */
	public void startCountdown() {
		// Cancels every stored timer before starting another, so ticks are not doubled.
		if (timers.size() > 0) {
			for (Timer oldTimer : timers) {
				oldTimer.cancel();
			}
			timers.clear();
		}
		// The Timer is created only if some type-3 row has nonzero remaining time. It starts with
		// no delay and a 1000 ms period, matching the 1000 that CountdownHandler subtracts per
		// tick.
		if (items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getTypes() == 3) {// count down time
					Content3Bean item = (Content3Bean) items.get(i);
					if (item.getRemainTime() != 0) {
						hasCountdown = true;
					}
				}
			}
			if (hasCountdown) {
				Timer timer = new Timer();
				timers.add(timer);
				timer.schedule(new ManageTimerTask(this), 0, 1000);
			}
		}

	}

	/**
	 * 启动一次倒计时
	 */
	public void startCountdownOnce() {
		// 防止定时器出现2次启动
		if (pendingStart) {
			// Cleared before the scan, so even when no row is counting this method will not
			// schedule anything until pendingStart is reset.
			pendingStart = false;
			if (items.size() > 0) {
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).getTypes() == 3) {// count down time
						Content3Bean item = (Content3Bean) items.get(i);
						if (item.getRemainTime() != 0) {
							hasCountdown = true;
						}
					}
				}
				// Existing timers are not cancelled here; the new one is added to timers alongside
				// any already stored.
				if (hasCountdown) {
					Timer timer = new Timer();
					timers.add(timer);
					tickCount = 0;
					timer.schedule(new ManageTimerOnceTask(this), 0, 1000);
				}
			}
		}
	}

}
