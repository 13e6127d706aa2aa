/*
 * Exercises the local greenDAO tables directly, with no screen. The district util is built on
 * App.content, while the search and plot utils are set up by init() and then used through static
 * methods. Each history test inserts a duplicate and expects one surviving row moved to the front.
 * The district test checks lookups by layer and parent through a raw where clause.
 */
package com.melvozo.zl.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvozo.zl.address.DistrictDao;
import com.melvozo.zl.base.App;
import com.melvozo.zl.data.PlotHistoryBean;
import com.melvozo.zl.data.SrchHistoryBean;
import com.melvozo.zl.greendao.daoUtil.DistrictDaoUtil;
import com.melvozo.zl.greendao.daoUtil.PlotDaoUtil;
import com.melvozo.zl.greendao.daoUtil.SrchDaoUtil;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The three local tables the screens keep: districts, search history, plot history. */
@RunWith(RobolectricTestRunner.class)
public class LocalTablesTest {

    @Test
    public void districtTreeIsFoundByLayerAndParent() {
        // The table is cleared first, so the count of five covers only these rows.
        DistrictDaoUtil util = new DistrictDaoUtil(App.content);
        util.deleteAll();
        // Each row is id, parent id, name and layer. Top-level rows use parent -1, so layer 1 with
        // parent -1 finds exactly two.
        assertTrue(util.insertDistrictList(Arrays.asList(
                new DistrictDao(11, -1, "北京", 1),
                new DistrictDao(1101, 11, "北京市", 2),
                new DistrictDao(110101, 1101, "东城区", 3),
                new DistrictDao(110102, 1101, "西城区", 3),
                new DistrictDao(31, -1, "上海", 1))));
        assertEquals(5, util.queryAll().size());
        // The where clause uses ? marks filled in order from the string array, so numbers go in as
        // strings.
        List<DistrictDao> provinces = util.queryDistrictDaoByNativeSql(
                "where LAYER_NUM = ? and PRT_DTCT_ID = ?", new String[]{"1", "-1"});
        assertEquals(2, provinces.size());
        List<DistrictDao> districts = util.queryDistrictDaoByNativeSql(
                "where LAYER_NUM = ? and PRT_DTCT_ID = ?", new String[]{"3", "1101"});
        // The two districts under 1101 are expected in the order they were inserted.
        assertEquals(Arrays.asList("东城区", "西城区"),
                Arrays.asList(districts.get(0).getDtctNm(), districts.get(1).getDtctNm()));
        assertTrue(util.deleteAll());
        assertEquals(0, util.queryAll().size());
    }

    @Test
    public void searchHistoryKeepsOneOfEachNewestFirst() {
        // init() runs before any static call on the util, since those calls use what it sets up.
        SrchDaoUtil.getmInstance().init();
        SrchDaoUtil.insert(new SrchHistoryBean(null, "苹果"));
        SrchDaoUtil.insert(new SrchHistoryBean(null, "牛奶"));
        // Inserting 苹果 a second time leaves two rows and moves it ahead of 牛奶.
        SrchDaoUtil.insert(new SrchHistoryBean(null, "苹果"));
        List<SrchHistoryBean> all = SrchDaoUtil.getAll();
        assertEquals(2, all.size());
        assertEquals("苹果", all.get(0).getSrchStr());
        assertEquals("牛奶", all.get(1).getSrchStr());
        SrchDaoUtil.deleteAll();
        assertEquals(0, SrchDaoUtil.getAll().size());
    }

    @Test
    public void plotHistoryKeepsOneOfEachNewestFirst() {
        PlotDaoUtil.getInstance().init();
        PlotDaoUtil.insert(new PlotHistoryBean(null, 7, "幸福小区"));
        PlotDaoUtil.insert(new PlotHistoryBean(null, 8, "阳光花园"));
        // The repeat has the same id and name. Index 0 expects id 7, so the repeat replaces the
        // old row instead of adding one.
        PlotDaoUtil.insert(new PlotHistoryBean(null, 7, "幸福小区"));
        List<PlotHistoryBean> all = PlotDaoUtil.getAll();
        assertEquals(2, all.size());
        assertEquals("幸福小区", all.get(0).getPlotName());
        assertEquals(7, all.get(0).getPlotId());
        assertEquals("阳光花园", all.get(1).getPlotName());
    }
}
