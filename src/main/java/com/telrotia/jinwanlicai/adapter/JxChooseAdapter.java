/*
 * Lists interest-boost vouchers in a RecyclerView, each row with a tappable check image.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder, which fill each
 * row from a DataIncreaseInterestHbBean: amount with two decimals, minimum investment, name,
 * expiry, minimum term, applicable projects and number of boosted days. A click on the check image
 * goes to a JxChooseClickListener built on each bind with the adapter, bean, position and holder.
 * The bean's isright flag picks the selected or normal picture. setData swaps the list without
 * notifying RecyclerView.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.InvestMarkBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DateFormatter;
import com.telrotia.jinwanlicai.util.DecimalFormatter;

import java.util.List;

public class JxChooseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<InvestMarkBean.DataIncreaseInterestHbBean> data ;
    private LayoutInflater inflater;
    private DecimalFormatter moneyFormatter;
    private DateFormatter dateFormatter;
    /**
     * Package-visible and set only through setItemListener, so it stays null until then.
     */
    OnJxItemCheckedListener itemListener;

    public JxChooseAdapter(List<InvestMarkBean.DataIncreaseInterestHbBean> data, Context context) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        moneyFormatter = DecimalFormatter.getInstance();
        dateFormatter = DateFormatter.getInstance();
    }


    public JxViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.jx_list_choose_item_layout, parent, false);
        JxViewHolder holder = new JxViewHolder(view);
        return holder;
    }

    public void bindHolder(JxViewHolder holder, final int position) {
        // Beans are read by position with no range check, so data has to match the count
        // RecyclerView last saw.
        final InvestMarkBean.DataIncreaseInterestHbBean result = data.get(position);
        // The amount goes through format2Decimals.
        holder.amountView.setText(moneyFormatter.format2Decimals(result.getMoney()));
        // The texts read "usable on a single investment of at least N yuan", "expires on <date>"
        // and "usable for terms of at least N days".
        holder.limitView.setText("单笔投资满" + result.getInvestFullMomey() + "元可用");
        holder.typeView.setText(result.getName());
        holder.expireView.setText("该红包将于" + dateFormatter.formatDate(result.getEndTime()) + "到期");
        holder.deadlineView.setText("期限满" + result.getLimitStart() + "天可用");
        holder.markView.setText("适用项目："+result.getApplyLabel());
        // This reads "can boost interest for N days" and is drawn from getAddInterstTime.
        holder.interestView.setText("可加息"+result.getAddInterstTime()+"天");
        // Only the first row shows the badge, and the GONE branch hides it again on recycled
        // holders.
        if (position == 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }

        // A fresh listener on every bind ties the click to this row's bean and position, not to
        // whichever row the holder showed before.
        holder.checkBox.setOnClickListener(new JxChooseClickListener(this, result, position, holder));
        // Both branches set the background so a reused row never shows a stale selection picture.
        if (result.isright){
            holder.checkBox.setBackgroundResource(R.mipmap.choose_selected);
        }else{
            holder.checkBox.setBackgroundResource(R.mipmap.check_box_normal);
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class JxViewHolder extends RecyclerView.ViewHolder {

        TextView amountView;
        TextView limitView;
        TextView typeView;
        TextView expireView;
        TextView deadlineView;
        ImageView checkBox;
        private final TextView badgeView;
        private final TextView markView;
        private final TextView interestView;

        public JxViewHolder(View view) {
            super(view);
            amountView = (TextView) view.findViewById(R.id.hb_item_txt_amount);
            limitView = (TextView) view.findViewById(R.id.hb_item_txt_limit);
            typeView = (TextView) view.findViewById(R.id.hb_item_txt_type);
            expireView = (TextView) view.findViewById(R.id.hb_item_txt_expire);
            deadlineView = (TextView) view.findViewById(R.id.hb_item_txt_project_dead_line);
            checkBox = (ImageView) view.findViewById(R.id.hb_item_check_box);
            badgeView = (TextView) view.findViewById(R.id.hongbao_tv);
            markView = (TextView) view.findViewById(R.id.hongbao_list_item_mark);
            interestView = (TextView) view.findViewById(R.id.hongbao_jiaxi_date);
        }
    }

    public interface OnJxItemCheckedListener {
        /**
         * The callback gets the row position, its check image and the checked state.
         */
        void onItemChecked(int position, ImageView view, boolean isCheck);
    }

    public void setItemListener(OnJxItemCheckedListener listener) {
        this.itemListener = listener;
    }

    public void setData(List<InvestMarkBean.DataIncreaseInterestHbBean> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((JxChooseAdapter.JxViewHolder) holder, position);
    }
}
