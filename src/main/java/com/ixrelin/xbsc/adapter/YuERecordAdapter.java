/*
 * Shows a list of balance records, one row per MyBalanceData list entry, with the source type,
 * money and creation time. When an entry has an order number, the row also shows it along with the
 * tvLeft and tvRight labels. The list comes from setData after construction; until then the
 * adapter reports zero rows.
 */
package com.ixrelin.xbsc.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.MyBalanceData;

import java.util.List;

public class YuERecordAdapter extends BaseAdapter{

    private List<MyBalanceData.InfoBean.ListBean> data;

    private Activity activity;

    public YuERecordAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only stores the reference and does not call notifyDataSetChanged itself, so a list that is
     * already showing must be told to refresh by the caller.
     */
    public void setData(List<MyBalanceData.InfoBean.ListBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return data != null ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // With a null parent, the layout parameters on the row's root element in the XML are
            // not applied against the list.
            view = LayoutInflater.from(activity).inflate(R.layout.item_my_yue_record,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvFromType.setText(data.get(i).getFrom_type());
        // An empty or null order number hides the order text and both labels together; the else
        // branch makes all three visible again, which a recycled row needs after it was hidden.
        if (TextUtils.isEmpty(data.get(i).getOrder_no())) {
            holder.tvLeft.setVisibility(View.GONE);
            holder.tvOrderNo.setVisibility(View.GONE);
            holder.tvRight.setVisibility(View.GONE);
        } else {
            holder.tvLeft.setVisibility(View.VISIBLE);
            holder.tvRight.setVisibility(View.VISIBLE);
            holder.tvOrderNo.setVisibility(View.VISIBLE);
            holder.tvOrderNo.setText("订单号:" + data.get(i).getOrder_no());
        }
        holder.tvMoney.setText(data.get(i).getMoney());
        holder.tvCreateTime.setText(data.get(i).getCreate_time());

        return view;
    }


    static class ViewHolder {
        @Bind(R.id.tv_from_type)
        TextView tvFromType;
        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_create_time)
        TextView tvCreateTime;
        @Bind(R.id.tv_left)
        TextView tvLeft;
        @Bind(R.id.tv_right)
        TextView tvRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
