// Stand-in for the ZBar barcode library's set of symbols found by the last scan.
package net.sourceforge.zbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SymbolSet implements Iterable<Symbol> {
    private final List<Symbol> symbols = new ArrayList<Symbol>();

    void add(Symbol symbol) {
        symbols.add(symbol);
    }

    public int size() {
        return symbols.size();
    }

    @Override
    public Iterator<Symbol> iterator() {
        return symbols.iterator();
    }
}
