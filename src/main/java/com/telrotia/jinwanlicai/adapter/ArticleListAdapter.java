/*
 * Binds a list of articles into rows that show a title, an expandable help text, an optional date
 * and, for one category, an arrow icon. The constructor reads from the hosting ArticleListActivity
 * whether dates are shown, and that choice holds for the adapter's life. Each row is inflated once
 * and its views are cached in an ArticleViewHolder tag. Because of that, getView must reset every
 * view it touches, since a recycled row still carries the last item's state. The category given to
 * setCategory is read again on every bind.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.activity.ArticleListActivity;
import com.telrotia.jinwanlicai.bean.ArticleItem;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ArticleItem> articles;
    private Context context;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private LinearLayout.LayoutParams titleParams;
    /**
     * Fixed at construction from the activity, so the context passed in must be an
     * ArticleListActivity or the cast throws ClassCastException.
     */
    private final boolean showDate;
    private String category;

    public ArticleListAdapter(Context context, List<ArticleItem> articles) {
        super();
        this.context = context;
        this.articles = articles;
        this.inflater = LayoutInflater.from(context);
        showDate = ((ArticleListActivity) context).isShowDate();
        // A shared title layout with 8dp top and bottom margins is built only when dates are
        // hidden. With dates shown it stays null and titles keep their inflated params.
        if (!showDate && titleParams == null) {
            titleParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            titleParams.topMargin = DisplayUtils.dpToPx(context, 8f);
            titleParams.bottomMargin = DisplayUtils.dpToPx(context, 8f);
        }
    }

    public List<ArticleItem> getArticles() {
        return articles;
    }

    /**
     * Swaps the list without notifying; callers call notifyDataSetChanged so getCount and getView
     * see the new items.
     */
    public void setArticles(List<ArticleItem> articles) {
        this.articles = articles;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleItem article = articles.get(position);
        ArticleViewHolder holder = null;
        if (convertView == null) {
            holder = new ArticleViewHolder();
            convertView = inflater.inflate(R.layout.article_list, null);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.article_list_title);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.article_list_time);
            holder.helpText = (TextView) convertView.findViewById(R.id.article_list_help_tx);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.article_list_iv);
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }

        // The item's isOpen flag decides whether its help text takes space; GONE removes it from
        // the layout instead of leaving a blank gap.
        if (article.isOpen) {
            holder.helpText.setVisibility(View.VISIBLE);
        } else {
            holder.helpText.setVisibility(View.GONE);
        }

        holder.titleText.setText(article.getTitle());
        holder.helpText.setText(article.getContent());
        if (showDate) {
            holder.dateText.setVisibility(View.VISIBLE);
            // createDate holds epoch milliseconds as a decimal string; anything Long.parseLong
            // can't read throws NumberFormatException out of getView.
            holder.dateText.setText(dateFormat.format(new Date(Long.parseLong(article
                    .getCreateDate()))));
        } else {
            holder.dateText.setVisibility(View.GONE);
            if (titleParams != null) {
                holder.titleText.setLayoutParams(titleParams);
            }
        }
        // With no category set, the arrow icon is left as the layout inflated it. For the
        // help-center category the arrow is 15dp by 8dp, right-aligned with a 15dp margin, and
        // uses a downward icon when the item is closed and an upward one when it is open. Both
        // branches set params and background, so recycled rows flip correctly.
        if (category != null) {
            if (category.equals("app_help_center")) {

                if (!article.isOpen) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            DisplayUtils.dpToPx(context, 15f), DisplayUtils.dpToPx(context, 8f));
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.rightMargin = DisplayUtils.dpToPx(context, 15f);
                    holder.arrowIcon.setLayoutParams(params);
                    holder.arrowIcon.setBackgroundResource(R.mipmap.drow_icon);
                }
            }

            if (category.equals("app_help_center") && article
                    .isOpen) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        DisplayUtils.dpToPx(context, 15f), DisplayUtils.dpToPx(context, 8f));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = DisplayUtils.dpToPx(context, 15f);
                holder.arrowIcon.setLayoutParams(params);
                holder.arrowIcon.setBackgroundResource(R.mipmap.up_icon);
            }
        }
        return convertView;
    }

    /**
     * Read at bind time, so a new category shows only on rows bound after the call.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    static class ArticleViewHolder {

        public TextView titleText;
        public TextView helpText;
        public ImageView arrowIcon;
        public TextView dateText;
    }
}
