/*
 * Base class for every JS bridge command. It holds the api name and expected argument count,
 * parses URL segments into decoded arguments, and offers optional destroy and activity-result
 * hooks. Subclasses read their arguments through getArg and do their work in execute.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.net.URLDecoder;

public abstract class MenuAction {

    private static String defaultNullText = "null";

    boolean inited = false;

    String apiName;
    int argCount;
    String[] args;

    public MenuAction(String apiName, int argCount) {
        this.apiName = apiName;
        this.argCount = argCount;
    }

    /**
     * 从URL中解析参数
     * 
     * @return true 表示成功，false表示失败
     */
    public boolean parseArgs(String[] args) {
        boolean ok = false;
        // Element 0 is the api name, so a command with argCount arguments has argCount + 1
        // elements. Any other length is rejected, and previously parsed args stay unchanged.
        if (args == null || args.length != argCount + 1) {
            return ok;
        }
        this.args = new String[argCount];
        for (int i = 0; i < argCount; i++) {
            this.args[i] = URLDecoder.decode(args[i + 1]);
        }
        // Stays true after the first successful parse; JsBridgeHost checks it before routing
        // article results.
        inited = true;
        ok = true;
        return ok;
    }

    public boolean isInited() {
        return inited;
    }

    public abstract void execute();

    protected void onDestroy() {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 通过次方法获取命令名
     */
    public String getApiName() {
        return apiName;
    }

    /**
     * Returns "" for unparsed args, an out-of-range index or a blank value, so callers never get
     * null.
     */
    public String getArg(int index) {
        if (args == null) {
            return "";
        } else if (index < 0 || index >= args.length) {
            return "";
        } else {
            return StringUtils.isBlank(args[index]) ? "" : args[index];
        }
    }

}
