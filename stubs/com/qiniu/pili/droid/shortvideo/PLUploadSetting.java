// Stand-in for the PLDroid short video SDK's upload settings (the defaults are used).
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
}
