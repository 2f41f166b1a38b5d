/*
 * Replaces the widget's task list from a score-task response and then scrolls the banner pager to
 * the next task whose button status is 0. The search starts after the position given at
 * construction and wraps around the list. Nothing changes unless alW() is true, the body is
 * non-null with code 0 and the list is non-empty.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskListMain;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;

import java.io.IOException;
import java.util.List;

/**
 *积分任务列表回调
 */
class ScoreTaskListCallback extends com.okhttplib.a.e {

    final UserHeaderWidget widget;
    final int position;

    ScoreTaskListCallback(UserHeaderWidget widget, int position) {
        this.widget = widget;
        this.position = position;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        if (httpResponse.alW()) {

            ScoreTaskListMain main = (ScoreTaskListMain) httpResponse.getData();
            if (main != null) {
                if (main.getCode() == 0) {
                    List<ScoreTaskMete> list = main.getData();
                    // An empty list leaves both the adapter and the pager untouched.
                    if (list.size() > 0) {
                        widget.taskAdapter.replaceTasks(list);

                        //从当前位置的下一项起循环查找第一个按钮状态为0的任务
                        int next = -1;
                        int size = list.size();
                        // The search starts at position+1 and resets to 0 on reaching size, so
                        // each other index is visited once and the loop stops on returning to
                        // position; the task at position itself is never chosen. Example: with
                        // size 4 and position 2, the loop checks 3, 0 and 1, then stops at 2.
                        for (int index = position + 1; index <= size; index++) {
                            if (index == size) {
                                index = 0;
                            }

                            if (index == position) {
                                break;
                            }

                            ScoreTaskMete score = list.get(index);
                            if (score != null
                                    && score.getBtnStatus() == 0) {
                                next = index;
                                break;
                            }

                        }

                        // A value of -1 means no other task has status 0, so the pager stays where
                        // it is.
                        if (next != -1) {
                            widget.bannerPager.setCurrentItem(next, true);
                        }
                    }
                }
            }

        }
    }

    @Override
    public Class parserResultBean() {
        return ScoreTaskListMain.class;
    }
}
