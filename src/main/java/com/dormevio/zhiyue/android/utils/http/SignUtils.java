/*
 * Signs a request: each parameter with a non-blank value becomes name=value, and these strings are
 * sorted and joined with no separator. The result is the MD5 of the action, that string, the
 * current Unix time in seconds and the secret key, followed by an underscore and the time.
 */
package com.dormevio.zhiyue.android.utils.http;

import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;

public class SignUtils {

	public static String buildSignature(String action, String secKey, List<NameValuePair> params) {
		List<String> stroj = toSignParams(params);
		// Sorting removes dependence on parameter order; whole name=value strings are compared, so
		// a=2 sorts before ab=1.
		Collections.sort(stroj);
		String value = StringUtils.join(stroj, "");
		long ts = System.currentTimeMillis() / 1000L;
		String key = HashUtils.md5(action + value
				+ ts + secKey);
		// The same seconds value used in the hash is appended; for example, hash h at 1000000
		// gives h_1000000.
		return key + "_" + ts;
	}
	
	private static List<String> toSignParams(List<NameValuePair> fields) {
		ArrayList<String> newList = null;
		if (fields != null) {
			newList = new ArrayList<String>(fields.size());
			for (NameValuePair pair : fields) {
				String value = pair.getValue();
				if (StringUtils.isNotBlank(value))
					newList.add(formatParam(pair));
			}
		} else
			newList = new ArrayList<String>(0);
		
		return newList;
	}

	private static String formatParam(NameValuePair param) {
		return param.getName() + "=" + param.getValue();
	}
}
