/*
 * Runs when AppCountsManager sees the user's level rise. It fetches the grade share data through
 * the manager's API and writes it straight into the manager before raising the level-up flag.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

  /**
   * Background query that stores the user grade share result on the manager and marks a level-up.
   */
  class UserGradeShareQueryTask extends AsyncQueryTask<UserGradeShareMeta> {
    final AppCountsManager appCountsManager;

    @Override
    protected void query(AsyncQueryTask<UserGradeShareMeta>.QueryResult query)
      throws Exception
    {
      // The fetched data goes into the manager, so query.result stays unset.
      appCountsManager.userGradeShareMeta = appCountsManager.zhiyueApi.getUserGradeShare();
      // Set only after the fetch returns; if the fetch throws, the flag stays unchanged.
      appCountsManager.setUserLevelUp(true);
    }

    UserGradeShareQueryTask(AppCountsManager appCountsManager) {
      this.appCountsManager = appCountsManager;
    }
  }
