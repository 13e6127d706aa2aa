/*
 * Stores one chosen community as a nullable Long id, an int plotId and a name. It is either built
 * all at once or built empty and filled by setters.
 */
package com.melvozo.zl.data;

/**
 * A community picked in the plot-leader form, kept in table PLOT_HISTORY_BEAN.
 */
public class PlotHistoryBean {
    /**
     * A boxed Long, so it can be null. The no-argument constructor leaves it null while plotId
     * starts at 0 and plotName at null.
     */
    private Long id;
    private int plotId;
    private String plotName;

    public PlotHistoryBean(Long id, int plotId, String plotName) {
        this.id = id;
        this.plotId = plotId;
        this.plotName = plotName;
    }

    public PlotHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPlotId() {
        return plotId;
    }

    public void setPlotId(int plotId) {
        this.plotId = plotId;
    }

    public String getPlotName() {
        return plotName;
    }

    public void setPlotName(String plotName) {
        this.plotName = plotName;
    }
}
