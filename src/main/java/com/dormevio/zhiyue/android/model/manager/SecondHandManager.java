/*
 * Loads the second-hand category list and splits it into a top level and, for each top-level id,
 * its direct children. getAllSecondHandTypes must run first; the two getters only expose the lists
 * it filled.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpException;

/**
 * 二手工坊分类管理器
 * 
 */
public class SecondHandManager {
	ZhiyueModel zhiyueModel;

	/**
	 * 记录第一级属性
	 */
	List<IdNameMeta> sortDatas;
	/**
	 * 记录二级属性
	 */
	Map<String, List<IdNameMeta>> sortsubDatas;

	public SecondHandManager(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		sortDatas = new ArrayList<IdNameMeta>();
		sortsubDatas = new TreeMap<String, List<IdNameMeta>>();
	}

	/**
	 * Both lists are emptied before the request, so a failed or empty fetch leaves nothing behind.
	 * Entries whose parent is "0" form the top level, and each top-level id then maps to the
	 * entries that name it as parent, in list order. Deeper levels are not collected. Returns true
	 * only when at least one top-level entry exists.
	 */
	public boolean getAllSecondHandTypes(String userID)
			throws HttpException, ApiException {
		boolean result = false;
		sortDatas.clear();
		sortsubDatas.clear();
		List<SecondHandTypeMeta> list = zhiyueModel.getAllSecondHandTypes(userID);
		if (list != null && list.size() > 0) {
			for (SecondHandTypeMeta bean : list) {
				if (StringUtils.equals("0", bean.getParent()))
					sortDatas.add(new IdNameMeta(bean.getId(), bean.getName()));
			}

			if (sortDatas != null && sortDatas.size() > 0) {
				for (IdNameMeta bean : sortDatas) {
					String id = bean.getId();
					List<IdNameMeta> datas = new ArrayList<IdNameMeta>();
					for (SecondHandTypeMeta bean2 : list) {
						if (StringUtils.equals(id, bean2.getParent())) {
							datas.add(new IdNameMeta(bean2.getId(), bean2.getName()));
						}
					}
					// A top-level category with no children still gets an empty list, unlike an
					// unknown id.
					sortsubDatas.put(id, datas);
				}
				result = true;
			}
		}
		return result;
	}

	/**
	 * 获取分类列表
	 */
	public List<IdNameMeta> getSortList() {
		return sortDatas;
	}

	/**
	 * 获取子分类数据
	 */
	public List<IdNameMeta> getSortSubList(String id) {
		// Returns null for an id that is not a top-level category.
		return sortsubDatas != null ? sortsubDatas.get(id) : null;
	}
}
