/*
 * Attaches the nickname text, role icon and role-name text of one friend row to the
 * WoDeHaoYouAdapter holder fields by resource id, and unbind sets all three to null.
 */
package com.ixrelin.xbsc.activity.guoyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class WoDeHaoYouAdapter$ViewHolder$$ViewBinder<T extends WoDeHaoYouAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id must be present in the row layout, since findRequiredView fails with the quoted
    // field description otherwise.
    View view;
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.iv_roleId, "field 'ivRoleId'");
    target.ivRoleId = finder.castView(view, R.id.iv_roleId, "field 'ivRoleId'");
    view = finder.findRequiredView(source, R.id.tv_roleName, "field 'tvRoleName'");
    target.tvRoleName = finder.castView(view, R.id.tv_roleName, "field 'tvRoleName'");
  }

  @Override
  public void unbind(T target) {
    target.tvNickName = null;
    target.ivRoleId = null;
    target.tvRoleName = null;
  }
}
