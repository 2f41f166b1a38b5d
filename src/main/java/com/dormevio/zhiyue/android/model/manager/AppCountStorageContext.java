/*
 * Gives the app counts storage built by AppCountsManager its limits: at most one item, with the
 * root in the app_digest folder under the data directory that the application's system managers
 * report.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.File;

  /**
   * Storage context holding at most one item under the app_digest folder in the data directory.
   */
  class AppCountStorageContext implements StorageContext {
    public int getMaxItems() {
      return 1;
    }

    @Override
    public File getRootDir() {
      // The managers are fetched on each call, so the directory is never cached here.
      SystemManagers managers = ZhiyueApplication.getInstance().getSystemManagers();
      // The folder is created on demand, so callers always get an existing directory unless mkdirs
      // fails.
      File file = new File(managers.getDataDir(), "app_digest");
      if (!file.exists())
        file.mkdirs();
      return file;
    }

    /**
     * The manager argument is not kept.
     */
    AppCountStorageContext(AppCountsManager manager) {
    }
  }
