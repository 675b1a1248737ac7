/*
 * One page of TemplateModel items.
 */
package com.fenvorix.xiuyan.data;

import com.evletor.sdk.entity.NetPageResponse;
import com.evletor.sdk.entity.TemplateModel;

public class ModlePageResult extends NetPageResponse<TemplateModel> {
}
