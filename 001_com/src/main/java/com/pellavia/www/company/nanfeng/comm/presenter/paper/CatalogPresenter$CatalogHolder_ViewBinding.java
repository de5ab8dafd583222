/*
 * Binds a CatalogHolder's title text view and catalog layout from its item view, and clears both
 * fields again in unbind.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class CatalogPresenter$CatalogHolder_ViewBinding implements Unbinder {
  private CatalogPresenter.CatalogHolder target;

  public CatalogPresenter$CatalogHolder_ViewBinding(CatalogPresenter.CatalogHolder target,
      View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.catalog_ly = Utils.findRequiredViewAsType(source, R.id.catalog_ly, "field 'catalog_ly'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CatalogPresenter.CatalogHolder target = this.target;
    // Bindings can be cleared only once, because target is nulled here and a second unbind finds
    // it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.catalog_ly = null;
  }
}
