/*
 * Response whose payload is the app info, which holds a single useable string.
 */
package com.fenvorix.xiuyan.data;

import com.evletor.sdk.entity.NetResponse;

public class AppInfoBean extends NetResponse<AppInfoBean.DataDTO> {
    public static class DataDTO {
        private String useable;

        public String getUseable() {
            return useable;
        }
    }
}
