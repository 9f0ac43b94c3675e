/*
 * Binds a mixed list of rows to a pinned-section list view, choosing a layout and holder class
 * from each item's type: 0 is a full product row with a countdown, 1 is a compact product row and
 * 2 is a section header. Countdown rows are driven by a Timer whose task posts to the handler
 * field every second. CountdownHandler3 then edits the beans' remaining time and calls
 * notifyDataSetChanged, so getView runs again and redraws the time fields. startCountdown starts
 * this only on its first call, while restartCountdown first cancels and clears the existing
 * timers. Items, timers and hasCountdown are package-visible so the handler can reach them.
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

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.bean.Content2Bean;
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

public class ManageAdapter2 extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with CountdownHandler3, which edits its ContentBean entries in place. Type-0 entries
     * must be ContentBean, type-1 entries Content2Bean and type-2 entries DistrictBean, because
     * getView and the countdown scans cast by type.
     */
    List<ManageBean> items;
    private int index;
    /**
     * Set to true by the start methods when a type-0 row has nonzero remaining time. The handler
     * recomputes it on each tick and cancels the timer once it is false.
     */
    boolean hasCountdown = false;
    /**
     * restartCountdown cancels every entry before clearing the list; the handler cancels only the
     * first entry.
     */
    List<Timer> timers = new ArrayList<>();
    /**
     * Guards startCountdown so it starts a timer only on its first call; after that, only
     * restartCountdown can start another.
     */
    public boolean firstLoad = true;

    /**
     * Empty base type, so one variable can hold any of the three row holders stored in a view's
     * tag.
     */
    class ManageHolder {

    }

    public ManageAdapter2(Context context, List<ManageBean> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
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
        ManageBean item = items.get(position);
        ManageHolder holder = null;
        // A new row is inflated only when there is no view to recycle. The list recycles per view
        // type, so a reused view already carries the holder class that matches item.getTypes().
        if (convertView == null) {
            switch (item.getTypes()) {
                case 0:
                    convertView = inflater.inflate(R.layout.manage_item_in, parent, false);
                    holder = new ManageItemHolder(convertView);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.manage_item_in2, parent, false);
                    holder = new ManageMoreHolder(convertView);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.manage_prefecture_item_out, parent, false);
                    holder = new ManagePrefectureHolder(convertView);
                    break;
            }
            // Keeping the holder in the tag lets later binds skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ManageHolder) convertView.getTag();
        }
        DecimalFormatter decimalFormat = DecimalFormatter.getInstance();
        switch (item.getTypes()) {
            case 0:
                ManageItemHolder manageItemHolder = (ManageItemHolder) holder;
                ContentBean bean = (ContentBean) item;
                manageItemHolder.time.setText(bean.getName());

                // Shows the sum of the base and award rates, formatted to two decimals.
                manageItemHolder.rateNum.setText(decimalFormat.format2Decimals(bean.getBaseApr() + bean.getAwardApr()));

                manageItemHolder.limitNum.setText(bean.getTimeLimit());
                // The balance is held as a string and parsed as a double, so a non-numeric value
                // throws NumberFormatException.
                manageItemHolder.remainMoney.setText(decimalFormat.formatInteger(Double.parseDouble(bean.getBalance())));

                // Zero remaining time shows the balance block instead of the countdown block.
                // Because the handler redraws every second, a row flips to the balance block on
                // the tick its time reaches 0.
                if (bean.getRemainTime() == 0L) {
                    manageItemHolder.countDownLayout.setVisibility(View.GONE);
                    manageItemHolder.lastMoneyLayout.setVisibility(View.VISIBLE);
                } else if (bean.getRemainTime() != 0L) {
                    manageItemHolder.countDownLayout.setVisibility(View.VISIBLE);
                    manageItemHolder.lastMoneyLayout.setVisibility(View.GONE);
                    // The formatted countdown must split into at least three colon-separated
                    // fields, which fill the three time views in order.
                    String times[] = DateFormatter.getInstance().formatCountdown(bean.getRemainTime()).split(":");
                    manageItemHolder.time1.setText(times[0]);
                    manageItemHolder.time2.setText(times[1]);
                    manageItemHolder.time3.setText(times[2]);
                }

                // Flag image priority: a running countdown with superscript 1 comes first, then
                // status 1, then the remaining image for every other case.
                if (bean.getRemainTime() != 0L && bean.getSuperscript() == 1) {
                    manageItemHolder.flagImage.setBackgroundResource(R.mipmap.chakan);
                } else if (bean.getStatus() == 1) {
                    manageItemHolder.flagImage.setBackgroundResource(R.mipmap.qianggou);
                } else {
                    manageItemHolder.flagImage.setBackgroundResource(R.mipmap.shouqing);
                }

                if (bean.getCornerLable() == 2) {
                    manageItemHolder.image.setVisibility(View.VISIBLE);

                } else {
                    manageItemHolder.image.setVisibility(View.GONE);
                }
                manageItemHolder.userState.setText(bean.getHbShowString());

                // Progress is the schedule string times ten, so "45" gives 450. A non-numeric
                // schedule throws NumberFormatException.
                if (bean.getSchedule() != null && !bean.getSchedule().equals("")) {
                    // The animation plays only on a bean's first bind. Clearing the flag makes
                    // later binds, including the once-a-second countdown redraws, set the value
                    // directly instead of restarting the animation.
                    if (bean.isFirst()) {
                        manageItemHolder.progressBar.animateProgress(Integer.parseInt(bean.getSchedule()) * 10);
                        bean.setFirst(false);
                    } else {
                        manageItemHolder.progressBar.setProgress(Integer.parseInt(bean.getSchedule()) * 10);
                    }
                }

                // getCornerLableVal must not be null. A non-empty value is passed to Glide as the
                // corner image source; an empty one hides the view.
                if (!bean.getCornerLableVal().equals("")) {
                    manageItemHolder.cornerImage.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(bean.getCornerLableVal())
                            .into(manageItemHolder.cornerImage);

                } else {
                    manageItemHolder.cornerImage.setVisibility(View.GONE);
                }

                // The first activity text and its icon are shown or hidden together; both null and
                // empty hide them.
                if ((bean.getActivityOne() == null) || bean.getActivityOne().equals("")) {
                    manageItemHolder.addRate.setVisibility(View.GONE);
                    manageItemHolder.wujiaoxinIcon.setVisibility(View.GONE);
                } else {
                    manageItemHolder.addRate.setVisibility(View.VISIBLE);
                    manageItemHolder.wujiaoxinIcon.setVisibility(View.VISIBLE);
                    manageItemHolder.addRate.setText(bean.getActivityOne());
                }

                if (bean.getActivityTwo() == null || bean.getActivityTwo().equals(""))
                    manageItemHolder.springGift.setVisibility(View.GONE);
                else {
                    manageItemHolder.springGift.setVisibility(View.VISIBLE);
                    manageItemHolder.springGift.setText(bean.getActivityTwo());
                }
                break;
            case 1:
                ManageMoreHolder manageMoreHolder = (ManageMoreHolder) holder;
                Content2Bean bean2 = (Content2Bean) item;
                DecimalFormatter decimalFormat2 = DecimalFormatter.getInstance();
                manageMoreHolder.time.setText(bean2.getName());
                manageMoreHolder.rateNum.setText(decimalFormat2.format2Decimals(bean2.getBaseApr() + bean2.getAwardApr()));
                manageMoreHolder.limitNum.setText(bean2.getTimeLimit());
                // Flag 0 picks one bottom-corner image, and any other value picks the other.
                if (bean2.getFlag() == 0) {
                    manageMoreHolder.cornerBottomImage.setImageResource(R.mipmap.money_shouqin);
                } else {
                    manageMoreHolder.cornerBottomImage.setImageResource(R.mipmap.money_huankuan);
                }

                if ((bean2.getActivityOne() == null) || bean2.getActivityOne().equals("")) {
                    manageMoreHolder.addRate.setVisibility(View.GONE);
                    manageMoreHolder.wujiaoxinIcon.setVisibility(View.GONE);

                } else {
                    manageMoreHolder.addRate.setVisibility(View.VISIBLE);
                    manageMoreHolder.wujiaoxinIcon.setVisibility(View.VISIBLE);
                    manageMoreHolder.addRate.setText(bean2.getActivityOne());

                }
                if (bean2.getActivityTwo() == null || bean2.getActivityTwo().equals(""))
                    manageMoreHolder.springGift.setVisibility(View.GONE);
                else {
                    manageMoreHolder.springGift.setVisibility(View.VISIBLE);
                    manageMoreHolder.springGift.setText(bean2.getActivityTwo());
                }

                break;
            case 2:
                ManagePrefectureHolder prefectureHolder = (ManagePrefectureHolder) holder;
                DistrictBean bean3 = (DistrictBean) item;
                prefectureHolder.prefectureText.setText(bean3.getKey() + "");
                // Only the header at the top of the list hides its divider; every other header
                // shows it.
                if (position == 0) {
                    prefectureHolder.divider.setVisibility(View.GONE);
                } else {
                    prefectureHolder.divider.setVisibility(View.VISIBLE);
                }
                break;
        }

        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // No view type is pinned, so the list keeps no header stuck to its top.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType hands getTypes straight to the list as the view type, so this count must
        // exceed every type value. 4 allows types 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getTypes();

    }

    public void setCallback(OnSelectListener listener) {
        this.listener = listener;
    }

    private OnSelectListener listener;


    /**
     * Looks up every view of the full product layout once; getView fills them on every bind,
     * including each countdown redraw.
     */
    class ManageItemHolder extends ManageHolder {
        TextView addRate;
        TextView springGift;
        ImageView wujiaoxinIcon;
        TextView time;
        ImageView cornerImage;
        TextView rateNum;
        TextView limitNum;
        TextView remainMoney;
        TextView userState;
        private final TextView time1;
        private final TextView time2;
        private final TextView time3;
        TipsProgressBar progressBar;
        ImageView flagImage;
        ImageView image;
        LinearLayout countDownLayout;
        LinearLayout lastMoneyLayout;

        public ManageItemHolder(View view) {
            addRate = (TextView) view.findViewById(R.id.manage_txt_add_rote);
            springGift = (TextView) view.findViewById(R.id.manage_txt_spring_gift);
            wujiaoxinIcon = (ImageView) view.findViewById(R.id.manage_wujiaoxin);
            time = (TextView) view.findViewById(R.id.manage_txt_time);
            cornerImage = (ImageView) view.findViewById(R.id.manage_img_corner);
            rateNum = (TextView) view.findViewById(R.id.manage_txt_rote_num);
            limitNum = (TextView) view.findViewById(R.id.manage_txt_limit_num);
            remainMoney = (TextView) view.findViewById(R.id.manage_txt_remain_money_num);
            userState = (TextView) view.findViewById(R.id.manage_user_state);
            progressBar = (TipsProgressBar) view.findViewById(R.id.manage_progress_bar);
            flagImage = (ImageView) view.findViewById(R.id.manage_flag_iv);
            image = (ImageView) view.findViewById(R.id.manage_iv);

            countDownLayout = (LinearLayout) view.findViewById(R.id.manage_count_down_ll);
            lastMoneyLayout = (LinearLayout) view.findViewById(R.id.manage_last_money);

            time1 = (TextView) view.findViewById(R.id.manage_time1);
            time2 = (TextView) view.findViewById(R.id.manage_time2);
            time3 = (TextView) view.findViewById(R.id.manage_time3);
        }
    }

    /**
     * Holder for the compact product layout used by type-1 rows.
     */
    class ManageMoreHolder extends ManageHolder {
        ImageView wujiaoxinIcon;
        TextView addRate;
        TextView springGift;
        TextView time;
        ImageView cornerImage;
        TextView rateNum;
        TextView limitNum;
        ImageView cornerBottomImage;

        public ManageMoreHolder(View view) {

            wujiaoxinIcon = (ImageView) view.findViewById(R.id.manage_pft_wujiaoxin);
            addRate = (TextView) view.findViewById(R.id.manage_pft_txt_add_rote);
            springGift = (TextView) view.findViewById(R.id.manage_pft_txt_spring_gift);
            time = (TextView) view.findViewById(R.id.manage_more_txt_time);
            cornerImage = (ImageView) view.findViewById(R.id.manage_more_img_corner);
            rateNum = (TextView) view.findViewById(R.id.manage_more_txt_rote_num);
            limitNum = (TextView) view.findViewById(R.id.manage_more_txt_limit_num);
            cornerBottomImage = (ImageView) view.findViewById(R.id.manage_more_img_corner_bottom);
        }
    }

    /**
     * Holder for type-2 section header rows.
     */
    class ManagePrefectureHolder extends ManageHolder {
        public TextView prefectureText;
        public View divider;

        public ManagePrefectureHolder(View view) {

            prefectureText = (TextView) view.findViewById(R.id.manage_prefeture_tx);
            divider = view.findViewById(R.id.manage_view);
        }
    }

    /**
     * Callback type stored by setCallback.
     */
    public interface OnSelectListener {
        public void onSelect(String str);
    }

    /**
     * Created while the adapter is constructed, so it is bound to the looper of the constructing
     * thread. The timer tasks run on the timer's own thread and hand each tick over through this
     * handler.
     */
    Handler handler = new CountdownHandler3(this);

    /**
     * Cancels and forgets every timer, then starts one new timer if any type-0 row has nonzero
     * remaining time. Cancelling first matters because each running timer would take another
     * second off per tick.
     */
    public void restartCountdown() {
        if (timers.size() > 0) {
            for (Timer oldTimer : timers) {
                oldTimer.cancel();
            }
            timers.clear();
        }

        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getTypes() == 0 && ((ContentBean) items.get(i)).getRemainTime() != 0L) {
                    hasCountdown = true;
                }
            }


            if (hasCountdown) {
                Timer timer = new Timer();
                timers.add(timer);
                StartCountdownTask task = new StartCountdownTask(this);
                // With zero delay the first tick arrives at once, so a row holding 3000 shows 2000
                // right after the restart, then drops by 1000 each second.
                timer.schedule(task, 0L, 1000L);
            }
        }
    }

    /**
     * One-shot start: it does nothing after the first call and does not cancel existing timers. It
     * schedules ResumeCountdownTask, which posts the same message to the handler as the restart
     * path.
     */
    public void startCountdown() {
        if (!firstLoad) {
            return;
        }
        firstLoad = false;
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getTypes() == 0 && ((ContentBean) items.get(i)).getRemainTime() != 0L) {
                    hasCountdown = true;
                }
            }


            if (hasCountdown) {
                Timer timer = new Timer();
                timers.add(timer);
                index = 0;
                ResumeCountdownTask task = new ResumeCountdownTask(this);
                timer.schedule(task, 0L, 1000L);
            }
        }
    }

}
