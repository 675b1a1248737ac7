/*
 * Response whose payload is a list of entries, each with an id and a title.
 */
package com.fenvorix.xiuyan.data;

import com.evletor.sdk.entity.NetResponse;

import java.util.List;

public class ProtocolBean extends NetResponse<List<ProtocolBean.DataDTO>> {
    public static class DataDTO {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
