/*
 * Binds eight views of Main2Activity's layout into the activity's fields and releases them again.
 * bind looks each id up with findRequiredView, which fails with an exception naming the field when
 * the id is absent. castView then casts the view to the field's type, and unbind sets the same
 * eight fields back to null.
 */
package com.ixrelin.xbsc.activity.guoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class Main2Activity$$ViewBinder<T extends Main2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description strings only name the field for error messages; a new bound view needs a
        // lookup here and a matching null in unbind.
        view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'");
        target.tvNickName = finder.castView(view, R.id.tv_nickName, "field 'tvNickName'");
        view = finder.findRequiredView(source, R.id.tv_roleName, "field 'tvRoleName'");
        target.tvRoleName = finder.castView(view, R.id.tv_roleName, "field 'tvRoleName'");
        view = finder.findRequiredView(source, R.id.tv_dapeng, "field 'tvDapeng'");
        target.tvDapeng = finder.castView(view, R.id.tv_dapeng, "field 'tvDapeng'");
        view = finder.findRequiredView(source, R.id.tv_xiannv, "field 'tvXiannv'");
        target.tvXiannv = finder.castView(view, R.id.tv_xiannv, "field 'tvXiannv'");
        view = finder.findRequiredView(source, R.id.tv_xiaotianquan, "field 'tvXiaotianquan'");
        target.tvXiaotianquan = finder.castView(view, R.id.tv_xiaotianquan, "field 'tvXiaotianquan'");
        view = finder.findRequiredView(source, R.id.tv_taozi, "field 'tvTaozi'");
        target.tvTaozi = finder.castView(view, R.id.tv_taozi, "field 'tvTaozi'");
        view = finder.findRequiredView(source, R.id.tv_TotalManureCount, "field 'tvTotalManureCount'");
        target.tvTotalManureCount = finder.castView(view, R.id.tv_TotalManureCount, "field 'tvTotalManureCount'");
        view = finder.findRequiredView(source, R.id.iv_imageUrl, "field 'ivImageUrl'");
        target.ivImageUrl = finder.castView(view, R.id.iv_imageUrl, "field 'ivImageUrl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the activity drop its references to the layout's views after
        // unbinding.
        target.tvNickName = null;
        target.tvRoleName = null;
        target.tvDapeng = null;
        target.tvXiannv = null;
        target.tvXiaotianquan = null;
        target.tvTaozi = null;
        target.tvTotalManureCount = null;
        target.ivImageUrl = null;
    }
}
