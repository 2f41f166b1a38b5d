/*
 * Lists the score rules that award experience, or opens the user's admin rules page instead. start
 * checks the current user's admin URLs for a non-blank rules URL and opens it in the browser. Only
 * when there is no such URL does this activity start. onCreate builds rows from the cached
 * ScoreRules with buildRuleRows and hands them to an ItemAdapterBase bound to the list, with
 * ExprRulesAdapter rendering each RuleEntry.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

import java.util.ArrayList;
import java.util.List;

public class VipExprRulesActivity extends FrameActivityBase {

	ItemAdapterBase<RuleEntry> ruleAdapter;

	class RuleEntry {
		RowType type;
		ScoreRuleItem item;
		/**
		 * first marks the first rule row. last is set after construction, only by buildRuleRows,
		 * on a final rule row.
		 */
		boolean first;
		boolean last;

		private RuleEntry(RowType type, ScoreRuleItem item, boolean first) {
			this.type = type;
			this.item = item;
			this.first = first;
		}

		public RowType getType() {
			return type;
		}

		public ScoreRuleItem getRule() {
			return item;
		}

		public boolean isFirst() {
			return first;
		}

		public boolean isLast() {
			return last;
		}
	}

	enum RowType {
		DAY_MAX, TITLE, RULE_ITEM, FOOTER
	}

	public static void start(Activity from) {
		if (!openAdminRules(from)) {
			Intent intent = new Intent(from, VipExprRulesActivity.class);
			from.startActivity(intent);
		}
	}

	/**
	 * Returns true when the URL was opened, which makes start skip this activity. A null user or
	 * null admin URLs count as no URL.
	 */
	private static boolean openAdminRules(Activity from) {
		if (ZhiyueApplication.getInstance().getModel().getUser() != null
				&& ZhiyueApplication.getInstance().getModel().getUser().getAdminUrls() != null
				&& StringUtils.isNotBlank(ZhiyueApplication.getInstance().getModel().getUser().getAdminUrls()
						.getExprRulesUrl())) {
			BrowserLauncher.openUrlWithTitle(from, ZhiyueApplication.getInstance().getModel().getUser().getAdminUrls()
					.getExprRulesUrl(), "", false);
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_score_rules);

		setStatusBarImmersive(true);

		findViewById(R.id.header_progress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.text_header_title)).setText(R.string.vip_expr_rules);

		ruleAdapter = new ItemAdapterBase<RuleEntry>(getActivity(), R.layout.vip_expr_rule_list_item, null, null,
				(ListView) findViewById(R.id.list), new ExprRulesAdapter(this));

		List<RuleEntry> list = buildRuleRows();
		ruleAdapter.setData(list);

		findViewById(R.id.list).setVisibility(View.VISIBLE);
	}

	private List<RuleEntry> buildRuleRows() {
		List<RuleEntry> list;

		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		ScoreRules scoreRules = app.getModel().getScoreRulesManager().getScoreRules();
		// Missing rules or a missing rule map give an empty list, with no title or footer rows.
		if (scoreRules == null || scoreRules.getScoreRuleItemMap() == null) {
			list = new ArrayList<RuleEntry>();
			return list;
		}

		// Capacity covers every rule plus two extra rows.
		list = new ArrayList<RuleEntry>(scoreRules.getScoreRuleItemMap().size() + 2);
		// The "dayMax" entry, if present, becomes the first row.
		ScoreRuleItem dayMaxItem = scoreRules.getScoreRuleItemMap().get("dayMax");
		if (null != dayMaxItem)
			list.add(new RuleEntry(RowType.DAY_MAX, dayMaxItem, false));

		boolean first = true;
		for (ScoreRuleItem entry : scoreRules.getScoreRuleItemList()) {
			// The dayMax item is skipped by reference, and only items with expr above zero become
			// rows. The title row goes in just before the first of them.
			if (entry != dayMaxItem) {
				if (entry.getExpr() > 0) {
					if (first) {
						list.add(new RuleEntry(RowType.TITLE, null, false));
					}
					list.add(new RuleEntry(RowType.RULE_ITEM, entry, first));
					first = false;
				}
			}
		}

		// Example: items A (expr 5), B (expr 0) and C (expr 3) plus dayMax give DAY_MAX, TITLE, A
		// (first), C (last), FOOTER. With only dayMax, the final row is DAY_MAX, so no row is
		// marked last, and the footer is still added.
		if (list.size() > 0) {
			RuleEntry lastRow = list.get(list.size() - 1);
			lastRow.last = lastRow.type == RowType.RULE_ITEM;
			list.add(new RuleEntry(RowType.FOOTER, null, false));
		}

		return list;
	}

}
