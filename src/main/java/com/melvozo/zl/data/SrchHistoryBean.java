/*
 * Search history entry with an optional database id and the search text; SrchHistoryBeanDao reads
 * and writes it.
 */
package com.melvozo.zl.data;

public class SrchHistoryBean {
    /**
     * Null until the entity is inserted; SrchHistoryBeanDao then sets it from the generated row
     * id.
     */
    private Long id;
    private String srchStr;

    public SrchHistoryBean(Long id, String srchStr) {
        this.id = id;
        this.srchStr = srchStr;
    }

    /**
     * No-argument constructor for code that fills the fields through setters.
     */
    public SrchHistoryBean() {
    }

    public String getSrchStr() {
        return srchStr;
    }

    public void setSrchStr(String srchStr) {
        this.srchStr = srchStr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
