/*
 * Looks up ResultActivity's list and search views by id, assigns them to its fields, and clears
 * them again on unbind.
 */
package com.cyvivia.changiairport.activities;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyvivia.changiairport.R;

/**
 * Binds the two views annotated in ResultActivity; it runs through ButterKnife.bind in initValues.
 */
public class ResultActivity$$ViewBinder<T extends ResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an id is absent, so both views
   * must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_result_list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.content_result_list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.content_result_searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.content_result_searchView, "field 'searchView'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.searchView = null;
  }
}
