/*
 * Binds one entry of the experience-rules list to a row view that has four sections. The entry's
 * type picks the one section to show and fill. The activity is used only to fetch the format
 * string for the points text.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class ExprRulesAdapter extends DefaultViewBinder<VipExprRulesActivity.RuleEntry> {
    final VipExprRulesActivity activity;

    ExprRulesAdapter(VipExprRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, VipExprRulesActivity.RuleEntry item) {
        // A null entry returns before anything is hidden, so the row keeps whatever it showed
        // before.
        if (item == null)
            return;

        // All sections are hidden first, so a view bound earlier to another entry type shows only
        // the section chosen below.
        view.findViewById(R.id.lay_day_max).setVisibility(View.GONE);
        view.findViewById(R.id.lay_title).setVisibility(View.GONE);
        view.findViewById(R.id.lay_rule).setVisibility(View.GONE);
        view.findViewById(R.id.lay_footer).setVisibility(View.GONE);
        switch (item.getType()) {
            case DAY_MAX: {
                // A day-max or rule entry with no rule leaves every section hidden, giving a blank
                // row.
                if (item.getRule() != null) {
                    view.findViewById(R.id.lay_day_max).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text_day_max))
                            .setText(Integer.toString(item.getRule().getExpr()));
                }
            }
            break;
            case TITLE: {
                view.findViewById(R.id.lay_title).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.text_title)).setText(R.string.vip_expr_title);
            }
            break;
            case RULE_ITEM: {
                if (item.getRule() != null) {
                    view.findViewById(R.id.lay_rule).setVisibility(View.VISIBLE);
                    // Only the last rule item hides its divider line.
                    if (item.isLast())
                        view.findViewById(R.id.line_item_divider).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.text_expr_text)).setText(item.getRule().getText());
                    ((TextView) view.findViewById(R.id.text_rule_expr))
                            .setText(String.format(activity.getString(R.string.vip_expr),
                            Integer.toString(item.getRule().getExpr())));
                }
            }
            break;
            case FOOTER: {
                view.findViewById(R.id.lay_footer).setVisibility(View.VISIBLE);
            }
            break;
            // Any other type leaves the row with every section hidden.
            default:
                break;
        }
    }
}
