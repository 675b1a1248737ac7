/*
 * Response whose payload is a list of banners, each with an image and a title.
 */
package com.fenvorix.xiuyan.data;

import com.evletor.sdk.entity.NetResponse;

import java.util.List;

public class BannerBean extends NetResponse<List<BannerBean.DataDTO>> {
    public static class DataDTO {
        private String showImg;
        private String title;

        public String getShowImg() {
            return showImg;
        }

        public String getTitle() {
            return title;
        }
    }
}
