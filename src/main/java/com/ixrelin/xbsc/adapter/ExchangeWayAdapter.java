/*
 * Feeds a list view with one text row per express company, reusing recycled rows through a
 * ViewHolder kept in each row's tag. The context and list it reads, mContext and dataList, are
 * inherited fields, and the constructor hands both arguments to DefaultBaseAdapter.
 */
package com.ixrelin.xbsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.RefundInfoData;

import java.util.List;

/**
 * 退货物流的快递公司下拉列表：每行一个公司名。点击由 ExchangeDetailActivity 处理。
 */
public class ExchangeWayAdapter extends DefaultBaseAdapter<RefundInfoData.InfoBean.ExpressCompanyBean> {

    public ExchangeWayAdapter(Context context, List<RefundInfoData.InfoBean.ExpressCompanyBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse. The row is inflated with the
        // parent's layout params but left unattached, because the list attaches rows itself, and
        // its holder is cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exchange_company, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_company_name.setText(dataList.get(position).getCompany_name());
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_company_name;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_company_name = (TextView) rootView.findViewById(R.id.tv_company_name);
        }
    }
}
