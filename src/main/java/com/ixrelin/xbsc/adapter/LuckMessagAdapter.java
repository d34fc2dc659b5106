/*
 * Feeds a vertical scrolling banner with lottery results. getView inflates one row layout, and
 * setItem fills its two text views: the first with the member name followed by a fixed suffix
 * ending in an opening bracket, the second with the prize name.
 */
package com.ixrelin.xbsc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.ixrelin.xbsc.R;
import com.ixrelin.xbsc.bean.LuckMessageMode;

import java.util.List;

public class LuckMessagAdapter extends BaseBannerAdapter<LuckMessageMode> {

    public LuckMessagAdapter(List<LuckMessageMode> datas) {
        super(datas);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated with a null parent, so the banner view attaches it itself and any layout params
        // set on the XML root are not applied.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luckmessage, null);
    }

    @Override
    public void setItem(View view, LuckMessageMode data) {
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        TextView tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
        tv_text.setText(data.getMember_name()+"抽奖中了【");
        tv_text2.setText(data.getPrize_name());
    }

}
