/*
 * Lists the user's saved delivery addresses and handles each row's delete and edit buttons. The
 * delete button puts that address id into the shared map and opens a confirmation dialog. Its
 * confirm button runs deleteAddressInfo, which posts the id; on a success code it removes the
 * entry and redraws. The edit button starts AddAddressActivity for a result, so the reply goes to
 * the hosting activity.
 */
package com.ixrelin.xbsc.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.activity.mine.AddAddressActivity;
import com.ixrelin.xbsc.bean.AddressListData;
import com.ixrelin.xbsc.utils.Data;
import com.ixrelin.xbsc.utils.KLog;
import com.ixrelin.xbsc.utils.MyDialogUtils;
import com.ixrelin.xbsc.utils.MyUtils;
import com.ixrelin.xbsc.utils.OKHttp3Util;
import com.ixrelin.xbsc.utils.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class AddressManageAdapter extends BaseAdapter {

    private static final String TAG = "AddressManageAdapter";
    private Activity activity;
    private List<AddressListData.InfoBean> data;
    /**
     * The latest confirmation dialog; showDeleteAddressDialog replaces it each time, and the
     * cancel listener dismisses whatever it holds when clicked.
     */
    private AlertDialog dialog;
    /**
     * Request parameters shared by every row; each delete click clears the map and puts only that
     * row's id.
     */
    private Map map = new HashMap();

    public AddressManageAdapter(Activity activity, List<AddressListData.InfoBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is offered and keep their ViewHolder in the
        // tag, so recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_address_manage, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvConsigner.setText(data.get(position).getConsigner());
        holder.tvMobile.setText(data.get(position).getMobile());
        // The four address parts are joined with no separator, so province, city, district and
        // street run together as one string.
        holder.tvAddress.setText(data.get(position).getProvince_name() + data.get(position).getCity_name()
                + data.get(position).getDistrict_name() + data.get(position).getAddress());
        // An is_default of "0" shows the unselected icon and leaves the image clickable; any other
        // value shows the selected icon and makes it unclickable.
        if (data.get(position).getIs_default().equals("0")) {
            holder.cbIsdefault.setImageResource(R.mipmap.select1);
            holder.cbIsdefault.setClickable(true);
        } else {
            holder.cbIsdefault.setImageResource(R.mipmap.select);
            holder.cbIsdefault.setClickable(false);
        }
        // Listeners are set again on every getView so they capture the position of the row's
        // current item, not the one it held before recycling.
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.clear();
                map.put("id", data.get(position).getId());
                showDeleteAddressDialog(map, position);
            }
        });
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AddAddressActivity.class);
                // The edit screen receives type 0 and the address id; its result reaches the
                // hosting activity under request code EDIT_ADDRESS.
                intent.putExtra("type", 0);
                intent.putExtra("id", data.get(position).getId());
                activity.startActivityForResult(intent, Constant.EDIT_ADDRESS);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_consigner)
        TextView tvConsigner;
        @Bind(R.id.tv_mobile)
        TextView tvMobile;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.cb_isdefault)
        ImageView cbIsdefault;
        @Bind(R.id.ll_delete)
        LinearLayout llDelete;
        @Bind(R.id.ll_edit)
        LinearLayout llEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 显示删除收货地址的Dialog
     */
    private void showDeleteAddressDialog(final Map map, final int position) {
        // Builds the confirmation dialog from a custom layout with the dialog style. Cancel only
        // closes it, while confirm leaves it open until deleteAddressInfo gets a response.
        View dialogView = View.inflate(activity, R.layout.layout_dialog_delete_address, null);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog);
        builder.setView(dialogView);
        dialog = builder.create();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAddressInfo(map, position, dialog);
            }
        });
        dialog.show();
    }

    /**
     * 删除收货地址的网络请求
     */
    private void deleteAddressInfo(Map map, final int position, final AlertDialog dialog) {
        final Dialog loadingDialog = MyDialogUtils.createLoadingDialog(activity, "正在删除...");
        String url = "https://app.shop.example/ymapi/Public/yimei/?service=Member.DeleteAddressInfo";
        OKHttp3Util.postAsyn(url, map, new OKHttp3Util.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure only the loading dialog closes, so the confirmation dialog stays up
                // and confirm can be pressed again.
                loadingDialog.dismiss();
                KLog.e(TAG, "请求失败:" + e.toString());
                MyUtils.showToast(activity, "网络请求超时，请重试！");
            }

            @Override
            public void onResponse(Data response) {
                dialog.dismiss();
                loadingDialog.dismiss();
                if (response.getCode() == 1) {
                    // The list is the one passed to the constructor, so the caller's list shrinks
                    // too; notifyDataSetChanged then redraws the rows.
                    data.remove(position);
                    notifyDataSetChanged();
                } else {
                    // Any other code keeps the entry and shows the server's message.
                    MyUtils.showToast(activity, response.getMsg());
                }
            }
        });
    }
}
