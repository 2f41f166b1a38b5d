/*
 * Binds one row of the score rules list. The row holds three sections: a daily maximum line, a
 * section title, and a rule with its score. Binding hides all three and then shows only the
 * section that matches the item's type, filling its text.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class ScoreRuleBinder extends DefaultViewBinder<VipScoreRulesActivity.ScoreRuleItem> {
    final VipScoreRulesActivity activity;

    ScoreRuleBinder(VipScoreRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, VipScoreRulesActivity.ScoreRuleItem item) {
        // A null item returns before anything is hidden, so the view keeps whatever it showed from
        // an earlier bind.
        if (item == null) {
            return;
        }
        // Hiding every section first keeps a view that was bound earlier for another type from
        // showing that type's section alongside the new one.
        view.findViewById(R.id.lay_day_max).setVisibility(View.GONE);
        view.findViewById(R.id.lay_title).setVisibility(View.GONE);
        view.findViewById(R.id.lay_rule).setVisibility(View.GONE);
        switch (item.getType()) {
            // Any other type leaves all three sections hidden.
            default:
                return;
            case DAY_MAX:
                // A DAY_MAX item without a rule stays fully hidden rather than showing an empty
                // line.
                if (item.getRule() == null) {
                    return;
                }
                view.findViewById(R.id.lay_day_max).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.text_day_max)).setText(String.format(activity.getString(R.string.vip_score_day_max), Integer.toString(item.getRule().getScore())));
                return;
            case INCREASE_TITLE:
                view.findViewById(R.id.lay_title).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.text_title)).setText(R.string.vip_score_increase_title);
                return;
            case DECREASE_TITLE:
                view.findViewById(R.id.lay_title).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.text_title)).setText(R.string.vip_score_decrease_title);
                return;
            case RULE_ITEM:
                // A RULE_ITEM without a rule also stays fully hidden.
                if (item.getRule() == null) {
                    return;
                }
                view.findViewById(R.id.lay_rule).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.text_rule_text)).setText(item.getRule().getText());
                ((TextView) view.findViewById(R.id.text_rule_score)).setText(String.format(activity.getString(R.string.vip_score), Integer.toString(item.getRule().getScore())));
                return;
        }
    }
}
