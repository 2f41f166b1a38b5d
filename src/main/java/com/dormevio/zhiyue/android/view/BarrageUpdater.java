/*
 * Performs one animation step for BarrageRenderer while holding the renderer's lock: it shifts
 * moving items left, recycles those fully off screen, admits at most one queued item into a row,
 * and rebuilds the snapshot and render lists.
 */
package com.dormevio.zhiyue.android.view;

class BarrageUpdater
    implements Runnable
{

	final BarrageRenderer outer;

    BarrageUpdater(BarrageRenderer outer)
    {
        this.outer = outer;
    }

    public void run()
    {
        // 下一条Item弹幕入队
        synchronized (this.outer)
        {
            // Iterates the snapshot rather than activeItems because items are removed from
            // activeItems inside the loop.
            if(outer.snapshotItems != null && outer.snapshotItems.size() > 0)
            {
                int listSize = outer.snapshotItems.size();
                BarrageRenderer.BarrageItem item = null;
                int row = 0;
                for (int i = 0; i < listSize; i++)
                {
                    item = outer.snapshotItems.get(i);
                    item.left -= outer.speed;
                    row = item.line;
                    // Only the row's latest item carries the row end, so the end scrolls along
                    // with it.
                    if (item.right == outer.rowEnds[row])
                    {
                        outer.rowEnds[row] -= outer.speed;
                    }

                    item.right -= outer.speed;
                    // 弹幕从屏幕移除
                    if (item.left <= -item.width)
                    {
                        // left at or below minus width means the right edge reached 0, e.g. a 200
                        // px item goes once left reaches -200.
                        outer.activeItems.remove(item);
                        outer.itemPool.add(item);
                    }
                }
            }
            int newRow = outer.findFreeRow();
            if (outer.canPlaceInRow(newRow))
            {
                if (outer.barrageQueue != null && outer.barrageQueue.size() > 0)
                {
                    BarrageRenderer.BarrageItem barrageItem = outer.barrageQueue.removeFirst();
                    barrageItem.line = newRow;
                    // Baseline of row n is (n + 1) row spacings down, e.g. row 0 at density 3
                    // gives 81 px; the item keeps the paint chosen at creation.
                    barrageItem.startY = ((int)(((newRow + 1) * barrageItem.rowSpacing)));
                    outer.activeItems.add(barrageItem);
                    outer.rowEnds[newRow] = barrageItem.left + barrageItem.width;
                }
            }

            // Fires on every step while the queue is empty, not once.
            if(outer.barrageQueue != null && outer.barrageQueue.size() < 1){
                if(outer.exhaustedListener != null)
                    outer.exhaustedListener.onBarrageExhausted();
            }

            outer.snapshotItems.clear();
            outer.snapshotItems.addAll(outer.activeItems);

            outer.renderItems.clear();
            outer.renderItems.addAll(outer.activeItems);
        }
    }
}
