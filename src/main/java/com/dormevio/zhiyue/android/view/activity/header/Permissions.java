/*
 * Checks whether this process holds a permission. It passes the process's own pid and uid and the
 * context's package name to the support PermissionChecker, and returns true only for
 * PERMISSION_GRANTED.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.PermissionChecker;

public class Permissions {

	public static boolean hasPermission(Context context ,String permission){
		 int result = PermissionChecker.checkPermission(context, permission,
				 android.os.Process.myPid(),   android.os.Process.myUid(), context.getPackageName());
		 if (result == PackageManager.PERMISSION_GRANTED) {
			 return true;
		 } else {
		  return false;
		 }
	} // end of hasPermission()
}
