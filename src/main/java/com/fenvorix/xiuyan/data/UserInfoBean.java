/*
 * Envelope carrying a UserModel.
 */
package com.fenvorix.xiuyan.data;

import com.evletor.common.entity.UserModel;
import com.evletor.sdk.entity.NetResponse;

public class UserInfoBean extends NetResponse<UserModel> {
}
