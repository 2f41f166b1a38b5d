/*
 * StorageBase calls getRootDir again every time it resolves a file name.
 */
package com.dormevio.zhiyue.android.api.data.storage.core;

import java.io.File;

/**
 * Where a storage keeps its files, and how many items it may hold.
 */
public interface StorageContext {

    File getRootDir();

    int getMaxItems();
}
