/*
 * Binds the two tab labels, the indicator image and the pager into PreservationFragment. Clicks on
 * both tabs and on the phone and online application rows are routed to the fragment's
 * onClick(View), which receives the clicked view so it can switch on its id. reset nulls the four
 * field references.
 */
package com.ixrofen.client.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrofen.client.appointment.R;

public class PreservationFragment$$ViewInjector<T extends PreservationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one lookup serves both the field binding and the click binding for the introduction
    // label.
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction' and method 'onClick'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // p0 is the clicked view, and its id selects the branch taken in
          // PreservationFragment.onClick.
          target.onClick(p0);
        }
      });
    // The FAQ label is bound the same way as the introduction label: it is kept as a field and
    // also given a click listener.
    view = finder.findRequiredView(source, R.id.tv_faq, "field 'tvFaq' and method 'onClick'");
    target.tvFaq = finder.castView(view, R.id.tv_faq, "field 'tvFaq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The indicator and the pager are kept only as fields and receive no listener here.
    view = finder.findRequiredView(source, R.id.im_indicator, "field 'imIndicator'");
    target.imIndicator = finder.castView(view, R.id.im_indicator, "field 'imIndicator'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    // The two application rows are looked up only for their listeners and are not kept as fields.
    view = finder.findRequiredView(source, R.id.rl_apply_phone, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_apply_online, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Listeners stay attached to their views; only the fields are cleared.
   */
  @Override public void reset(T target) {
    target.tvIntroduction = null;
    target.tvFaq = null;
    target.imIndicator = null;
    target.vp = null;
  }
}
