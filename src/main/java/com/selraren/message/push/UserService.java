/*
 * Subclass of MTCommonService that adds and overrides nothing, so it runs the inherited behavior
 * unchanged.
 */
package com.selraren.message.push;

import com.engagelab.privates.common.component.MTCommonService;

public class UserService extends MTCommonService {
}
