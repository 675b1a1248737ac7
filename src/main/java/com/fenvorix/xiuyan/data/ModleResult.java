/*
 * Envelope whose data is a ModlePageResult, so the templates are at getData().getDataList().
 */
package com.fenvorix.xiuyan.data;

import com.evletor.sdk.entity.NetResponse;

public class ModleResult extends NetResponse<ModlePageResult> {
}
