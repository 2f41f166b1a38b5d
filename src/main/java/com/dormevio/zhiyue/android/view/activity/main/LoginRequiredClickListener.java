/*
 * Handles a click that needs a signed-in user. Anonymous users are sent to login for a result
 * under the page's order request code. Other users trigger an order item load, and
 * OrderLoadListener turns its outcome into navigation.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginRequiredClickListener implements View.OnClickListener {
      final FeedPageFactory fragment;

      LoginRequiredClickListener(FeedPageFactory feedPageFactory) {
        fragment = feedPageFactory;
      }

      @Override
      public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Any exception during the check or the load is caught, so the trace exit call below still
        // runs.
        try {
          if (fragment.zhiyueModel.getUser().isAnonymous()) {
            VipLoginActivity.startForResultDefault(fragment.getActivity(), fragment.requestCodeOrder);
          } else {
            new OrderItemLoader(fragment.zhiyueModel).loadOrderItems(new OrderLoadListener(this), false);
          }
        } catch (Exception e) {
        }
        NBSEventTraceEngine.onClickEventExit();
      }
    }
