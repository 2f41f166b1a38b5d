package com.dormevio.zhiyue.android.utils.http;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A single skip may move fewer bytes than asked; this loops until offset is reached or the stream
 * ends.
 */
public class FullSkipInputStream extends FilterInputStream {

	public FullSkipInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long offset) throws IOException {
		long curr = 0;
		while (curr < offset) {
			long skip = in.skip(offset - curr);
			if (skip == 0) {
				// skip made no progress: read one byte to detect end of stream
				if (read() < 0) {
					break;
				}
				// The byte consumed by read() counts as one skipped byte.
				skip = 1;
			}
			curr += skip;
		}
		// Less than offset only when the stream ended first.
		return curr;
	}
}
