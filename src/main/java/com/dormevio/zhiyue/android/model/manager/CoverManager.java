/*
 * Keeps one cover list built from API results. getCover fetches the current cover the first time
 * it is called and from then on serves the first entry of the cached list. getCoverHistory fetches
 * the full history on every call and hands it to putOld on that same list, creating the list first
 * if getCover has not created it. build converts each API record into a cover entry.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.model.exception.GetCoverFailedException;
import com.dormevio.zhiyue.android.model.meta.cover.CoverMeta;
import com.dormevio.zhiyue.android.model.meta.cover.CoverMetaList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class CoverManager {
	ApiFacade zhiyueApi;
	CoverMetaList coverMetaList;

	public CoverManager(ApiFacade zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
	}

	public CoverMeta getCover() throws GetCoverFailedException, HttpException,
			ApiException, NetworkException, IOException {
		CoverMeta head = null;
		// The list is created after the fetch, so a failed fetch leaves it unset and the next call
		// retries; a null response leaves it empty and later calls do not retry.
		if (coverMetaList == null) {
			CoverBvo coverBVO = zhiyueApi.getCover();
			coverMetaList = new CoverMetaList(10);
			if (coverBVO == null) {
                return head;
            }

			CoverMeta head2 = build(coverBVO);
			coverMetaList.addNew(head2);
		}

        // Returns the first entry, or null when the list is empty.
        if ( coverMetaList.size() > 0 )
		    head = coverMetaList.get(0);

		return head;
	}

	public CoverMetaList getCoverHistory() throws GetCoverFailedException,
			HttpException, ApiException, NetworkException, IOException {

		List<CoverBvo> coverBVOList = zhiyueApi.getCoverList();

		// A null history raises GetCoverFailedException, and the cached list is left untouched.
		if (coverBVOList == null)
			throw new GetCoverFailedException("cover history");

		ArrayList<CoverMeta> metas = new ArrayList<CoverMeta>(coverBVOList.size());
		for (CoverBvo coverBVO : coverBVOList) {
			CoverMeta mate = build(coverBVO);
			metas.add(mate);
		}

		if (coverMetaList == null)
			coverMetaList = new CoverMetaList(metas.size());

		coverMetaList.putOld(metas);

		return coverMetaList;
	}

	public CoverMetaList getCoverList() {
		return coverMetaList;
	}

	/**
	 * The clip id is turned into a string by concatenating it with an empty string.
	 */
	public static CoverMeta build(CoverBvo coverBVO) {
		return new CoverMeta("" + coverBVO.getClipId(), coverBVO.getTitle(),
				coverBVO.getPic());
	}
}
