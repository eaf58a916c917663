// Stands in for the bean base class of the SuspensionIndexBar library (com.mcxtzhang:indexlib),
// which the registry does not serve. A row of an indexed list: IndexBar fills in the pinyin of
// getTarget() and its index letter ("A".."Z", or "#"), which SuspensionDecoration draws as the
// sticky group header.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;
    private String baseIndexPinyin;

    /** The text that is indexed, e.g. a contact's name. */
    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }
}
