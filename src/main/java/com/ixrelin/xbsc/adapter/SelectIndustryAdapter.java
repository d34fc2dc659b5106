/*
 * Fills the industry chooser with one text row per industry name, recycling rows through a
 * ViewHolder held in each row's tag.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.IndustryTypeList;

import java.util.List;

/**
 * 商家入驻选择行业弹窗的列表：每行一个行业名。点击由 MerchantIn1Activity 处理。
 */
public class SelectIndustryAdapter extends DefaultBaseAdapter<IndustryTypeList.InfoBean> {

    public SelectIndustryAdapter(Context context, List<IndustryTypeList.InfoBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_industry, parent, false);
            holder = new ViewHolder(convertView);
            // The tag links the row to its holder, which the else branch reads back when the row
            // is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the item straight from the inherited list, so position must stay below its size;
        // the name is the only field shown.
        holder.tv_industry_name.setText(dataList.get(position).getIndustry_name());
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        /**
         * The single cached view is looked up once, when the row is first inflated.
         */
        public TextView tv_industry_name;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_industry_name = (TextView) rootView.findViewById(R.id.tv_industry_name);
        }
    }
}
