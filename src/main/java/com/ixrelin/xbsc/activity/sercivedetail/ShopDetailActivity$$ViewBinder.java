/*
 * Connects ShopDetailActivity's view fields to the views of its layout and wires its two click
 * handlers. bind looks up each id through the supplied Finder, casts the result to the field's
 * declared type and stores it on the target. The collect and dial containers also get a listener
 * that forwards to target.onViewClicked. unbind sets every field that bind filled back to null, so
 * any use of those fields after unbind sees null. Each lookup here has a matching @Bind field on
 * the activity.
 */
package com.ixrelin.xbsc.activity.sercivedetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelin.xbsc.R;

/**
 * The type parameter lets the same binder serve ShopDetailActivity or a subclass, since it only
 * writes the activity's package-visible fields and calls its public onViewClicked.
 */
public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each found view is stored on the target
        // before the next lookup overwrites it.
        View view;

        // findRequiredView throws when the id is not in the layout, with the quoted description in
        // the message. A layout missing any of these ids therefore fails at bind time instead of
        // leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_lv, "field 'ymOrgDetailLv'");
        // castView converts the found View to the field's declared type, here MyGridView. If the
        // layout widget and the field type disagree, the error names the same field.
        target.ymOrgDetailLv = finder.castView(view, R.id.ym_org_detail_lv, "field 'ymOrgDetailLv'");
        // The description names both the field and onViewClicked because this one lookup serves
        // the field binding and the click binding.
        view = (View) finder.findRequiredView(source, R.id.ym_org_ll_collect, "field 'ymOrgLlCollect' and method 'onViewClicked'");
        target.ymOrgLlCollect = finder.castView(view, R.id.ym_org_ll_collect, "field 'ymOrgLlCollect'");
        // The listener goes on the same view object just stored in the field.
        // DebouncingOnClickListener drops clicks that come in quick succession and passes accepted
        // ones to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // target is final so the anonymous listener can capture it. The clicked view is
                // passed on so onViewClicked can tell the two containers apart by id.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the collect container: both containers share one handler method.
        view = (View) finder.findRequiredView(source, R.id.ym_org_ll_dial, "field 'ymOrgLlDial' and method 'onViewClicked'");
        target.ymOrgLlDial = finder.castView(view, R.id.ym_org_ll_dial, "field 'ymOrgLlDial'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
        target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
        target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_banner, "field 'ymOrgDetailBanner'");
        target.ymOrgDetailBanner = finder.castView(view, R.id.ym_org_detail_banner, "field 'ymOrgDetailBanner'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
        target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_tv_org_name, "field 'ymOrgDetailTvOrgName'");
        target.ymOrgDetailTvOrgName = finder.castView(view, R.id.ym_org_detail_tv_org_name, "field 'ymOrgDetailTvOrgName'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_view, "field 'ymOrgDetailView'");
        // Fields typed as plain View need no cast, so the found view is assigned directly. The
        // description string is still used if the lookup fails.
        target.ymOrgDetailView = view;
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_view2, "field 'ymOrgDetailView2'");
        target.ymOrgDetailView2 = view;
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_tv, "field 'ymOrgDetailTv'");
        target.ymOrgDetailTv = finder.castView(view, R.id.ym_org_detail_tv, "field 'ymOrgDetailTv'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_tv_desc, "field 'ymOrgDetailTvDesc'");
        target.ymOrgDetailTvDesc = finder.castView(view, R.id.ym_org_detail_tv_desc, "field 'ymOrgDetailTvDesc'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_iv_more, "field 'ymOrgDetailIvMore'");
        target.ymOrgDetailIvMore = finder.castView(view, R.id.ym_org_detail_iv_more, "field 'ymOrgDetailIvMore'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_rl, "field 'ymOrgDetailRl'");
        target.ymOrgDetailRl = finder.castView(view, R.id.ym_org_detail_rl, "field 'ymOrgDetailRl'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_view3, "field 'ymOrgDetailView3'");
        target.ymOrgDetailView3 = view;
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_view4, "field 'ymOrgDetailView4'");
        target.ymOrgDetailView4 = view;
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_tv_name, "field 'ymOrgDetailTvName'");
        target.ymOrgDetailTvName = finder.castView(view, R.id.ym_org_detail_tv_name, "field 'ymOrgDetailTvName'");
        view = (View) finder.findRequiredView(source, R.id.rb_score, "field 'rbScore'");
        target.rbScore = finder.castView(view, R.id.rb_score, "field 'rbScore'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_tv_rating, "field 'ymOrgDetailTvRating'");
        target.ymOrgDetailTvRating = finder.castView(view, R.id.ym_org_detail_tv_rating, "field 'ymOrgDetailTvRating'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_rl4, "field 'ymOrgDetailRl4'");
        target.ymOrgDetailRl4 = finder.castView(view, R.id.ym_org_detail_rl4, "field 'ymOrgDetailRl4'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_iv, "field 'ymOrgDetailIv'");
        target.ymOrgDetailIv = finder.castView(view, R.id.ym_org_detail_iv, "field 'ymOrgDetailIv'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_tv_address, "field 'ymOrgDetailTvAddress'");
        target.ymOrgDetailTvAddress = finder.castView(view, R.id.ym_org_detail_tv_address, "field 'ymOrgDetailTvAddress'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_rl2, "field 'ymOrgDetailRl2'");
        target.ymOrgDetailRl2 = finder.castView(view, R.id.ym_org_detail_rl2, "field 'ymOrgDetailRl2'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_view5, "field 'ymOrgDetailView5'");
        target.ymOrgDetailView5 = view;
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_iv2, "field 'ymOrgDetailIv2'");
        target.ymOrgDetailIv2 = finder.castView(view, R.id.ym_org_detail_iv2, "field 'ymOrgDetailIv2'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_tv2, "field 'ymOrgDetailTv2'");
        target.ymOrgDetailTv2 = finder.castView(view, R.id.ym_org_detail_tv2, "field 'ymOrgDetailTv2'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_tv_time, "field 'ymOrgDetailTvTime'");
        target.ymOrgDetailTvTime = finder.castView(view, R.id.ym_org_detail_tv_time, "field 'ymOrgDetailTvTime'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_rl3, "field 'ymOrgDetailRl3'");
        target.ymOrgDetailRl3 = finder.castView(view, R.id.ym_org_detail_rl3, "field 'ymOrgDetailRl3'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_view6, "field 'ymOrgDetailView6'");
        target.ymOrgDetailView6 = view;
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_tv_service_count, "field 'ymOrgDetailTvServiceCount'");
        target.ymOrgDetailTvServiceCount = finder.castView(view, R.id.ym_org_detail_tv_service_count, "field 'ymOrgDetailTvServiceCount'");
        view = (View) finder.findRequiredView(source, R.id.ym_org_detail_tab, "field 'ymOrgDetailTab'");
        target.ymOrgDetailTab = finder.castView(view, R.id.ym_org_detail_tab, "field 'ymOrgDetailTab'");
        // The pull-to-refresh wrapper is bound like any other widget; the activity's initList
        // later sets its mode and refresh listener.
        view = (View) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
        target.pullRefreshScrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
        // Lookups are independent, so order only matters on failure: fields bound before a missing
        // id keep their values when the exception is thrown.
        view = (View) finder.findRequiredView(source, R.id.ym_org_ll, "field 'ymOrgLl'");
        target.ymOrgLl = finder.castView(view, R.id.ym_org_ll, "field 'ymOrgLl'");
    }

    @Override
    public void unbind(T target) {
        target.ymOrgDetailLv = null;
        target.ymOrgLlCollect = null;
        target.ymOrgLlDial = null;
        target.ivCollect = null;
        target.tvCollect = null;
        target.ymOrgDetailBanner = null;
        target.toolbarTitle = null;
        target.toolbarRight = null;
        target.toolbar = null;
        target.ymOrgDetailTvOrgName = null;
        target.ymOrgDetailView = null;
        target.ymOrgDetailView2 = null;
        target.ymOrgDetailTv = null;
        target.ymOrgDetailTvDesc = null;
        target.ymOrgDetailIvMore = null;
        target.ymOrgDetailRl = null;
        target.ymOrgDetailView3 = null;
        target.ymOrgDetailView4 = null;
        target.ymOrgDetailTvName = null;
        target.rbScore = null;
        target.ymOrgDetailTvRating = null;
        target.ymOrgDetailRl4 = null;
        target.ymOrgDetailIv = null;
        target.ymOrgDetailTvAddress = null;
        target.ymOrgDetailRl2 = null;
        target.ymOrgDetailView5 = null;
        target.ymOrgDetailIv2 = null;
        target.ymOrgDetailTv2 = null;
        target.ymOrgDetailTvTime = null;
        target.ymOrgDetailRl3 = null;
        target.ymOrgDetailView6 = null;
        target.ymOrgDetailTvServiceCount = null;
        target.ymOrgDetailTab = null;
        target.pullRefreshScrollview = null;
        target.ymOrgLl = null;
    }
}
