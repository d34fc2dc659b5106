/*
 * Binds CityListActivity's annotated view fields for ButterKnife. bind finds each view by id in
 * the source, casts it to the field's type and assigns it; unbind sets the same six fields to
 * null. Fields are assigned directly, so they cannot be private.
 */
package com.ixrelin.xbsc.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class CityListActivity$$ViewBinder<T extends com.ixrelin.xbsc.activity.home.CityListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the message names the field.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView fails with a message naming the field if the view's type does not match.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.city_list_lv, "field 'cityListLv'");
        target.cityListLv = finder.castView(view, R.id.city_list_lv, "field 'cityListLv'");
        view = finder.findRequiredView(source, R.id.city_list_letter_lv, "field 'cityListLetterLv'");
        target.cityListLetterLv = finder.castView(view, R.id.city_list_letter_lv, "field 'cityListLetterLv'");
        view = finder.findRequiredView(source, R.id.activity_city_list, "field 'activityCityList'");
        target.activityCityList = finder.castView(view, R.id.activity_city_list, "field 'activityCityList'");
        view = finder.findRequiredView(source, R.id.city_list_tfl, "field 'cityListTfl'");
        target.cityListTfl = finder.castView(view, R.id.city_list_tfl, "field 'cityListTfl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released after unbinding.
        target.toolbar = null;
        target.tvCity = null;
        target.cityListLv = null;
        target.cityListLetterLv = null;
        target.activityCityList = null;
        target.cityListTfl = null;
    }
}
