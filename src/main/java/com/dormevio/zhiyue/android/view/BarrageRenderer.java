/*
 * Draws scrolling text on a Canvas in six rows, with movement computed off the drawing thread.
 * Texts added through addTexts become pooled items in a waiting queue. Each drawFrame call paints
 * the current render list and then submits one BarrageUpdater step to a single-thread executor,
 * which moves items left, admits a queued item to a row and rebuilds the lists. These lists and
 * rowEnds are shared and guarded by this renderer's monitor; after finish shuts the executor down,
 * frames still draw but schedule no more updates.
 */
package com.dormevio.zhiyue.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Canvas绘制弹幕
 */
public class BarrageRenderer {

    public interface RefreshCallback {
        void onBarrageExhausted();
    }

    /**
     * 待显示的弹幕队列
     */
    LinkedList<BarrageItem> barrageQueue;

    /**
     * 上下文
     */
    private Context context;

    private float textSizePx;

    private int screenWidth;

    /**
     * 屏幕密度
     */
    private float density;

    /**
     * 移动速度
     */
    int speed = 3;

    /**
     * 复用队列
     */
    LinkedList<BarrageItem> itemPool;

    /**
     * 当前运动Item
     */
    List<BarrageItem> activeItems;
    /**
     * Copy of activeItems that drawFrame iterates, refreshed at the end of each update step.
     */
    List<BarrageItem> renderItems;
    /**
     * 当前快照Item
     */
    List<BarrageItem> snapshotItems;

    static final int colorGreen = Color.parseColor("#baf28a");
    static final int colorBlue = Color.parseColor("#6fcaff");
    static final int colorYellow = Color.parseColor("#ffee79");
    static final int colorOrange = Color.parseColor("#f6bb37");
    static final int colorRed = Color.parseColor("#ff7070");
    static final int colorCoral = Color.parseColor("#fe8e53");

    public Runnable runnable;

    public List<Paint> paints;

    private Random random;

    private ExecutorService executor;

    public BarrageRenderer(Context mContext) {
        init(mContext);
    }

    private void init(Context context) {
        this.context = context;
        // One thread runs every update step in submission order, so steps never overlap each
        // other.
        executor = Executors.newSingleThreadExecutor();

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // Pixels moved per step scale with screen width: 1080 or more gives 5, 640 to 1079 gives
        // 3, narrower gives 1.
        if (screenWidth >= 1080) {
            speed = 5;
        } else if (screenWidth >= 640) {
            speed = 3;
        } else {
            speed = 1;
        }



        density = metrics.density;
        // 将dp值转换为px值
        textSizePx = (17 * density + 0.5f);

        Paint pGreen = new Paint();
        Paint pBlue = new Paint();
        Paint pYellow = new Paint();
        Paint pOrange = new Paint();
        Paint pRed = new Paint();
        Paint pCoral = new Paint();

        pGreen.setColor(colorGreen);
        pGreen.setTextSize(textSizePx);

        pBlue.setColor(colorBlue);
        pBlue.setTextSize(textSizePx);

        pYellow.setColor(colorYellow);
        pYellow.setTextSize(textSizePx);

        pOrange.setColor(colorOrange);
        pOrange.setTextSize(textSizePx);

        pRed.setColor(colorRed);
        pRed.setTextSize(textSizePx);

        pCoral.setColor(colorCoral);
        pCoral.setTextSize(textSizePx);

        // Order matters: createItems picks the paint by the item's random starting row index, so
        // the six entries pair with the six rows.
        paints = new ArrayList<Paint>();
        paints.add(pGreen);
        paints.add(pBlue);
        paints.add(pYellow);
        paints.add(pOrange);
        paints.add(pRed);
        paints.add(pCoral);

        barrageQueue = new LinkedList<BarrageItem>();
        random = new Random();

        activeItems = new ArrayList<BarrageItem>();
        renderItems=new ArrayList<BarrageItem>();
        snapshotItems = new ArrayList<BarrageItem>();
        itemPool = new LinkedList<BarrageItem>();

        // Right edge in pixels of the latest item placed in each of the six rows, all starting at
        // 0.
        rowEnds = new int[6];
        runnable = new BarrageUpdater(this);
    }

    int[] rowEnds;

    final boolean canPlaceInRow(int row) {
        // With zero or one moving item placement is always allowed; otherwise only about one step
        // in ten may place, and only when the row's end plus a 100 px gap stays left of the screen
        // edge, e.g. on a 1080 px screen an end of 950 passes (1050) but 1000 does not.
        if (activeItems.size() > 1) {
            if (random.nextInt(10) == 1) {
                return (rowEnds[row] + 100) < screenWidth;
            }
            return false;
        } else {
            return true;
        }

    }

    private int lowestRowEnd = 5000;
    private int value = 0;

    final int findFreeRow() {
        // Returns the first row whose end is 0; failing that, the row with the smallest end under
        // 5000. If no end is under 5000, the row found by an earlier call is returned, since value
        // is a field.
        lowestRowEnd = 5000;
        for (int i = 0; i < rowEnds.length; i++) {
            if (rowEnds[i] == 0) {
                return i;
            } else if (rowEnds[i] < lowestRowEnd) {
                lowestRowEnd = rowEnds[i];
                value = i;
            }
        }

        return value;
    }

    RefreshCallback exhaustedListener;

    public void setDataUpdateListener(RefreshCallback listener) {
        exhaustedListener = listener;
    }

    public void addTexts(List<String> newTexts) {
        List<String> texts = new ArrayList<>();
        texts.addAll(newTexts);
        if (barrageQueue == null)
            barrageQueue = new LinkedList<BarrageItem>();
        synchronized (BarrageRenderer.this) {
            barrageQueue.addAll(createItems(texts));
        }
    }

    /**
     * 绘制弹幕
     *
     * @param canvas 画布
     */
    public void drawFrame(Canvas canvas) {
        if (canvas != null) {
            synchronized (BarrageRenderer.this) {
                if (renderItems != null && renderItems.size() > 0) {
                    // 清除上屏幕的内容
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    for (BarrageItem item : renderItems) {
                        canvas.drawText(item.text, item.left, item.startY, item.mPaint);
                    }
                }
                // Each frame schedules one update, so movement speed follows the frame rate.
                if (!executor.isShutdown()) {
                    executor.execute(runnable);
                }
            }
        }
    }

    /**
     * @param texts 需要弹出的文本信息
     */
    private LinkedList<BarrageItem> createItems(List<String> texts) {
        LinkedList<BarrageItem> items = new LinkedList<BarrageItem>();
        if (texts != null) {
            for (String text : texts) {
                int line = random.nextInt(6);
                // All paints share one text size, so measuring with the first gives the width for
                // any row color.
                float width = paints.get(0).measureText(text);
                BarrageItem barrageItem = null;
                // Reuses an item that left the screen when one is pooled, otherwise allocates one.
                if (itemPool != null && itemPool.size() > 0) {
                    barrageItem = itemPool.removeFirst();
                } else {
                    barrageItem = new BarrageItem();
                }
                barrageItem.line = line;
                barrageItem.text = text;
                barrageItem.width = (int) width;
                barrageItem.startY += barrageItem.rowSpacing * barrageItem.line;
                // New items start just beyond the right screen edge, e.g. left 1080 and right 1280
                // for a 200 px text on a 1080 px screen.
                barrageItem.left = screenWidth;
                barrageItem.right = barrageItem.left + barrageItem.width;
                barrageItem.mPaint = paints.get(line);
                items.add(barrageItem);
            }
        }
        return items;
    }

    /**
     * Stops the updater thread. drawFrame checks isShutdown before scheduling.
     */
    public void finish() {
        executor.shutdown();
    }

    /**
     * 弹幕内容项
     */
    class BarrageItem {

        /**
         * 弹幕文本内容
         **/
        public String text;

        /**
         * 弹幕起始坐标
         **/
        public int left;

        public int right;

        /**
         * 弹幕显示行距,27dp
         **/
        public float rowSpacing = 27 * density;

        /**
         * 弹幕显示文本的宽度
         **/
        public int width;

        /**
         * 弹幕Paint
         **/
        public Paint mPaint;

        /**
         * 弹幕纵坐标
         **/
        public int startY = 0;

        /**
         * 弹幕显示行数
         **/
        public int line = 0;
    }
}
