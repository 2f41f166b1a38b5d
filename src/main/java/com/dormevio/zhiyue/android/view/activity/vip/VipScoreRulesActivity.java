/*
 * Shows the score rules as one list that is built once in onCreate from the model's
 * ScoreRulesManager. buildRuleRows flattens the rules into rows. ItemAdapterBase renders these
 * rows with ScoreRuleBinder. Each row pairs a RowType with the rule it displays, or with null for
 * a heading. Nothing reloads the list, so rules that change later appear only when the screen is
 * opened again.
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
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the score rules: the daily maximum, then the rules that add score and those that take it.
 */
public class VipScoreRulesActivity extends FrameActivityBase {

    ItemAdapterBase<ScoreRuleItem> ruleAdapter;

    /**
     * One list row. Heading rows carry a null rule, while DAY_MAX and RULE_ITEM rows carry the
     * rule taken from the model.
     */
    class ScoreRuleItem {
        final RowType type;
        /**
         * Fully qualified because this inner class shadows the meta type's simple name.
         */
        final com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem rule;

        ScoreRuleItem(RowType type, com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem rule) {
            this.type = type;
            this.rule = rule;
        }

        public RowType getType() {
            return type;
        }

        public com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem getRule() {
            return rule;
        }
    }

    enum RowType {
        DAY_MAX, INCREASE_TITLE, DECREASE_TITLE, RULE_ITEM
    }

    public static void start(Activity from) {
        from.startActivity(new Intent(from, VipScoreRulesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_score_rules);

        // The rules are read from the model in the same call that builds the list, so the header
        // progress is hidden straight away.
        findViewById(R.id.header_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.text_header_title)).setText(R.string.vip_score_rules);

        ruleAdapter = new ItemAdapterBase<ScoreRuleItem>(getActivity(), R.layout.vip_score_rule_list_item, null, null,
                (ListView) findViewById(R.id.list), new ScoreRuleBinder(this));
        ruleAdapter.setData(buildRuleRows());
        findViewById(R.id.list).setVisibility(View.VISIBLE);
    }

    /**
     * Row order is the day maximum if present, then the increase heading with the positive rules,
     * then the decrease heading with the negative rules. A heading appears only when its group is
     * non-empty, and rules scoring 0 are dropped. Example: dayMax plus rules of +5, 0 and -2 give
     * DAY_MAX, INCREASE_TITLE, +5, DECREASE_TITLE, -2.
     */
    private List<ScoreRuleItem> buildRuleRows() {
        List<ScoreRuleItem> list = new ArrayList<ScoreRuleItem>();
        ScoreRules scoreRules = ((ZhiyueApplication) getApplication()).getModel().getScoreRulesManager().getScoreRules();
        // A missing rules object or rule list yields an empty list, even if the map holds a dayMax
        // entry.
        if (scoreRules == null || scoreRules.getScoreRuleItemList() == null) {
            return list;
        }
        com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem dayMaxItem = scoreRules.getScoreRuleItemMap().get("dayMax");
        if (dayMaxItem != null) {
            list.add(new ScoreRuleItem(RowType.DAY_MAX, dayMaxItem));
        }
        List<ScoreRuleItem> increases = new ArrayList<ScoreRuleItem>();
        List<ScoreRuleItem> decreases = new ArrayList<ScoreRuleItem>();
        for (com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem entry : scoreRules.getScoreRuleItemList()) {
            // Identity comparison keeps the dayMax rule from also showing as an ordinary rule when
            // the list holds the same object as the map.
            if (entry == dayMaxItem) {
                continue;
            }
            if (entry.getScore() > 0) {
                increases.add(new ScoreRuleItem(RowType.RULE_ITEM, entry));
            } else if (entry.getScore() < 0) {
                decreases.add(new ScoreRuleItem(RowType.RULE_ITEM, entry));
            }
        }
        if (!increases.isEmpty()) {
            list.add(new ScoreRuleItem(RowType.INCREASE_TITLE, null));
            list.addAll(increases);
        }
        if (!decreases.isEmpty()) {
            list.add(new ScoreRuleItem(RowType.DECREASE_TITLE, null));
            list.addAll(decreases);
        }
        return list;
    }
}
