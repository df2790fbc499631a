/*
 * Generated binder for AirlineListActivity: bind finds each of the two views by id in the source
 * and assigns it to the matching field, and unbind sets both fields back to null.
 */
package com.cyvivia.changiairport.activities;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyvivia.changiairport.R;

public class AirlineListActivity$$ViewBinder<T extends AirlineListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the id is absent, and castView
   * casts the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_airline_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.content_airline_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.content_airline_list_searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.content_airline_list_searchView, "field 'searchView'");
  }

  /**
   * Clearing the fields drops the activity's references to both views once binding is no longer
   * needed.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.searchView = null;
  }
}
