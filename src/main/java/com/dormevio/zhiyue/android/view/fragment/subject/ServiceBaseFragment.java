/*
 * Common base for the service fragments: it reveals the host activity's header view whenever a
 * page becomes visible to the user. It also reports each fragment's lifecycle to the NetworkBench
 * tracing classes under its class name: tracing starts in onCreate, a session starts in onStart,
 * and the session stops in onPause.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public abstract class ServiceBaseFragment extends Fragment {

    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
		// The pager marks its first page visible before the page is attached to the activity.
		if (isVisibleToUser && getActivity() != null){
			// Requires the activity layout to contain R.id.header; otherwise findViewById returns
			// null and this line throws.
			getActivity().findViewById(R.id.header).setVisibility(View.VISIBLE);
		}
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), isVisible());
		super.onPause();
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
		super.onStart();
	}

}
