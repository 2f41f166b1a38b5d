// Stand-in for the Magic Window share SDK's error report.
package com.lorvirex.share;

public class ShareError {
}
