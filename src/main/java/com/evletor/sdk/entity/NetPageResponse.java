/*
 * One page of results, with the items under dataList.
 */
package com.evletor.sdk.entity;

import java.util.List;

public class NetPageResponse<T> {
    private List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }
}
