/*
 * Runs one countdown tick: it does nothing once cancelled, and otherwise redraws the countdowns
 * and then either reposts itself or stops.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

class CountdownTask implements Runnable {

	final GrabFragment host;

	CountdownTask(GrabFragment fragment) {
		this.host = fragment;
	}

	@Override
	public void run() {
		if (!(host.cancel)) {
			if(host.refreshCountdowns()){
				host.postCountdownTick();
			}else{
				host.stopCountdown();
			}
		} 
	}
}
