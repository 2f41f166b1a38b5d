/*
 * Runnable that asks the fragment's registerTask for the result tied to smsContent. The reply goes
 * to a RegisterSubmitCallback built around this runnable.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

// 仍在等待结果时查询注册结果
class RegisterPresenter  implements Runnable {
    final UserRegisterFragment fragment;

    RegisterPresenter(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.state == UserRegisterFragment.RegisterState.WAITING_RESULT) {
            fragment.registerTask.queryResult(fragment.smsContent, new RegisterSubmitCallback(this));
        }
    }
}
