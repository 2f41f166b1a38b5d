/*
 * Gives the storage for seen clip times its limits: room for one item, with the root in the
 * app_digest folder under the application's data directory. The folder is created when missing.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.File;

  /**
   * Same storage context as AppCountStorageContext: one item under app_digest in the data
   * directory.
   */
  class AppCountModifiedStorageContext implements StorageContext {
    public int getMaxItems() {
      return 1;
    }

    @Override
    public File getRootDir() {
      // The data directory is looked up again on every call rather than cached.
      SystemManagers managers = ZhiyueApplication.getInstance().getSystemManagers();
      File file = new File(managers.getDataDir(), "app_digest");
      if (!file.exists()) {
        file.mkdirs();
      }
      return file;
    }

    /**
     * The manager argument is not kept.
     */
    AppCountModifiedStorageContext(AppCountsManager manager) {
    }
  }
