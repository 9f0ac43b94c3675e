/*
 * Lists deduction vouchers in a RecyclerView, each row with a tappable check image.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder, which inflate
 * the item layout and fill the row from a DataBean: amount, minimum single investment, name,
 * expiry date, minimum term and applicable projects. A click on the check image goes to a
 * HbChooseClickListener built on each bind with the adapter, bean, position and holder. The image
 * shows the selected or normal picture according to the bean's isright flag. setData swaps the
 * list without notifying RecyclerView.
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

public class HbChooseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<InvestMarkBean.DataBean> data;
    private LayoutInflater inflater;
    private DecimalFormatter moneyFormatter;
    private DateFormatter dateFormatter;
    /**
     * Package-visible and set only through setItemListener, so it stays null until then.
     */
    OnHbItemCheckedListener itemListener;

    public HbChooseAdapter(List<InvestMarkBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        moneyFormatter = DecimalFormatter.getInstance();
        dateFormatter = DateFormatter.getInstance();
    }


    public HbViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.hong_bao_list_choose_item_layout, parent, false);
        HbViewHolder holder = new HbViewHolder(view);
        return holder;
    }

    public void bindHolder(HbViewHolder holder, final int position) {
        // Beans are read by position with no range check, so data must match the count
        // RecyclerView was last told about.
        final InvestMarkBean.DataBean result = data.get(position);
        // The amount is shown through formatInteger, with no decimals.
        holder.amountView.setText(moneyFormatter.formatInteger(result.getMoney()));
        // The texts read "usable on a single investment of at least N yuan", "expires on <date>",
        // "usable for terms of at least N days" and "applicable projects:".
        holder.limitView.setText("单笔投资满" + result.getInvestFullMomey() + "元可用");
        holder.typeView.setText(result.getName());
        holder.expireView.setText("该红包将于" + dateFormatter.formatDate(result.getEndTime()) + "到期");
        holder.deadlineView.setText("期限满" + result.getLimitStart() + "天可用");
        holder.projectLabelView.setText("适用项目：" + result.getApplyLabel());
        // Only the first row shows the badge. Because holders are recycled, the GONE branch is
        // needed to hide it on a reused view.
        if (position == 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a recycled holder never keeps the bean and
        // position of the row it showed before.
        holder.checkBox.setOnClickListener(new HbChooseClickListener(this, result, position, holder));
        // The background is set in both branches so a recycled row does not keep the previous
        // row's picture. The bean's isright flag is the only input.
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

    class HbViewHolder extends RecyclerView.ViewHolder {

        TextView amountView;
        TextView limitView;
        TextView typeView;
        TextView expireView;
        TextView deadlineView;
        ImageView checkBox;
        private final TextView badgeView;
        TextView projectLabelView;

        public HbViewHolder(View view) {
            super(view);
            amountView = (TextView) view.findViewById(R.id.hb_item_txt_amount);
            limitView = (TextView) view.findViewById(R.id.hb_item_txt_limit);
            typeView = (TextView) view.findViewById(R.id.hb_item_txt_type);
            expireView = (TextView) view.findViewById(R.id.hb_item_txt_expire);
            deadlineView = (TextView) view.findViewById(R.id.hb_item_txt_project_dead_line);
            checkBox = (ImageView) view.findViewById(R.id.hb_item_check_box);
            badgeView = (TextView) view.findViewById(R.id.hongbao_tv);
            projectLabelView = (TextView) view.findViewById(R.id.hongbao_list_item_mark);
        }
    }

    public interface OnHbItemCheckedListener {
        /**
         * The callback gets the row position, its check image and the checked state.
         */
        void onItemChecked(int position, ImageView view, boolean isCheck);
    }

    public void setItemListener(OnHbItemCheckedListener listener) {
        this.itemListener = listener;
    }

    public void setData(List<InvestMarkBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HbChooseAdapter.HbViewHolder) holder, position);
    }
}
