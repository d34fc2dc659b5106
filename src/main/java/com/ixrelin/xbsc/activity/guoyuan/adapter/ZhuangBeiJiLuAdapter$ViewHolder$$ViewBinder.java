/*
 * Binds the reward row's tv_equipmentName, tv_rewardCount and tv_creationTime views into the
 * holder's three fields. Each lookup fails with an exception naming its field if the id is absent,
 * and unbind sets all three back to null so the holder drops the row's views.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class ZhuangBeiJiLuAdapter$ViewHolder$$ViewBinder<T extends ZhuangBeiJiLuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_equipmentName, "field 'tvEquipmentName'");
    target.tvEquipmentName = finder.castView(view, R.id.tv_equipmentName, "field 'tvEquipmentName'");
    view = finder.findRequiredView(source, R.id.tv_rewardCount, "field 'tvRewardCount'");
    target.tvRewardCount = finder.castView(view, R.id.tv_rewardCount, "field 'tvRewardCount'");
    view = finder.findRequiredView(source, R.id.tv_creationTime, "field 'tvCreationTime'");
    target.tvCreationTime = finder.castView(view, R.id.tv_creationTime, "field 'tvCreationTime'");
  }

  @Override public void unbind(T target) {
    target.tvEquipmentName = null;
    target.tvRewardCount = null;
    target.tvCreationTime = null;
  }
}
