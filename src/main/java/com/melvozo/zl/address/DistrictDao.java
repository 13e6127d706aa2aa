/*
 * An administrative district record with its own id, its parent's id, a name and a layer number.
 */
package com.melvozo.zl.address;

public class DistrictDao {

    /** 行政区域ID */
    private long dtctId;
    /** 父级行政区域ID */
    private long prtDtctId;
    /** 行政区域名称 */
    private String dtctNm;
    /** 层级编号 */
    private int layerNum;

    public DistrictDao(long dtctId, long prtDtctId, String dtctNm, long provinceId, short layerNum) {
        this.dtctId = dtctId;
        this.prtDtctId = prtDtctId;
        this.dtctNm = dtctNm;
        this.layerNum = layerNum;
    }

    public DistrictDao() {
    }

    /**
     * The parameter order matches the column order that DistrictDaoDao.readEntity reads.
     */
    public DistrictDao(long dtctId, long prtDtctId, String dtctNm,  int layerNum) {
        this.dtctId = dtctId;
        this.prtDtctId = prtDtctId;
        this.dtctNm = dtctNm;
        this.layerNum = layerNum;
    }

    public long getDtctId() {
        return dtctId;
    }

    public void setDtctId(long dtctId) {
        this.dtctId = dtctId;
    }

    public long getPrtDtctId() {
        return prtDtctId;
    }

    public void setPrtDtctId(long prtDtctId) {
        this.prtDtctId = prtDtctId;
    }

    public String getDtctNm() {
        return dtctNm;
    }

    public void setDtctNm(String dtctNm) {
        this.dtctNm = dtctNm;
    }

    public int getLayerNum() {
        return layerNum;
    }

    public void setLayerNum(int layerNum) {
        this.layerNum = layerNum;
    }


}
