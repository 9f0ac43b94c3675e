/*
 * Adapter for a mixed list in which each item's type number, 0 to 3, selects one of four layouts
 * and holder classes; the list recycles views per type and pins none of them. Items of types 0 and
 * 3 carry a remaining time in milliseconds. startCountdown or startInitialCountdown schedules a
 * one-second Timer whose task posts to handler. CountdownHandler2 then decrements those times,
 * stops the timer when all reach zero and calls notifyDataSetChanged, which reruns getView and
 * fills the three countdown boxes. The item list, the timer list and hasCountdown are
 * package-visible so that these helper classes can share them.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.bean.Content2Bean;
import com.telrotia.jinwanlicai.bean.Content3Bean;
import com.telrotia.jinwanlicai.bean.ContentBean;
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

public class ManageAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{

    private int tickCount;

    /**
     * Receives the borrow area of the district row whose button was tapped; DistrictClickListener
     * calls it.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(int areaId);
    }

    private LayoutInflater inflater;
    /**
     * The caller's list itself, not a copy. CountdownHandler2 changes remaining times on its items
     * in place, and getView reads them back on each redraw.
     */
    List<ManageBean> items ;
    private Context context ;
    OnAreaSelectedListener listener;
    /**
     * True while at least one type 0 or 3 item has time left. The handler recomputes it on every
     * tick; the two start methods only set it.
     */
    boolean hasCountdown = false;
    /**
     * Timers started by the start methods. The handler cancels only the first one; startCountdown
     * cancels and clears all of them.
     */
    List<Timer> timers = new ArrayList<>();
    /**
     * Makes startInitialCountdown act only once. It becomes false on the first call even when no
     * timer is started.
     */
    public boolean initialLoad = true;

    public ManageAdapter(Context context, List<ManageBean> list) {
        this.items = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, but getItem, getItemViewType and both countdown methods
        // read items without a null check.
        return items != null ? items.size():0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids change when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BaseViewHolder viewHolder = null;
        ManageBean item = items.get(i);

        // A recycled view always comes from the same view type, because getItemViewType returns
        // the item's type number. Its tag therefore holds the holder class that the second switch
        // casts to.
        if (view == null) {
            // Only types 0 to 3 inflate a layout, matching the four types declared by
            // getViewTypeCount.
            switch (item.getTypes()){
                case 0:
                    view = inflater.inflate(R.layout.manage_item_in, viewGroup, false);
                    viewHolder = new ContentViewHolder(view);
                    break;

                case 1:
                    view = inflater.inflate(R.layout.manage_item_in2, viewGroup, false);
                    viewHolder = new MoreViewHolder(view);
                    break;

                case 2:
                    view = inflater.inflate(R.layout.manage_item_out, viewGroup, false);
                    viewHolder = new DistrictViewHolder(view);
                    break;

                case 3:
                    view = inflater.inflate(R.layout.manage_item_tq, viewGroup, false);
                    viewHolder = new TqViewHolder(view);
                    break;
            }

            view.setTag(viewHolder);
        }
        else{
            viewHolder = (BaseViewHolder) view.getTag();
        }


        // One formatter instance serves the rate and balance text of types 0 and 3.
        final DecimalFormatter formatter = DecimalFormatter.getInstance();

        switch (item.getTypes()){
            case 0:

                ContentViewHolder contentHolder = (ContentViewHolder)viewHolder;
                ContentBean contentItem = (ContentBean)item;

                contentHolder.timeTv.setText(contentItem.getName());//名字
                // The rate shown is the base rate plus the award rate, added before formatting.
                // For example, 8.5 plus 1.2 passes 9.7 to format2Decimals.
                contentHolder.rateNumTv.setText(formatter.format2Decimals(contentItem.getBaseApr() + contentItem.getAwardApr()));//收益率+加息
                contentHolder.limitNumTv.setText(contentItem.getTimeLimit());//期限
                // The balance arrives as a string and is parsed here; a null or non-numeric string
                // makes parseDouble throw and aborts the bind.
                double balance = Double.parseDouble(contentItem.getBalance());
                contentHolder.remainMoneyTv.setText(formatter.formatInteger(balance));   //设置剩余理财可投金额

                // Zero remaining time shows the balance and hides the countdown. Any other value,
                // including a negative one from the server, shows the countdown instead.
                if(contentItem.getRemainTime() == 0){//商品预热完成
                    contentHolder.countDownLayout.setVisibility(View.GONE);
                    contentHolder.lastMoneyLayout.setVisibility(View.VISIBLE);   //显示余额
                }else if(contentItem.getRemainTime() != 0){//商品未预热
                    contentHolder.countDownLayout.setVisibility(View.VISIBLE);
                    contentHolder.lastMoneyLayout.setVisibility(View.GONE);   //显示倒计时
                    long date = contentItem.getRemainTime();

                    // The formatted countdown is split on ':' and its first three pieces fill the
                    // three boxes, so formatCountdown must return at least three colon-separated
                    // parts or the array access throws.
                    String time = DateFormatter.getInstance().formatCountdown(date);
                    String[] parts = time.split(":");

                    contentHolder.time1Tv.setText(parts[0]);
                    contentHolder.time2Tv.setText(parts[1]);
                    contentHolder.time3Tv.setText(parts[2]);
                }
                // Image precedence: a running countdown with superscript 1 wins, then status 1,
                // and everything else gets the third image. A running countdown with any other
                // superscript falls through to the status test.
                if(contentItem.getRemainTime()!=0&&contentItem.getSuperscript() == 1) {//即将预热
                    contentHolder.flagIv.setBackgroundResource(R.mipmap.chakan);
                } else if (contentItem.getStatus()==1) {//在预热或预热结束
                    contentHolder.flagIv.setBackgroundResource(R.mipmap.qianggou);
                }else {
                    contentHolder.flagIv.setBackgroundResource(R.mipmap.shouqing);  //售罄
                }

                // Only corner label 2 shows ivImage. Both branches set visibility because a
                // recycled row may still carry the previous item's state.
                if(contentItem.getCornerLable()==2){
                    contentHolder.ivImage.setVisibility(View.VISIBLE);
                }else {
                    contentHolder.ivImage.setVisibility(View.GONE);
                }
                contentHolder.userStateTv.setText(contentItem.getHbShowString());
                // The schedule is a numeric string scaled by ten for the bar; for example, "45"
                // becomes 450. A null or empty schedule leaves whatever progress the recycled bar
                // already shows.
                if(contentItem.getSchedule()!=null&&!contentItem.getSchedule().equals("")){
                    // isFirst makes the bar animate only on the first bind of this item. Clearing
                    // it keeps the one-second redraws from replaying the animation.
                    if (contentItem.isFirst()) {
                        contentHolder.progressBar.animateProgress(Integer.parseInt(contentItem.getSchedule())*10);
                        contentItem.setFirst(false);
                    } else {
                        contentHolder.progressBar.setProgress(Integer.parseInt(contentItem.getSchedule())*10);
                    }
                }

                //后台角标
                if (!contentItem.getCornerLableVal().equals("")) {//是否显示活动图标
                    // A non-empty corner value is treated as an image URL and loaded by Glide.
                    // getCornerLableVal is compared without a null check, so it must not be null.
                    contentHolder.cornerIv.setVisibility(View.VISIBLE);
                    Glide.with(context).load(contentItem.getCornerLableVal())
                            .into(contentHolder.cornerIv);
                }else {
                    contentHolder.cornerIv.setVisibility(View.GONE);
                }
                // The first activity text shows both the label and its star image. A null or empty
                // value hides both, so a recycled row keeps no stale text.
                if(contentItem.getActivityOne()!=null&&!contentItem.getActivityOne().equals("")){//是否显示加息活动
                    contentHolder.addRateTv.setVisibility(View.VISIBLE);
                    contentHolder.wujiaoxinIv.setVisibility(View.VISIBLE);
                    contentHolder.addRateTv.setText(contentItem.getActivityOne());
                }else {
                    contentHolder.addRateTv.setVisibility(View.GONE);
                    contentHolder.wujiaoxinIv.setVisibility(View.GONE);
                }
                // The second activity text is handled the same way but has no image.
                if(contentItem.getActivityTwo()!=null&&!contentItem.getActivityTwo().equals("")){//是否显示礼品活动
                    contentHolder.springGiftTv.setVisibility(View.VISIBLE);
                    contentHolder.springGiftTv.setText(contentItem.getActivityTwo());
                }else {
                    contentHolder.springGiftTv.setVisibility(View.GONE);
                }
                break;

            case 1:
                // A type 1 row binds name, award rate, total rate and term, with no countdown and
                // no progress bar.
                MoreViewHolder viewHolder1 = (MoreViewHolder)viewHolder;
                Content2Bean bean1 = (Content2Bean) item;
                DecimalFormatter format = DecimalFormatter.getInstance();

                viewHolder1.timeTv.setText(bean1.getName());
                // The award rate is formatted to two decimals and placed between a fixed prefix
                // and a percent sign.
                viewHolder1.extraRateTv.setText("已加"+format.format2Decimals(bean1.getAwardApr())+"%");
                viewHolder1.rateNumTv.setText(format.format2Decimals(bean1.getBaseApr() + bean1.getAwardApr()));
                viewHolder1.limitNumTv.setText(bean1.getTimeLimit());

                // Flag 0 selects one bottom corner image and any other value selects the other.
                if (bean1.getFlag() == 0) {
                    viewHolder1.cornerBottomIv.setImageResource(R.mipmap.money_shouqin);
                } else {
                    viewHolder1.cornerBottomIv.setImageResource(R.mipmap.money_huankuan);
                }
                break;

            case 2:
                DistrictViewHolder viewHolder2 = (DistrictViewHolder)viewHolder;
                final DistrictBean bean2 = (DistrictBean) item;

                // The district row's guide image is loaded by Glide.
                Glide.with(context)
                        .load(bean2.getGuideImage())
                        .into(viewHolder2.districtIv);

                // A new listener is attached on every bind, so a recycled button reports the area
                // of the row it now shows.
                viewHolder2.moreBtn.setOnClickListener(new DistrictClickListener(this,bean2));
                break;

            case 3:
                // Type 3 follows type 0 with the Tq holder's views. It uses a different purchase
                // image for status 1 and has no corner-label handling; here the flag image is set
                // before the countdown.
                TqViewHolder viewHolder3 = (TqViewHolder)viewHolder;
                Content3Bean item2 = (Content3Bean)item;

                viewHolder3.timeTv.setText(item2.getName());
                viewHolder3.rateNumTv.setText(formatter.format2Decimals(item2.getBaseApr() + item2.getAwardApr()));
                viewHolder3.limitNumTv.setText(item2.getTimeLimit());
                double balance2 = Double.parseDouble(item2.getBalance());
                viewHolder3.remainMoneyTv.setText(formatter.formatInteger(balance2));   //设置剩余理财可投金额

                if(item2.getRemainTime()!=0&&item2.getSuperscript() == 1) {//即将预热
                    viewHolder3.flagIv.setBackgroundResource(R.mipmap.chakan);
                }else if (item2.getStatus()==1) {//在预热或预热结束
                    viewHolder3.flagIv.setBackgroundResource(R.mipmap.qianggoutq);
                } else {
                    viewHolder3.flagIv.setBackgroundResource(R.mipmap.shouqing);  //售罄
                }

                if(item2.getRemainTime() == 0){//商品预热完成
                    viewHolder3.countDownLayout.setVisibility(View.GONE);
                    viewHolder3.lastMoneyLayout.setVisibility(View.VISIBLE);   //显示余额
                }else if(item2.getRemainTime() != 0){//商品未预热
                    viewHolder3.countDownLayout.setVisibility(View.VISIBLE);
                    viewHolder3.lastMoneyLayout.setVisibility(View.GONE);   //显示倒计时
                    long date = item2.getRemainTime();
                    String time = DateFormatter.getInstance().formatCountdown(date);
                    // Same three-part split as for type 0, so the same format requirement holds.
                    String[] parts = time.split(":");
                    viewHolder3.time1Tv.setText(parts[0]);
                    viewHolder3.time2Tv.setText(parts[1]);
                    viewHolder3.time3Tv.setText(parts[2]);
                }
                viewHolder3.userStateTv.setText(item2.getHbShowString());
                // Same scaled progress and first-bind animation rule as type 0, using this item's
                // own isFirst flag.
                if(item2.getSchedule()!=null&&!item2.getSchedule().equals("")){
                    if (item2.isFirst()) {
                        viewHolder3.progressBar.animateProgress((Integer.parseInt(item2.getSchedule()))*10);
                        item2.setFirst(false);
                    } else {
                        viewHolder3.progressBar.setProgress((Integer.parseInt(item2.getSchedule()))*10);
                    }
                }
                // The activity labels are shown or hidden exactly as for type 0.
                if(item2.getActivityOne()!=null&&!item2.getActivityOne().equals("")){//是否显示加息活动
                    viewHolder3.addRateTv.setVisibility(View.VISIBLE);
                    viewHolder3.wujiaoxinIv.setVisibility(View.VISIBLE);
                    viewHolder3.addRateTv.setText(item2.getActivityOne());
                }else {
                    viewHolder3.addRateTv.setVisibility(View.GONE);
                    viewHolder3.wujiaoxinIv.setVisibility(View.GONE);
                }
                if(item2.getActivityTwo()!=null&&!item2.getActivityTwo().equals("")){//是否显示礼品活动
                    viewHolder3.springGiftTv.setVisibility(View.VISIBLE);
                    viewHolder3.springGiftTv.setText(item2.getActivityTwo());
                }else {
                    viewHolder3.springGiftTv.setVisibility(View.GONE);
                }
                break;
        }

        return view;
    }


    /**
     * Common empty type so getView can hold any holder in one variable and read it back from a
     * view tag.
     */
    class BaseViewHolder{

    }

    /**
     * Views of a type 0 row from manage_item_in, looked up once when the row is inflated.
     */
    class ContentViewHolder extends BaseViewHolder{

        ImageView cornerIv;//活动图标
        ImageView wujiaoxinIv;//投资领五角星图片
        ImageView ivImage;
        TextView addRateTv;//加息
        TextView springGiftTv;//礼品
        TextView timeTv;
        TextView rateNumTv;
        TextView limitNumTv;
        TextView userStateTv;
        TextView remainMoneyTv;
        TipsProgressBar progressBar;
        ImageView flagIv;

        LinearLayout countDownLayout;
        LinearLayout lastMoneyLayout;
        /**
         * The three boxes receive the three pieces of the formatted countdown, in order.
         */
        private final TextView time1Tv;
        private final TextView time2Tv;
        private final TextView time3Tv;

        public ContentViewHolder(View view) {
            super();

            addRateTv = (TextView) view.findViewById(R.id.manage_txt_add_rote);
            springGiftTv = (TextView) view.findViewById(R.id.manage_txt_spring_gift);
            wujiaoxinIv = (ImageView) view.findViewById(R.id.manage_wujiaoxin);//投资有五角星领图片
            timeTv = (TextView) view.findViewById(R.id.manage_txt_time);
            cornerIv = (ImageView) view.findViewById(R.id.manage_img_corner);
            rateNumTv = (TextView) view.findViewById(R.id.manage_txt_rote_num);
            limitNumTv = (TextView) view.findViewById(R.id.manage_txt_limit_num);
            remainMoneyTv = (TextView) view.findViewById(R.id.manage_txt_remain_money_num);
            userStateTv = (TextView) view.findViewById(R.id.manage_user_state);
            progressBar = (TipsProgressBar) view.findViewById(R.id.manage_progress_bar);
            flagIv = (ImageView) view.findViewById(R.id.manage_flag_iv);
            ivImage= (ImageView) view.findViewById(R.id.manage_iv);

            countDownLayout = (LinearLayout) view.findViewById(R.id.manage_count_down_ll);
            lastMoneyLayout = (LinearLayout) view.findViewById(R.id.manage_last_money);
            time1Tv = (TextView) view.findViewById(R.id.manage_time1);
            time2Tv = (TextView) view.findViewById(R.id.manage_time2);
            time3Tv = (TextView) view.findViewById(R.id.manage_time3);
        }
    }


    /**
     * Views of a type 1 row from manage_item_in2, the same layout ManageMoreAdapter inflates.
     */
    class MoreViewHolder extends BaseViewHolder{

        ImageView cornerIv;
        ImageView cornerBottomIv;
        TextView timeTv;
        TextView rateNumTv;
        TextView limitNumTv;
        TextView extraLabelTv;
        TextView extraRateTv;

        public MoreViewHolder(View view) {
            super();

            timeTv = (TextView) view.findViewById(R.id.manage_more_txt_time);
            cornerIv = (ImageView) view.findViewById(R.id.manage_more_img_corner);
            rateNumTv = (TextView) view.findViewById(R.id.manage_more_txt_rote_num);
            limitNumTv = (TextView) view.findViewById(R.id.manage_more_txt_limit_num);
            cornerBottomIv = (ImageView) view.findViewById(R.id.manage_more_img_corner_bottom);
            extraRateTv = (TextView) view.findViewById(R.id.manage_pft_txt_add_rote);
        }
    }

    /**
     * Views of a type 2 row; getView binds only districtIv and moreBtn.
     */
    class DistrictViewHolder extends BaseViewHolder{

        ImageView districtIv;
        Button moreBtn;
        RelativeLayout tqRl,ptRl;
        public View dividerView;

        public DistrictViewHolder(View view) {
            super();

            districtIv = (ImageView) view.findViewById(R.id.manage_iv_district);
            moreBtn = (Button) view.findViewById(R.id.manage_btn_more);
            tqRl =(RelativeLayout) view.findViewById(R.id.manage_item_tq_rl);
            ptRl =(RelativeLayout) view.findViewById(R.id.manage_item_pt_rl);
            dividerView =  view.findViewById(R.id.manage_view);
        }
    }

    /**
     * Views of a type 3 row from manage_item_tq. The countdown container and time boxes are looked
     * up by the same ids the type 0 holder uses.
     */
    class TqViewHolder extends BaseViewHolder{

        ImageView wujiaoxinIv;//投资领五角星图片
        ImageView flagIv;//立即抢购图片
        TextView addRateTv;//加息
        TextView springGiftTv;//礼品
        TextView timeTv;
        TextView rateNumTv;
        TextView limitNumTv;
        TextView userStateTv;
        TextView remainMoneyTv;
        TipsProgressBar progressBar;
        LinearLayout countDownLayout;
        LinearLayout lastMoneyLayout;
        TextView time1Tv;
        TextView time2Tv;
        TextView time3Tv;

        public TqViewHolder(View view) {
            super();

            wujiaoxinIv = (ImageView) view.findViewById(R.id.manage_tq_wujiaoxin);//投资有五角星领图片
            addRateTv = (TextView) view.findViewById(R.id.manage_tq_add_rote);
            timeTv = (TextView) view.findViewById(R.id.manage_tq_time);
            springGiftTv = (TextView) view.findViewById(R.id.manage_tq_spring_gift);
            rateNumTv = (TextView) view.findViewById(R.id.manage_tq_rote_num);
            userStateTv = (TextView) view.findViewById(R.id.manage_tq_user_state);
            limitNumTv = (TextView) view.findViewById(R.id.manage_tq_limit_num);
            remainMoneyTv = (TextView) view.findViewById(R.id.manage_tq_remain_money_num);
            progressBar = (TipsProgressBar) view.findViewById(R.id.manage_tq_progress_bar);
            flagIv = (ImageView) view.findViewById(R.id.manage_tq_flag_iv);
            countDownLayout = (LinearLayout) view.findViewById(R.id.manage_count_down_ll);
            lastMoneyLayout = (LinearLayout) view.findViewById(R.id.manage_last_tq_money);
            time1Tv = (TextView) view.findViewById(R.id.manage_time1);
            time2Tv = (TextView) view.findViewById(R.id.manage_time2);
            time3Tv = (TextView) view.findViewById(R.id.manage_time3);

        }
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires getItemViewType to return a value from 0 up to this count minus one,
        // so item types must stay within 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type number serves as the view type, which keeps each recycled view
        // matched to its holder class.
        ManageBean item = items.get(position);
        return item.getTypes();
    }

    /**
     * Must be called before any district button is tapped, since the click listener uses this
     * field without a check.
     */
    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Restarts the one-second tick. It cancels every tracked timer, then schedules a new one
     * if some type 0 or 3 item has time left. hasCountdown is only ever raised here, never
     * lowered.
     */
    public void startCountdown() {
        // Cancelling every tracked timer first means repeated calls, such as after a data refresh,
        // never leave two tick timers posting at once.
        if (timers.size() > 0) {
            for (Timer oldTimer : timers) {
                oldTimer.cancel();
            }
            timers.clear();
        }
        // The scan matches CountdownHandler2's second pass: only types 0 and 3 with a non-zero
        // remaining time count.
        if (items.size() > 0) {
            for (int i = 0;i < items.size();i++){
                if (items.get(i).getTypes() == 0 || items.get(i).getTypes() == 3) {
                    ManageBean manageBean;
                    if (items.get(i).getTypes() == 0) {
                        manageBean = (ContentBean) items.get(i);

                        if (((ContentBean)manageBean).getRemainTime()!=0) {
                            hasCountdown = true;
                        }
                    } else {
                        manageBean = (Content3Bean) items.get(i);

                        if (((Content3Bean)manageBean).getRemainTime()!=0) {
                            hasCountdown = true;
                        }
                    }
                }
            }
            if (hasCountdown) {
                Timer timer = new Timer();
                timers.add(timer);
                // A delay of 0 makes the first tick fire at once, so the first second is
                // subtracted immediately. The 1000 ms period matches the 1000 the handler
                // subtracts on each tick.
                timer.schedule(new CountdownTask(this), 0, 1000);
            }
        }
    }

    /**
     * Built while the adapter is constructed, using Handler's no-argument constructor. It is
     * therefore bound to the looper of the thread that creates the adapter, and the tick work and
     * notifyDataSetChanged run on that thread.
     */
    Handler handler = new CountdownHandler2(this);

    /**
     * One-shot variant of startCountdown, guarded by initialLoad. It does not cancel earlier
     * timers, and it schedules CountdownTickTask instead of CountdownTask.
     */
    public void startInitialCountdown() {

        if (initialLoad) {
            initialLoad = false;
            if (items.size() > 0) {
                for (int i = 0;i < items.size();i++){
                    if (items.get(i).getTypes() == 0 || items.get(i).getTypes() == 3) {
                        ManageBean manageBean;
                        if (items.get(i).getTypes() == 0) {
                            manageBean = (ContentBean) items.get(i);

                            if (((ContentBean)manageBean).getRemainTime()!=0) {
                                hasCountdown = true;
                            }
                        } else {
                            manageBean = (Content3Bean) items.get(i);

                            if (((Content3Bean)manageBean).getRemainTime()!=0) {
                                hasCountdown = true;
                            }
                        }
                    }
                }
                // The new timer is added to the list so the handler's cancel of index 0 and a
                // later startCountdown can stop it.
                if (hasCountdown) {
                    Timer timer = new Timer();
                    timers.add(timer);
                    tickCount = 0;
                    // Same schedule as startCountdown: first tick immediately, then every second.
                    timer.schedule(new CountdownTickTask(this), 0, 1000);
                }
            }
        }
    }

}
