/*
 * List adapter for plain product rows that share the manage_item_in2 layout, so a single
 * ViewHolder class is cached in each inflated view's tag. Each bind writes the name, the rate, the
 * term and two optional activity labels. The labels are hidden when empty so recycled rows keep no
 * stale text. The list passed to the constructor is stored as is and read on every bind.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.ManageMoreBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DecimalFormatter;

import java.util.List;

public class ManageMoreAdapter extends BaseAdapter {

    private List<ManageMoreBean.DataBean> items ;
    private LayoutInflater inflater;
    private Context context ;

    public ManageMoreAdapter(List<ManageMoreBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are then not reached by the list.
        return items!=null? items.size():0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder ;
        // Inflate only when no recycled view is offered; otherwise reuse the holder stored in its
        // tag.
        if (view==null){
            view = inflater.inflate(R.layout.manage_item_in2, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }

        final ManageMoreBean.DataBean item = items.get(i);
        final DecimalFormatter formatter = DecimalFormatter.getInstance();

        holder.timeTv.setText(item.getName());
        // The year rate is scaled by 100 before formatting, so 0.085 becomes about 8.5 before
        // format2Decimals.
        holder.rateNumTv.setText(formatter.format2Decimals(item.getVaryYearRate()*100.0));
        holder.limitNumTv.setText(item.getTimeLimit());
        // A null or empty first activity hides both its label and the star image.
        if(item.getActivityOne()!=null&&!item.getActivityOne().equals("")){//是否显示活动
            holder.addRateTv.setVisibility(View.VISIBLE);
            holder.wujiaoxinIv.setVisibility(View.VISIBLE);
            holder.addRateTv.setText(item.getActivityOne());
        }else {
            holder.addRateTv.setVisibility(View.GONE);
            holder.wujiaoxinIv.setVisibility(View.GONE);
        }
        // The second activity text is shown only when it is non-empty; otherwise it is hidden.
        if(item.getActivityTwo()!=null&&!item.getActivityTwo().equals("")){//是否显示礼品活动
            holder.springGiftTv.setVisibility(View.VISIBLE);
            holder.springGiftTv.setText(item.getActivityTwo());
        }else {
            holder.springGiftTv.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Row views looked up once per inflation; getView writes only the name, rate, term and
     * activity views.
     */
    class ViewHolder{
        ImageView cornerIv;
        ImageView cornerBottomIv;

        ImageView wujiaoxinIv;//投资领五角星图片
        TextView addRateTv;//加息
        TextView springGiftTv;//礼品
        TextView timeTv;
        TextView rateNumTv;
        TextView limitNumTv;

        public ViewHolder(View view) {
            timeTv = (TextView) view.findViewById(R.id.manage_more_txt_time);
            addRateTv = (TextView) view.findViewById(R.id.manage_pft_txt_add_rote);
            springGiftTv = (TextView) view.findViewById(R.id.manage_pft_txt_spring_gift);
            cornerIv = (ImageView) view.findViewById(R.id.manage_more_img_corner);
            rateNumTv = (TextView) view.findViewById(R.id.manage_more_txt_rote_num);
            limitNumTv = (TextView) view.findViewById(R.id.manage_more_txt_limit_num);
            cornerBottomIv = (ImageView) view.findViewById(R.id.manage_more_img_corner_bottom);
            wujiaoxinIv = (ImageView) view.findViewById(R.id.manage_pft_wujiaoxin);//投资有五角星领图片

        }
    }

}
