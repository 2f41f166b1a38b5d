package com.dormevio.zhiyue.android.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DataStatisticTest {

    @Test
    public void enteringASectionBlanksTheOthersAndResetGoesBackOneSection() {
        DataStatistic stat = new DataStatistic();
        stat.setCurrentSq(stat.SQ_PIC, "p");
        stat.setCurrentCl(stat.CL_LIST, "c");
        stat.setCurrentArticle("a1", "x");
        stat.setCurruntSt(stat.ST_COLUMN_LIST, "col");
        assertEquals(DataStatistic.Current_type.ST, stat.CURRENT);
        assertEquals("", stat.getCurrentSq());
        assertEquals("", stat.getCurrentCl());
        assertEquals("", stat.getCurrentArticle());
        assertEquals("col", stat.ST_ARGS);

        stat.setCurrentGp(stat.GP_, "ignored");
        assertEquals("", stat.GP_ARGS);
        assertEquals("", stat.getCurruntSt());

        stat.reset();
        assertEquals(DataStatistic.Current_type.ST, stat.CURRENT);
        assertEquals(stat.ST_COLUMN_LIST, stat.CURRENTSubType);
        assertEquals(stat.ST_COLUMN_LIST, stat.getCurruntSt());
        stat.reset();
        assertEquals(DataStatistic.Current_type.SQ, stat.CURRENT);
        assertEquals(stat.SQ_PIC, stat.getCurrentSq());
        stat.reset();
        assertEquals(DataStatistic.Current_type.SQ, stat.CURRENT);

        stat.clear();
        assertNull(stat.getCurrentSq());
        stat.setCurrentPush("push_1", "");
        stat.reset();
        assertEquals(DataStatistic.Current_type.PUSH, stat.CURRENT);
        assertEquals("push_1", stat.getCurrentPush());
    }
}
