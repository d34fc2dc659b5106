package com.ixrelin.xbsc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.MsgListData;

import java.util.List;

/**
 * Adapter for the message centre list. It shows one icon per message type, plus the type name,
 * content, time and an unread count.
 */
public class MessageCentreAdapter extends BaseAdapter {

    private Activity activity;
    private List<MsgListData.InfoBean> data;

    public MessageCentreAdapter(Activity activity, List<MsgListData.InfoBean> data) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            // The holder is stored in the tag so recycled rows skip the view lookups.
            convertView= LayoutInflater.from(activity).inflate(R.layout.item_message_centre,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // The type must not be null, because switching on a null String throws. Types "0" to "3"
        // pick their own icon.
        switch (data.get(position).getType()){
            case "0":
                viewHolder.civImage.setImageResource(R.mipmap.message_kefu);
                break;

            case "1":
                viewHolder.civImage.setImageResource(R.mipmap.messag_tongzhi);
                break;

            case "2":
                viewHolder.civImage.setImageResource(R.mipmap.message_jinzhan);
                break;

            case "3":
                viewHolder.civImage.setImageResource(R.mipmap.message_zichan);
                break;

            // Other types leave the icon as last set on this view, which may come from an earlier,
            // recycled position.
            default:
                break;
        }

        viewHolder.tvType.setText(data.get(position).getType_name());
        viewHolder.tvContent.setText(data.get(position).getContent());
        viewHolder.tvCreateTime.setText(data.get(position).getCreate_time());

        // A positive count shows the badge with that number. A zero or negative count hides the
        // whole badge container.
        if (data.get(position).getNumber()>0){
            viewHolder.rlIfRead.setVisibility(View.VISIBLE);
            viewHolder.tvMessageNum.setText(String.valueOf(data.get(position).getNumber()));
        }else {
            viewHolder.rlIfRead.setVisibility(View.GONE);
        }

        return convertView;
    }

     /**
      * Caches the row's views, bound once per inflated row.
      */
     static class ViewHolder {
        @Bind(R.id.civ_image)
        ImageView civImage;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_create_time)
        TextView tvCreateTime;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_message_num)
        TextView tvMessageNum;
        @Bind(R.id.rl_if_read)
        RelativeLayout rlIfRead;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
