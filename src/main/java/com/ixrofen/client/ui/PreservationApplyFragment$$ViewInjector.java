/*
 * Binds the four EditText fields of PreservationApplyFragment from the given source and wires the
 * submit view to the fragment's no-argument onClick. reset clears those field references again.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrofen.client.appointment.R;

public class PreservationApplyFragment$$ViewInjector<T extends PreservationApplyFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // member that was being bound in that failure.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
    target.etInfo = finder.castView(view, R.id.et_info, "field 'etInfo'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    // The submit view is looked up only to attach its listener and is not stored on the target.
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which limits
    // duplicate submissions from a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  /**
   * Only the field references are nulled; the submit listener stays on its view.
   */
  @Override public void reset(T target) {
    target.etName = null;
    target.etPhone = null;
    target.etInfo = null;
    target.etPrice = null;
  }
}
