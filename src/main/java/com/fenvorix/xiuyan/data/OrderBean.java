/*
 * Envelope whose data is a single string.
 */
package com.fenvorix.xiuyan.data;

import com.evletor.sdk.entity.NetResponse;

public class OrderBean extends NetResponse<String> {
}
