/*
 * Filters the bank list once, at construction, then keeps spinner positions one ahead of the list:
 * position 0 is the title and position i+1 is banks[i]. getItemNames builds the labels in that
 * order, and select and getSelectedName translate between names and positions. The adapter given
 * to setAdapter must therefore list exactly what getItemNames returns.
 */
package com.dormevio.zhiyue.android.utils;

import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank spinner of the card binding screens: a first title item that stands for no choice,
 * then the banks, less those that the reject predicate accepts.
 */
public class BankInfoSelector {

    public interface BankInfoPredicate {
        boolean accept(BankInfoMeta bankInfo);
    }

    static final String TITLE = "请选择银行";

    final Spinner spinner;
    final List<BankInfoMeta> banks = new ArrayList<BankInfoMeta>();

    public BankInfoSelector(Spinner spinner, List<BankInfoMeta> bankInfos, BankInfoPredicate reject) {
        this.spinner = spinner;
        if (bankInfos != null) {
            for (BankInfoMeta bank : bankInfos) {
                // Null entries are dropped, and a null predicate keeps every bank.
                if (bank != null && (reject == null || !reject.accept(bank)))
                    banks.add(bank);
            }
        }
    }

    /** The title followed by the banks' names, in spinner order. */
    public String[] getItemNames() {
        String[] names = new String[banks.size() + 1];
        names[0] = TITLE;
        for (int i = 0; i < banks.size(); i++) {
            names[i + 1] = banks.get(i).getName();
        }
        return names;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    /** Selects the bank of that name; an unknown name selects the title. */
    public void select(String bankName) {
        // With banks A and B, select("B") sets position 2. A name that matches none leaves
        // position 0, the title, and with duplicate names the first match wins.
        int position = 0;
        for (int i = 0; i < banks.size(); i++) {
            if (StringUtils.equals(banks.get(i).getName(), bankName)) {
                position = i + 1;
                break;
            }
        }
        spinner.setSelection(position);
    }

    /** The selected bank's name, null while the title is selected. */
    public String getSelectedName() {
        int position = spinner.getSelectedItemPosition();
        // The title (0), no selection (-1) and any position past the list all give null.
        if (position <= 0 || position > banks.size())
            return null;
        return banks.get(position - 1).getName();
    }
}
